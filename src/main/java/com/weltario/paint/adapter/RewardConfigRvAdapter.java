/*
 * Shows a list of RewardConfignfo entries in a RecyclerView, one layout_reward_config row per
 * entry, each showing only the entry's money. The list reference comes from the constructor or
 * updateData, and updateData rebinds every row. Each bind attaches a click handler that forwards
 * the entry and its bind-time position to an optional listener. A null list shows as zero rows.
 */
package com.weltario.paint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.paint.R;
import com.weltario.paint.entity.RewardConfignfo;

import java.util.List;

public class RewardConfigRvAdapter extends RecyclerView.Adapter<RewardConfigRvAdapter.ViewHolder> {
    private List<RewardConfignfo> rewardConfignfos;
    private final Context mContext;
    private OnItemClickListener<RewardConfignfo> onItemClickListener;

    public RewardConfigRvAdapter(Context context, List<RewardConfignfo> rewardConfignfos) {
        this.rewardConfignfos = rewardConfignfos;
        this.mContext = context;
    }

    public void setonItemClickListener(OnItemClickListener<RewardConfignfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Swaps the list reference wholesale; callers must call this rather than mutate the old list
     * if they want rows redrawn.
     */
    public void updateData(List<RewardConfignfo> configs) {
        this.rewardConfignfos = configs;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reward_config, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final RewardConfignfo rewardConfignfo = rewardConfignfos.get(position);
        // Appending "" converts the money value to text, showing "null" when it is absent.
        holder.tvMoney.setText(rewardConfignfo.money + "");
        // A fresh handler is attached on every bind, replacing the one left on a recycled row from
        // an earlier position.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setonItemClickListener is called are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(rewardConfignfo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list so RecyclerView sees an empty adapter before data arrives.
        return rewardConfignfos == null ? 0 : rewardConfignfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMoney;
        public LinearLayout llParent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.layout_reward_config_tvMoney);
            llParent = itemView.findViewById(R.id.layout_reward_config_llParent);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }
}
