/*
 * Shows a cancelable dialog for picking a background colour from a horizontal row of 32 preset
 * swatches plus an alpha seek bar. Tapping a swatch stores its position in bgColorIndex and
 * rebinds the row so the check mark moves. show(color) selects the swatch matching the colour's
 * RGB and puts its alpha on the bar. Done reports the swatch's RGB combined with the bar's alpha
 * through the callback, except for the transparent swatch, which is reported unchanged.
 */
package com.symerel.drawinglib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.symerel.drawinglib.R;
import com.symerel.drawinglib.databinding.DiBgDialogBinding;
import com.symerel.utillib.custom.dialog.BaseDialog;
import com.symerel.utillib.util.MyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 背景色对话框
 */
public class BgDialog extends BaseDialog<DiBgDialogBinding> {

    private final Callback callback;
    private BaseQuickAdapter<Integer, BaseViewHolder> bgColorAdapter;
    private List<Integer> bgColors;
    /**
     * Position of the checked swatch. It stays 0 (transparent) until show sets it, and becomes -1
     * when show gets a colour whose RGB is not in the list, leaving no row checked.
     */
    private int bgColorIndex;

    public BgDialog(Context mContext, Callback callback) {
        super(mContext, R.style.DialogBase);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //背景颜色列表
        bgColors = new ArrayList<>();
        // Position 0 must stay transparent, since both the item binding and the done handler
        // single out index 0.
        bgColors.add(Color.TRANSPARENT);
        bgColors.add(Color.WHITE);
        bgColors.add(Color.BLACK);
        bgColors.add(Color.parseColor("#f53131"));
        bgColors.add(Color.parseColor("#f531bb"));
        bgColors.add(Color.parseColor("#c031f5"));
        bgColors.add(Color.parseColor("#7b31f5"));
        bgColors.add(Color.parseColor("#313af5"));
        bgColors.add(Color.parseColor("#3196f5"));
        bgColors.add(Color.parseColor("#31e0f5"));
        bgColors.add(Color.parseColor("#31f5bb"));
        bgColors.add(Color.parseColor("#31f57f"));
        bgColors.add(Color.parseColor("#36f531"));
        bgColors.add(Color.parseColor("#a4f531"));
        bgColors.add(Color.parseColor("#eef531"));
        bgColors.add(Color.parseColor("#f5c531"));
        bgColors.add(Color.parseColor("#f58931"));
        bgColors.add(Color.parseColor("#f53f31"));
        bgColors.add(Color.parseColor("#952f2f"));
        bgColors.add(Color.parseColor("#952f61"));
        bgColors.add(Color.parseColor("#912f95"));
        bgColors.add(Color.parseColor("#6d2f95"));
        bgColors.add(Color.parseColor("#3726a1"));
        bgColors.add(Color.parseColor("#2643a1"));
        bgColors.add(Color.parseColor("#267aa1"));
        bgColors.add(Color.parseColor("#26a180"));
        bgColors.add(Color.parseColor("#26a15a"));
        bgColors.add(Color.parseColor("#2fa126"));
        bgColors.add(Color.parseColor("#6ba126"));
        bgColors.add(Color.parseColor("#a19d26"));
        bgColors.add(Color.parseColor("#a16626"));
        bgColors.add(Color.parseColor("#a13726"));

        // Converted once so every swatch uses the same 5dp corner radius in pixels.
        int cornerRadius = MyUtil.dp2px(getContext(), 5f);
        bgColorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_drawing2_item_bg_color, bgColors) {
            @Override
            protected void convert(BaseViewHolder holder, Integer integer) {
                int position = holder.getBindingAdapterPosition();
                // The frame view is visible only on the first two rows, transparent and white.
                holder.setGone(R.id.v_frame, position != 0 && position != 1);

                // Transparent gets its own image resource; every other row gets a rounded
                // rectangle filled with its colour.
                if (position == 0) {
                    holder.setImageResource(R.id.iv_image, R.mipmap.di_drawing2_item_bg_color_transparency);
                } else {
                    GradientDrawable gd = new GradientDrawable();
                    gd.setShape(GradientDrawable.RECTANGLE);
                    gd.setColor(integer);
                    gd.setCornerRadius(cornerRadius);
                    holder.setImageDrawable(R.id.iv_image, gd);
                }
                // Only the row at bgColorIndex shows the check mark.
                holder.setGone(R.id.v_chk, bgColorIndex != position);
            }
        };

        bgColorAdapter.setOnItemClickListener((adapter, view, position) -> {
            bgColorIndex = position;
            // All rows are rebound so the old check mark hides and the new one appears.
            bgColorAdapter.notifyDataSetChanged();
        });

        binding.rvBgColor.setAdapter(bgColorAdapter);
        binding.rvBgColor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // 点击完成
        binding.tvDone.setOnClickListener(view -> {
            // Transparent ignores the alpha bar.
            if (bgColorIndex == 0) {
                callback.onSelect(Color.TRANSPARENT);
                dismiss();
                return;
            }

            int color = bgColorAdapter.getItem(bgColorIndex);
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            // Progress is used directly as the alpha byte, e.g. #f53131 with progress 128 gives
            // argb(128, 245, 49, 49), which is 0x80F53131.
            int alpha = binding.sbBgColorAlpha.getProgress();
            int newColor = Color.argb(alpha, red, green, blue);
            callback.onSelect(newColor);
            dismiss();
        });


    }

    public void show(int color) {
        super.show();

        int alpha = Color.alpha(color);
        // Every swatch except the first is opaque, so the alpha is forced to 0xFF before lookup:
        // 0x80F53131 becomes 0xFFF53131 and matches position 3. Transparent is looked up unchanged
        // because forcing its alpha would turn it into black at position 2.
        bgColorIndex = bgColors.indexOf(color == Color.TRANSPARENT ? color : color | 0xFF000000);
        bgColorAdapter.notifyDataSetChanged();
        // Putting the incoming alpha back on the bar, e.g. 128 for 0x80F53131, makes done rebuild
        // the same colour.
        binding.sbBgColorAlpha.setProgress(alpha);
    }

    public interface Callback {
        void onSelect(int color);
    }
}
