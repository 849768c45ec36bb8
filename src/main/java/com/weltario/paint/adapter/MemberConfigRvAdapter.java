/*
 * Shows a list of MemberConfignfo entries in a RecyclerView, one layout_member_config row per
 * entry, and passes row taps to an optional listener. The adapter keeps the list reference it is
 * given by the constructor or by updateData. updateData swaps that reference and rebinds every
 * row. Each bind fills four text views from the entry at that position and attaches a click
 * handler that captures the entry and position.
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
import com.weltario.paint.entity.MemberConfignfo;

import java.util.List;

public class MemberConfigRvAdapter extends RecyclerView.Adapter<MemberConfigRvAdapter.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows and nothing is bound.
     */
    private List<MemberConfignfo> memberConfignfos;
    private final Context mContext;
    private OnItemClickListener<MemberConfignfo> onItemClickListener;

    public MemberConfigRvAdapter(Context context, List<MemberConfignfo> memberConfignfos) {
        this.memberConfignfos = memberConfignfos;
        this.mContext = context;
    }

    public void setonItemClickListener(OnItemClickListener<MemberConfignfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the whole list and asks RecyclerView to rebind all rows, since no per-item change
     * is reported.
     */
    public void updateData(List<MemberConfignfo> configs) {
        this.memberConfignfos = configs;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_member_config, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MemberConfignfo memberConfignfo = memberConfignfos.get(position);
        // Concatenating with "" turns a null title into the text "null" rather than throwing.
        holder.tvTitle.setText(memberConfignfo.title + "");
        holder.tvMoney.setText("￥" + memberConfignfo.money);
        holder.tvDes.setText(memberConfignfo.des + "");
        // Coin text is money times 1000 as a double, e.g. money 6 gives "送6000.0"; money must be
        // non-null or doubleValue throws.
        holder.tvCoins.setText(new StringBuffer().append("送").append(memberConfignfo.money.doubleValue() * 1000.0).toString());
        // The listener field is read at click time, so a listener set after binding still gets
        // taps; the position is the one captured at bind time.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(memberConfignfo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return memberConfignfos == null ? 0 : memberConfignfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMoney;
        public TextView tvTitle;
        public TextView tvDes;
        public LinearLayout llParent;
        public TextView tvCoins;

        public ViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in layout_member_config, otherwise findViewById returns null
            // and binding fails.
            tvMoney = itemView.findViewById(R.id.layout_reward_config_tvMoney);
            tvTitle = itemView.findViewById(R.id.layout_reward_config_tvTitle);
            tvDes = itemView.findViewById(R.id.layout_reward_config_tvDes);
            llParent = itemView.findViewById(R.id.layout_reward_config_llParent);
            tvCoins = itemView.findViewById(R.id.layout_reward_config_tvCoins);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }
}
