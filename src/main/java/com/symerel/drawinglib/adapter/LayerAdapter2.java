/*
 * Displays a list of Drawing3View layers in a RecyclerView and ends the list with one row for
 * adding a layer. The layers are copied into a list that the adapter owns, and each row's type
 * depends only on whether its position equals that list's size. While binding, the position goes
 * into the tag of every clickable view, and one listener reads it back to find the layer.
 * Visibility and lock are toggled here, while selection, title, alpha, move and delete taps go
 * through the Callback; index tracks which row shows the check mark.
 */
package com.symerel.drawinglib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.symerel.drawinglib.R;
import com.symerel.drawinglib.databinding.DiDrawing2ItemLayerAddBinding;
import com.symerel.drawinglib.databinding.DiDrawing2ItemLayerBinding;
import com.symerel.drawinglib.widget.drawing2.Drawing3View;

import java.util.ArrayList;
import java.util.List;

public class LayerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NORMAL = 1;

    private static final int TYPE_ADD = 2;

    private final Callback callback;

    private final Context context;

    /**
     * Row n shows list.get(n); the adapter itself never changes the order or size of this list.
     */
    private final List<Drawing3View> list;

    /**
     * The selected layer's position, 0 by default, which is compared with each position during
     * bind.
     */
    private int index;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the tag set at bind time; the add row never uses this
            // listener, so the position indexes a layer.
            int position = (int) v.getTag();
            Drawing3View item = list.get(position);
            int id = v.getId();
            if (id == R.id.layout_item) {
                // The index has to change before notifyDataSetChanged so the rebind draws the
                // check mark on this row.
                LayerAdapter2.this.index = position;
                notifyDataSetChanged();
                callback.onSelect(position, item);
            } else if (id == R.id.tv_title) {
                callback.onTitleClick(position, item);
            } else if (id == R.id.iv_visibility) {
                // Anything other than VISIBLE becomes VISIBLE, and VISIBLE becomes GONE.
                if (item.getVisibility() == View.VISIBLE) {
                    item.setVisibility(View.GONE);
                } else {
                    item.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();
            } else if (id == R.id.iv_lock) {
                // The layer's lock is inverted in place, and the rebind updates the lock icon.
                item.setLock(!item.isLock());
                notifyDataSetChanged();
            } else if (id == R.id.iv_left) {
                // These actions are left to the caller, which must change getData() itself and
                // refresh the adapter.
                callback.onLeftClick(position, item);
            } else if (id == R.id.iv_right) {
                callback.onRightClick(position, item);
            } else if (id == R.id.iv_delete) {
                callback.onDeleteClick(position, item);
            } else if (id == R.id.iv_alpha) {
                callback.onAlphaClick(position, item);
            }
        }
    };

    private final View.OnClickListener addOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only signals the host, because the adapter adds nothing by itself.
            callback.onAddLayer();
        }
    };

    public LayerAdapter2(Context context, List<Drawing3View> list, Callback callback) {
        // A separate list means that adding to or removing from the caller's list later leaves the
        // adapter unaffected.
        this.list = new ArrayList<Drawing3View>();
        this.context = context;
        this.list.clear();
        this.list.addAll(list);
        this.callback = callback;
    }

    /**
     * This is the adapter's own list, so changes made through it take effect after a notify.
     */
    public List<Drawing3View> getData() {
        return list;
    }

    public Drawing3View getCurrentItem() {
        // For example, with 2 layers an index of 2 gives null instead of throwing.
        if (index <= list.size() - 1) {
            return list.get(index);
        } else {
            return null;
        }
    }

    /**
     * The check mark does not update until something rebinds the rows.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() is the add row, so with 1 layer, position 0 is a layer and position
        // 1 is the add row.
        if (position == list.size()) {
            return TYPE_ADD;
        } else {
            return TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_ADD is treated as a layer row.
        if (viewType != TYPE_ADD) {
            DiDrawing2ItemLayerBinding binding = DiDrawing2ItemLayerBinding.inflate(LayoutInflater.from(context), parent, false);
            return new NormalViewHolder(binding);
        } else {
            DiDrawing2ItemLayerAddBinding binding = DiDrawing2ItemLayerAddBinding.inflate(LayoutInflater.from(context), parent, false);
            return new AddViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalViewHolder) {
            // Layer holders only bind positions below list.size().
            Drawing3View item = list.get(position);
            ((NormalViewHolder) holder).binding.tvTitle.setText(item.getTitle());
            ((NormalViewHolder) holder).binding.ivVisibility.setSelected(item.getVisibility() == View.VISIBLE);
            ((NormalViewHolder) holder).binding.ivLock.setSelected(item.isLock());
            // The percentage is truncated, not rounded, so 0.999 shows 99%.
            int alpha = (int) (item.getAlpha() * 100);
            ((NormalViewHolder) holder).binding.tvAlpha.setText(alpha + "%");
            ((NormalViewHolder) holder).binding.vChk.setVisibility(index == position ? View.VISIBLE : View.GONE);
            ((NormalViewHolder) holder).binding.layoutItem.setTag(position);
            ((NormalViewHolder) holder).binding.tvTitle.setTag(position);
            ((NormalViewHolder) holder).binding.ivVisibility.setTag(position);
            ((NormalViewHolder) holder).binding.ivLock.setTag(position);
            ((NormalViewHolder) holder).binding.ivLeft.setTag(position);
            ((NormalViewHolder) holder).binding.ivRight.setTag(position);
            ((NormalViewHolder) holder).binding.ivDelete.setTag(position);
            ((NormalViewHolder) holder).binding.ivAlpha.setTag(position);
            ((NormalViewHolder) holder).binding.layoutItem.setOnClickListener(onClickListener);
            ((NormalViewHolder) holder).binding.tvTitle.setOnClickListener(onClickListener);
            ((NormalViewHolder) holder).binding.ivVisibility.setOnClickListener(onClickListener);
            ((NormalViewHolder) holder).binding.ivLock.setOnClickListener(onClickListener);
            ((NormalViewHolder) holder).binding.ivLeft.setOnClickListener(onClickListener);
            ((NormalViewHolder) holder).binding.ivRight.setOnClickListener(onClickListener);
            ((NormalViewHolder) holder).binding.ivDelete.setOnClickListener(onClickListener);
            ((NormalViewHolder) holder).binding.ivAlpha.setOnClickListener(onClickListener);
        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).binding.ivLayerAdd.setOnClickListener(addOnClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // One row past the layers holds the add button, even when there are no layers.
        return list.size() + 1;
    }

    /**
     * Holds the row binding so bind calls can reach its views.
     */
    static class NormalViewHolder extends RecyclerView.ViewHolder {

        DiDrawing2ItemLayerBinding binding;

        NormalViewHolder(DiDrawing2ItemLayerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {

        DiDrawing2ItemLayerAddBinding binding;

        AddViewHolder(DiDrawing2ItemLayerAddBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The add event carries nothing, and the other events carry the row position and its layer.
     */
    public interface Callback {
        void onAddLayer();

        void onSelect(int index, Drawing3View item);

        void onTitleClick(int index, Drawing3View item);

        void onAlphaClick(int index, Drawing3View item);

        void onLeftClick(int index, Drawing3View item);

        void onRightClick(int index, Drawing3View item);

        void onDeleteClick(int index, Drawing3View item);
    }

}
