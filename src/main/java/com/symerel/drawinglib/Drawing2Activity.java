/*
 * Runs a free-drawing screen: a vertical list of colour swatches, a second vertical list of paint
 * types, and a seek bar for stroke width all drive drawingView. Each list keeps its selected
 * position in a field. Taps update the field, rebind the list so only the selected row shows its
 * check mark, and then push the new value to drawingView. Left and right arrows move the colour
 * selection one step within the list's bounds. Saving exports drawingView to a bitmap on a
 * background thread and writes it to the gallery without leaving the screen.
 */
package com.symerel.drawinglib;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.symerel.drawinglib.data.DiPaintData;
import com.symerel.drawinglib.databinding.DiDrawing2ActivityBinding;
import com.symerel.drawinglib.widget.drawing2.Drawing2View;
import com.symerel.utillib.activity.BaseActivity;
import com.symerel.utillib.util.MyUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Drawing2Activity extends BaseActivity<DiDrawing2ActivityBinding> {

    /**
     * Colour swatches; paintColorIndex indexes into its 31 items.
     */
    private BaseQuickAdapter<Integer, BaseViewHolder> paintColorAdapter;

    /**
     * Paint-type rows; each item pairs a drawingView type constant with its icon.
     */
    private BaseQuickAdapter<DiPaintData, BaseViewHolder> paintTypeAdapter;

    /**
     * Position of the checked colour swatch. It defaults to 0, the black swatch.
     */
    private int paintColorIndex;

    /**
     * Position of the checked paint type. 1 is the TYPE_NORMAL row in the list built below.
     */
    private int paintTypeIndex = 1;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.ivBack.setOnClickListener(view -> onBackPressed());
        binding.ivDelete.setOnClickListener(view -> binding.drawingView.reset());
        binding.ivSave.setOnClickListener(view -> onSave());

        // 笔画颜色
        List<Integer> rvData = new ArrayList<>();
        // These are the same 31 colours as the colouring screen's palette, but here black is at 0
        // and white at 1.
        rvData.add(0xff000000);
        rvData.add(0xffffffff);
        rvData.add(Color.parseColor("#f53131"));
        rvData.add(Color.parseColor("#f531bb"));
        rvData.add(Color.parseColor("#c031f5"));
        rvData.add(Color.parseColor("#7b31f5"));
        rvData.add(Color.parseColor("#313af5"));
        rvData.add(Color.parseColor("#3196f5"));
        rvData.add(Color.parseColor("#31e0f5"));
        rvData.add(Color.parseColor("#31f5bb"));
        rvData.add(Color.parseColor("#31f57f"));
        rvData.add(Color.parseColor("#36f531"));
        rvData.add(Color.parseColor("#a4f531"));
        rvData.add(Color.parseColor("#eef531"));
        rvData.add(Color.parseColor("#f5c531"));
        rvData.add(Color.parseColor("#f58931"));
        rvData.add(Color.parseColor("#f53f31"));
        rvData.add(Color.parseColor("#952f2f"));
        rvData.add(Color.parseColor("#952f61"));
        rvData.add(Color.parseColor("#912f95"));
        rvData.add(Color.parseColor("#6d2f95"));
        rvData.add(Color.parseColor("#3726a1"));
        rvData.add(Color.parseColor("#2643a1"));
        rvData.add(Color.parseColor("#267aa1"));
        rvData.add(Color.parseColor("#26a180"));
        rvData.add(Color.parseColor("#26a15a"));
        rvData.add(Color.parseColor("#2fa126"));
        rvData.add(Color.parseColor("#6ba126"));
        rvData.add(Color.parseColor("#a19d26"));
        rvData.add(Color.parseColor("#a16626"));
        rvData.add(Color.parseColor("#a13726"));

        paintColorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_drawing2_item_paint_color, rvData) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Integer item) {
                // v_frame is shown only at position 1, the white swatch. v_chk is shown only on
                // the row equal to paintColorIndex.
                int position = helper.getBindingAdapterPosition();

                helper.setGone(R.id.v_frame, position != 1);

                GradientDrawable gdb = new GradientDrawable();
                gdb.setShape(GradientDrawable.OVAL);
                gdb.setColor(item);
                helper.setImageDrawable(R.id.iv_image, gdb);

                helper.setGone(R.id.v_chk, paintColorIndex != position);
            }
        };
        // Stores the tapped position and rebinds all rows so the check mark moves.
        // onPaintColorChanged then sends that colour to drawingView.
        paintColorAdapter.setOnItemClickListener((adapter, view, position) -> {
            paintColorIndex = position;
            paintColorAdapter.notifyDataSetChanged();
            onPaintColorChanged();
        });
        binding.rvPaintColor.setAdapter(paintColorAdapter);
        binding.rvPaintColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        binding.sbPaintSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar's progress value is passed to drawingView unchanged as the stroke
                // width.
                binding.drawingView.setStrokeWidth(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // 笔画类型
        List<DiPaintData> paintData = new ArrayList<>();
        // The list order fixes the positions: eraser 0, normal 1, brush 2, pen 3. paintTypeIndex
        // refers to these positions.
        paintData.add(new DiPaintData(Drawing2View.TYPE_ERASER, R.mipmap.di_drawing2_paint_type_eraser));
        paintData.add(new DiPaintData(Drawing2View.TYPE_NORMAL, R.mipmap.di_drawing2_paint_type_normal));
        paintData.add(new DiPaintData(Drawing2View.TYPE_BRUSH, R.mipmap.di_drawing2_paint_type_brush));
        paintData.add(new DiPaintData(Drawing2View.TYPE_PEN, R.mipmap.di_drawing2_paint_type_pen));

        paintTypeAdapter = new BaseQuickAdapter<DiPaintData, BaseViewHolder>(R.layout.di_drawing2_item_paint_type, paintData) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, DiPaintData item) {
                helper.setImageResource(R.id.iv_image, item.image);
                helper.setGone(R.id.v_chk, paintTypeIndex != helper.getBindingAdapterPosition());
            }
        };
        // Same pattern as the colour list: store the position, rebind for the check mark, then
        // apply the type through onPaintTypeChanged.
        paintTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            paintTypeIndex = position;
            paintTypeAdapter.notifyDataSetChanged();
            onPaintTypeChanged();
        });
        binding.rvPaintType.setAdapter(paintTypeAdapter);
        binding.rvPaintType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Moves the selection one swatch back and applies it like a tap. At index 0 the click is
        // ignored, so the index never goes negative.
        binding.ivLaftindex.setOnClickListener(view -> {
            if (paintColorIndex <= 0) {
                return;
            }
            paintColorIndex -= 1;
            paintColorAdapter.notifyDataSetChanged();
            int color = paintColorAdapter.getItem(paintColorIndex);
            binding.drawingView.setPaintColor(color);
        });
        binding.ivRightindex.setOnClickListener(view -> {
            // The last valid index is getItemCount() - 1. With 31 colours, a press at index 30 is
            // ignored.
            if (paintColorIndex >= paintColorAdapter.getItemCount() - 1) {
                return;
            }
            paintColorIndex += 1;
            paintColorAdapter.notifyDataSetChanged();
            int color = paintColorAdapter.getItem(paintColorIndex);
            binding.drawingView.setPaintColor(color);
        });
    }


    /**
     * Looks up the colour at paintColorIndex and sends it to drawingView. This relies on the click
     * listener having stored an in-range position first.
     */
    private void onPaintColorChanged() {
        int color = paintColorAdapter.getItem(paintColorIndex);
        binding.drawingView.setPaintColor(color);

    }

    private void onPaintTypeChanged() {
        // Leaves drawingView unchanged when the index falls outside 0 to count - 1. For example,
        // with four types, index 4 is rejected.
        if (paintTypeIndex < 0 || paintTypeIndex > paintTypeAdapter.getItemCount() - 1) {
            return;
        }

        DiPaintData item = paintTypeAdapter.getItem(paintTypeIndex);
        binding.drawingView.setPaintType(item.paintType);
    }

    private void onSave() {
        // export2Bitmap and the gallery write run on the io scheduler, and the callbacks come back
        // on the main thread. This screen requests no storage permission before saving.
        Observable.just(1)
                .doOnNext(integer -> {
                    Bitmap bm = binding.drawingView.export2Bitmap();
                    MyUtil.saveBitmapToGallery(this, bm);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to compositeDisposable and the loading
                        // indicator appears before the export starts.
                        compositeDisposable.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // On success the indicator is hidden and the saved message shown. The
                        // activity stays open so the user can keep drawing.
                        cancelLoading();
                        showMessage("已保存到作品库");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from export or saving hides the indicator and shows its
                        // message.
                        cancelLoading();
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
