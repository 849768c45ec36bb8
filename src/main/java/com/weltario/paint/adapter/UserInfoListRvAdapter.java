/*
 * Displays a list of UserInfoList entries as title-only rows in a RecyclerView and reports row
 * taps to an optional listener. Data arrives only through setChangedData, which stores the list
 * reference and rebinds every row. Until then getItemCount reports zero rows. Each bind sets the
 * title and attaches a click handler that captures the entry and the position at bind time.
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
import com.weltario.paint.entity.UserInfoList;

import java.util.List;

public class UserInfoListRvAdapter extends RecyclerView.Adapter<UserInfoListRvAdapter.ViewHolder> {
    private List<UserInfoList> userInfoLists;
    private final Context mContext;
    private OnItemClickListener<UserInfoList> onItemClickListener;

    public UserInfoListRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the list reference and redraws all rows. Pass a new list rather than mutating the
     * old one without calling this.
     */
    public void setChangedData(List<UserInfoList> list) {
        this.userInfoLists = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userinfo_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final UserInfoList userInfoList = userInfoLists.get(position);
        // The title is set directly, so a null title shows as empty text.
        holder.tvTitle.setText(userInfoList.title);
        // The handler is reattached on each bind so a recycled row reports its current entry, not
        // the one it showed before.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so taps before setOnItemClickListener are
                // ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(userInfoList, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding never runs before data is set.
        return userInfoLists == null ? 0 : userInfoLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llParent;
        public TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            llParent = itemView.findViewById(R.id.item_userinfo_list_llParent);
            tvTitle = itemView.findViewById(R.id.item_userinfo_list_title);
        }
    }

    public interface OnItemClickListener<T> {
        void onClickItem(T data, int position);
    }

    public void setOnItemClickListener(OnItemClickListener<UserInfoList> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
