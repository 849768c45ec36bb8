/*
 * Renders a ranking list of RewardRankingInfo rows in a RecyclerView, each showing a rank marker,
 * an avatar, a shortened name and a money amount. Data is supplied only through setChangedData,
 * which stores the list and rebinds every row. Until then the list is null and getItemCount
 * reports zero rows. The rank marker depends on the row position alone: the first three positions
 * get medal images, later ones a numeric label. The avatar is loaded through CommonImageLoader
 * when a URL is present.
 */
package com.weltario.paint.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valbefen.lib.imageloader.CommonImageLoader;

import com.weltario.paint.R;
import com.weltario.paint.entity.RewardRankingInfo;

import java.util.List;

public class RewardRankingRvAdapter extends RecyclerView.Adapter<RewardRankingRvAdapter.ViewHolder> {
    private List<RewardRankingInfo> rankingItems;
    private Context mContext;
    private OnItemClickListener<RewardRankingInfo> onItemClickListener;

    public RewardRankingRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list by reference and rebinds all rows; the list order is taken as the
     * ranking order.
     */
    public void setChangedData(List<RewardRankingInfo> list) {
        this.rankingItems = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_ranking, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        RewardRankingInfo rankingInfo = rankingItems.get(position);
        // Every branch sets both visibilities because recycled holders keep whichever state an
        // earlier position left them in.
        if (position == 0) {
            holder.ivNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setVisibility(View.GONE);
            holder.ivNumber.setImageResource(R.mipmap.icon_ranking_one);
        } else if (position == 1) {
            holder.ivNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setVisibility(View.GONE);
            holder.ivNumber.setImageResource(R.mipmap.icon_ranking_two);
        } else if (position == 2) {
            holder.ivNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setVisibility(View.GONE);
            holder.ivNumber.setImageResource(R.mipmap.icon_ranking_three);
        } else {
            holder.ivNumber.setVisibility(View.GONE);
            holder.tvNumber.setVisibility(View.VISIBLE);
        }
        // Set for every row even when hidden, so the label is already correct if the row is
        // recycled to a lower rank; position 3 shows "4".
        holder.tvNumber.setText(String.valueOf(position + 1));
        String name = rankingInfo.name;
        // Names longer than six characters are cut to six plus an ellipsis, e.g. "Wonderland"
        // becomes "Wonder..."; null or empty names pass through unchanged.
        if (!TextUtils.isEmpty(name) && name.length() > 6) {
            name = name.substring(0, 6) + "...";
        }
        holder.tvName.setText(name);
        // The amount is shown with a 元 suffix, e.g. 12.5 becomes "12.5元".
        holder.tvMoney.setText(rankingInfo.money + "元");
        if (!TextUtils.isEmpty(rankingInfo.headImg)) {
            // The default head image is the placeholder while loading and also the fallback if the
            // load fails.
            CommonImageLoader.getInstance().load(rankingInfo.headImg)
                    .error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head)
                    .into(holder.ivImg);
        } else {
            // Set explicitly so a recycled row does not keep the avatar of a previous entry.
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
    }

    @Override
    public int getItemCount() {
        // A null list means setChangedData has not been called yet.
        return rankingItems == null ? 0 : rankingItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMoney;
        public TextView tvNumber;
        public ImageView ivImg;
        public TextView tvName;
        public ImageView ivNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            ivNumber = itemView.findViewById(R.id.item_reward_ranking_iv_number);
            tvNumber = itemView.findViewById(R.id.item_reward_ranking_tv_number);
            ivImg = itemView.findViewById(R.id.item_reward_ranking_iv_img);
            tvName = itemView.findViewById(R.id.item_reward_ranking_tv_name);
            tvMoney = itemView.findViewById(R.id.item_reward_ranking_tv_money);
        }
    }

    public interface OnItemClickListener<T> {
        void onClickLike(T data, int position);
    }

    public void setOnItemClickListener(OnItemClickListener<RewardRankingInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
