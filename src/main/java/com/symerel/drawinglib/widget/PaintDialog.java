/*
 * Shows a brush picker with a horizontal strip of fixed colors, a vertical list of paint types and
 * a size taken from the sbPaintSize seek bar. When tvDone is tapped it reports the choice through
 * Callback.onSelect and closes. The current choice lives in paintColorIndex and paintTypeIndex:
 * item clicks overwrite them and refresh a list, and each adapter's convert reads them to place
 * the check mark. Callers use show(type, color, size) so the current brush is mapped back onto
 * those indexes.
 */
package com.symerel.drawinglib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.symerel.drawinglib.R;
import com.symerel.drawinglib.data.DiPaintExData;
import com.symerel.drawinglib.databinding.DiPaintDialogBinding;
import com.symerel.drawinglib.widget.drawing2.Drawing2View;
import com.symerel.utillib.custom.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class PaintDialog extends BaseDialog<DiPaintDialogBinding> {
    /**
     * Color ints in display order. paintColorIndex points into this list, and show() maps a color
     * back to its position by exact int equality.
     */
    private List<Integer> paintColors;
    private List<DiPaintExData> paintDataList;
    private BaseQuickAdapter<Integer, BaseViewHolder> paintColorAdapter;
    private BaseQuickAdapter<DiPaintExData, BaseViewHolder> paintTypeAdapter;
    /**
     * Both indexes start at 0, so the first color and the first type are checked until show() or a
     * click changes them.
     */
    private int paintColorIndex;
    private int paintTypeIndex;
    /**
     * Called only from the tvDone click. Back presses and outside taps close the dialog without
     * calling it.
     */
    private final Callback callback;

    public PaintDialog(@NonNull Context context, Callback callback) {
        super(context, R.style.DialogBase);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Thirty-one fixed entries. Inserting or reordering entries changes which swatch gets the
        // frame in convert, because that test is by position, not by color.
        paintColors = new ArrayList<>();
        paintColors.add(Color.parseColor("#000000"));
        paintColors.add(Color.parseColor("#FFFFFF"));
        paintColors.add(Color.parseColor("#F53131"));
        paintColors.add(Color.parseColor("#F531BB"));
        paintColors.add(Color.parseColor("#C031F5"));
        paintColors.add(Color.parseColor("#7B31F5"));
        paintColors.add(Color.parseColor("#313AF5"));
        paintColors.add(Color.parseColor("#3196F5"));
        paintColors.add(Color.parseColor("#31E0F5"));
        paintColors.add(Color.parseColor("#31F5BB"));
        paintColors.add(Color.parseColor("#31F57F"));
        paintColors.add(Color.parseColor("#36F531"));
        paintColors.add(Color.parseColor("#A4F531"));
        paintColors.add(Color.parseColor("#EEF531"));
        paintColors.add(Color.parseColor("#F5C531"));
        paintColors.add(Color.parseColor("#F58931"));
        paintColors.add(Color.parseColor("#F53F31"));
        paintColors.add(Color.parseColor("#952F2F"));
        paintColors.add(Color.parseColor("#952F61"));
        paintColors.add(Color.parseColor("#912F95"));
        paintColors.add(Color.parseColor("#6D2F95"));
        paintColors.add(Color.parseColor("#3726A1"));
        paintColors.add(Color.parseColor("#2643A1"));
        paintColors.add(Color.parseColor("#267AA1"));
        paintColors.add(Color.parseColor("#26A180"));
        paintColors.add(Color.parseColor("#26A15A"));
        paintColors.add(Color.parseColor("#2FA126"));
        paintColors.add(Color.parseColor("#6BA126"));
        paintColors.add(Color.parseColor("#A19D26"));
        paintColors.add(Color.parseColor("#A16626"));
        paintColors.add(Color.parseColor("#A13726"));

        (paintColorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_drawing2_item_paint_color, paintColors) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, Integer item) {
                int position = holder.getBindingAdapterPosition();
                // Only position 1, the second swatch, keeps v_frame visible.
                holder.setGone(R.id.v_frame, position != 1);
                // Each bind builds a new oval filled with the item's color, so no drawable is
                // shared between rows.
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(item);
                holder.setImageDrawable(R.id.iv_image, shape);
                holder.setGone(R.id.v_chk, paintColorIndex != position);
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            paintColorIndex = position;
            // Refreshing every row lets the old check mark disappear as the new one appears, since
            // two rows change at once.
            paintColorAdapter.notifyDataSetChanged();
        });
        binding.rvPaintColor.setAdapter(paintColorAdapter);
        binding.rvPaintColor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Each Drawing2View type is paired with an icon and a shape preview. show() finds a row by
        // its paintType, and the first match wins.
        paintDataList = new ArrayList<>();
        paintDataList.add(new DiPaintExData(Drawing2View.TYPE_NORMAL, R.mipmap.di_paint_dialog_type_normal, R.mipmap.di_paint_dialog_type_normal_shape));
        paintDataList.add(new DiPaintExData(Drawing2View.TYPE_PEN, R.mipmap.di_paint_dialog_type_pen, R.mipmap.di_paint_dialog_type_pen_shape));
        paintDataList.add(new DiPaintExData(Drawing2View.TYPE_BRUSH, R.mipmap.di_paint_dialog_type_brush, R.mipmap.di_paint_dialog_type_brush_shape));
        paintDataList.add(new DiPaintExData(Drawing2View.TYPE_MAO, R.mipmap.di_paint_dialog_type_mao, R.mipmap.di_paint_dialog_type_mao_shape));
        paintDataList.add(new DiPaintExData(Drawing2View.TYPE_RECT, R.mipmap.di_paint_dialog_type_rect, R.mipmap.di_paint_dialog_type_rect_shape));
        paintDataList.add(new DiPaintExData(Drawing2View.TYPE_TRIANGLE, R.mipmap.di_paint_dialog_type_triangle, R.mipmap.di_paint_dialog_type_triangle_shape));
        paintDataList.add(new DiPaintExData(Drawing2View.TYPE_DOT, R.mipmap.di_paint_dialog_type_dot, R.mipmap.di_paint_dialog_type_dot_shape));
        paintDataList.add(new DiPaintExData(Drawing2View.TYPE_STAR, R.mipmap.di_paint_dialog_type_star, R.mipmap.di_paint_dialog_type_star_shape));
        (paintTypeAdapter = new BaseQuickAdapter<DiPaintExData, BaseViewHolder>(R.layout.di_paint_dialog_item_type, paintDataList) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, DiPaintExData item) {
                holder.setImageResource(R.id.iv_type, item.image);
                holder.setImageResource(R.id.iv_shape, item.shape);
                holder.setGone(R.id.v_chk, paintTypeIndex != holder.getBindingAdapterPosition());
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            // Same pattern as the color list: store the position, then rebind every row.
            paintTypeIndex = position;
            paintTypeAdapter.notifyDataSetChanged();
        });
        binding.rvPaintType.setAdapter(paintTypeAdapter);
        binding.rvPaintType.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.tvDone.setOnClickListener(v -> {
            // All three values are read at tap time. The size is whatever the seek bar holds then,
            // whether set by show() or moved by the user.
            int paintType = paintDataList.get(paintTypeIndex).paintType;
            int paintColor = paintColors.get(paintColorIndex);
            int paintSize = binding.sbPaintSize.getProgress();
            callback.onSelect(paintType, paintColor, paintSize);
            dismiss();
        });
    }

    public void show(int paintType, int paintColor, int paintSize) {
        // super.show() comes first because the first show triggers onCreate, which builds the
        // lists and adapters used below.
        super.show();
        // Integer equality against the 31 entries. For example, the third color added selects
        // index 2. A color not in the list gives -1, which leaves no swatch checked.
        paintColorIndex = paintColors.indexOf(paintColor);
        paintColorAdapter.notifyDataSetChanged();

        // Linear search by paintType. If nothing matches, paintTypeIndex keeps the value it held
        // before.
        for (int i = 0; i < paintDataList.size(); i++) {
            DiPaintExData data = paintDataList.get(i);
            if (paintType == data.paintType) {
                paintTypeIndex = i;
                break;
            }
        }
        paintTypeAdapter.notifyDataSetChanged();

        // SeekBar clamps the value to its range, so the size reported on done can differ from the
        // one passed in.
        binding.sbPaintSize.setProgress(paintSize);
    }

    /**
     * Receives the chosen paint type constant, color int and seek bar progress.
     */
    public interface Callback {
        void onSelect(int paintType, int paintColor, int paintSize);
    }
}
