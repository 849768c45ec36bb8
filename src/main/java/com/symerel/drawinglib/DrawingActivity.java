/*
 * Drawing screen built around binding.drawingView, with three tabs: paint type, paint colour and
 * background colour. The tabs share one RecyclerView and one SeekBar. A tab click swaps the list's
 * adapter and layout manager and changes what the bar edits through sbType. Colour and alpha are
 * stored in separate fields and recombined into one ARGB int whenever either changes, then pushed
 * to the drawing view. Saving exports the view to a bitmap on an IO thread, writes it to the
 * gallery and closes the screen; below Android 10 the storage permission is requested first.
 */
package com.symerel.drawinglib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.symerel.drawinglib.databinding.DiDrawingActivityBinding;
import com.symerel.utillib.activity.BaseActivity;
import com.symerel.utillib.util.MyUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DrawingActivity extends BaseActivity<DiDrawingActivityBinding> {

    /**
     * Each of the three adapters tracks its selected row in an index field, and convert() compares
     * that index with the row position to pick the outline. Every index change must therefore be
     * followed by notifyDataSetChanged.
     */
    private BaseQuickAdapter<Integer, BaseViewHolder> bgColorAdapter;
    /**
     * Starts at 0, the white entry, which agrees with the initial mBgColor of Color.WHITE.
     */
    private int bgColorIndex; //背景色 颜色下标
    private BaseQuickAdapter<Integer, BaseViewHolder> paintColorAdapter;
    /**
     * Index 2 is the palette entry parsed from the same string as mPaintColor, so the highlighted
     * swatch matches the starting paint colour.
     */
    private int paintColorIndex = 2; //画笔 颜色下标
    private BaseQuickAdapter<Integer, BaseViewHolder> paintTypeAdapter;
    private int paintTypeIndex; //画笔 下标
    /**
     * Read by onSbChanged and the plus button to choose which value the bar edits and which upper
     * limit applies: 100 for type 1, 255 otherwise.
     */
    private int sbType = 1; //滑动条类型 1设置画笔粗细 2设置画笔透明度 3设置背景色透明度
    /**
     * Bar progress maps to width as progress + 1, so widths run from 1 to 101; the default 20
     * appears as progress 19.
     */
    private int strokeWidth = 20; //画笔粗细
    /**
     * Kept apart from the colour so a new palette pick keeps the current transparency.
     */
    private int mPaintAlpha = 255; //画笔颜色 透明度
    private int mPaintColor = Color.parseColor("#f53131");//画笔颜色
    private int mBgAlpha = 255; //背景色 透明度
    private int mBgColor = Color.WHITE;//背景色

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.drawingView.setPaintColor(mPaintColor);
        binding.drawingView.setStrokeWidth(strokeWidth);

        //返回
        binding.ivBack.setOnClickListener(v -> onBackPressed());

        //清空画板
        binding.tvClear.setOnClickListener(v -> binding.drawingView.reset());

        //保存
        binding.tvSave.setOnClickListener(v -> {
            // From Android 10 on, saving starts without a runtime request; older versions ask for
            // WRITE_EXTERNAL_STORAGE and save only in onGranted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                onSave();
            } else {
                XXPermissions.with(this)
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                onSave();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // On denial only a message is shown and nothing is written.
                                showMessage("此功能需要存储权限");
                            }
                        });
            }

        });

        //初始化 背景色颜色列表
        List<Integer> bgColors = new ArrayList<>();
        // Entry 0 is white, matching bgColorIndex 0 and mBgColor, so the first highlighted swatch
        // agrees with the canvas.
        bgColors.add(Color.WHITE);
        bgColors.add(Color.BLACK);
        bgColors.add(Color.parseColor("#f53131"));//大红色
        bgColors.add(Color.parseColor("#f531bb"));//红紫
        bgColors.add(Color.parseColor("#c031f5"));//紫色
        bgColors.add(Color.parseColor("#7b31f5"));//紫蓝
        bgColors.add(Color.parseColor("#313af5"));//靛蓝
        bgColors.add(Color.parseColor("#3196f5"));//浅蓝
        bgColors.add(Color.parseColor("#31e0f5"));//水蓝
        bgColors.add(Color.parseColor("#31f5bb"));//青色
        bgColors.add(Color.parseColor("#31f57f"));//浅绿
        bgColors.add(Color.parseColor("#36f531"));//浅绿
        bgColors.add(Color.parseColor("#a4f531"));//浅绿
        bgColors.add(Color.parseColor("#eef531"));//浅黄
        bgColors.add(Color.parseColor("#f5c531"));//黄
        bgColors.add(Color.parseColor("#f58931"));//橙
        bgColors.add(Color.parseColor("#f53f31"));//橙偏红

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

        //背景色颜色 适配器
        int dp1 = MyUtil.dp2px(this, 1.0F);
        // The captured dp1 is one dp converted to pixels and serves as the outline width in all
        // three adapters.
        bgColorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_drawing_item_bg_color, bgColors) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                GradientDrawable gd = new GradientDrawable();
                // The selected row gets a red outline and every other row a black one.
                if (bgColorIndex == helper.getAdapterPosition()) {
                    gd.setStroke(dp1, getResources().getColor(android.R.color.holo_red_light));
                } else {
                    gd.setStroke(dp1, Color.BLACK);
                }
                gd.setShape(GradientDrawable.RECTANGLE);
                // Swatches are filled with the plain palette value, not mixed with mBgAlpha, so
                // they always show the opaque shade.
                gd.setColor(item);
                helper.setImageDrawable(R.id.iv_image, gd);
            }
        };
        bgColorAdapter.setOnItemClickListener((adapter, view, position) -> {
            bgColorIndex = position;
            // Rebinds every row so the previously selected swatch loses its highlight.
            bgColorAdapter.notifyDataSetChanged();

            // Only RGB comes from the swatch; alpha comes from mBgAlpha. Example: with mBgAlpha
            // 128, picking white gives argb(128, 255, 255, 255).
            int item = bgColorAdapter.getItem(position);
            int r = Color.red(item);
            int g = Color.green(item);
            int b = Color.blue(item);

            mBgColor = Color.argb(mBgAlpha, r, g, b);//带上透明度 生成颜色int型
            binding.drawingView.setBgColor(mBgColor);
        });


        //初始化 画笔颜色列表
        List<Integer> paintColors = new ArrayList<>();
        // Same palette as the background list; entry 2 is parsed from the same string as the
        // initial mPaintColor.
        paintColors.add(Color.WHITE);
        paintColors.add(Color.BLACK);
        paintColors.add(Color.parseColor("#f53131"));
        paintColors.add(Color.parseColor("#f531bb"));
        paintColors.add(Color.parseColor("#c031f5"));
        paintColors.add(Color.parseColor("#7b31f5"));
        paintColors.add(Color.parseColor("#313af5"));
        paintColors.add(Color.parseColor("#3196f5"));
        paintColors.add(Color.parseColor("#31e0f5"));
        paintColors.add(Color.parseColor("#31f5bb"));
        paintColors.add(Color.parseColor("#31f57f"));
        paintColors.add(Color.parseColor("#36f531"));
        paintColors.add(Color.parseColor("#a4f531"));
        paintColors.add(Color.parseColor("#eef531"));
        paintColors.add(Color.parseColor("#f5c531"));
        paintColors.add(Color.parseColor("#f58931"));
        paintColors.add(Color.parseColor("#f53f31"));

        paintColors.add(Color.parseColor("#952f2f"));
        paintColors.add(Color.parseColor("#952f61"));
        paintColors.add(Color.parseColor("#912f95"));
        paintColors.add(Color.parseColor("#6d2f95"));
        paintColors.add(Color.parseColor("#3726a1"));
        paintColors.add(Color.parseColor("#2643a1"));
        paintColors.add(Color.parseColor("#267aa1"));
        paintColors.add(Color.parseColor("#26a180"));
        paintColors.add(Color.parseColor("#26a15a"));
        paintColors.add(Color.parseColor("#2fa126"));
        paintColors.add(Color.parseColor("#6ba126"));
        paintColors.add(Color.parseColor("#a19d26"));
        paintColors.add(Color.parseColor("#a16626"));
        paintColors.add(Color.parseColor("#a13726"));

        //画笔颜色 适配器
        paintColorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_drawing_item_paint_color, paintColors) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                GradientDrawable gd = new GradientDrawable();
                if (paintColorIndex == helper.getAdapterPosition()) {
                    gd.setStroke(dp1, getResources().getColor(android.R.color.holo_red_light));
                } else {
                    gd.setStroke(dp1, Color.BLACK);
                }
                // Paint swatches are ovals while background swatches are rectangles, which keeps
                // the two lists visually apart.
                gd.setShape(GradientDrawable.OVAL);
                gd.setColor(item);
                helper.setImageDrawable(R.id.iv_image, gd);
            }
        };
        paintColorAdapter.setOnItemClickListener((adapter, view, position) -> {
            paintColorIndex = position;
            paintColorAdapter.notifyDataSetChanged();

            int item = paintColorAdapter.getItem(position);
            int r = Color.red(item);
            int g = Color.green(item);
            int b = Color.blue(item);

            // Same recombination as for the background: the swatch RGB with the stored
            // mPaintAlpha.
            mPaintColor = Color.argb(mPaintAlpha, r, g, b);//带上画笔透明度 生成颜色int型
            binding.drawingView.setPaintColor(mPaintColor);
        });

        //初始化 画笔类型列表
        List<Integer> paintTypes = new ArrayList<>();
        // List order matters because position + 1 is passed to setType.
        paintTypes.add(R.mipmap.di_drawing_paint_type_pen);
        paintTypes.add(R.mipmap.di_drawing_paint_type_eraser);
        paintTypes.add(R.mipmap.di_drawing_paint_type_rect);
        paintTypes.add(R.mipmap.di_drawing_paint_type_triangle);
        paintTypes.add(R.mipmap.di_drawing_paint_type_star);
        paintTypes.add(R.mipmap.di_drawing_paint_type_dot);

        //画笔类型 适配器
        paintTypeAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_drawing_item_paint_type, paintTypes) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                ImageView imageView = helper.getView(R.id.iv_image);
                // The tool icon is the view background, and the selection outline is drawn as the
                // image on top of it.
                imageView.setBackgroundResource(item);
                GradientDrawable gd = new GradientDrawable();
                if (paintTypeIndex == helper.getAdapterPosition()) {
                    gd.setStroke(dp1, getResources().getColor(android.R.color.holo_red_light));
                } else {
                    // Colour 0 is fully transparent, so unselected tools show no outline, unlike
                    // colour swatches, which get black.
                    gd.setStroke(dp1, Color.TRANSPARENT);
                }
                imageView.setImageDrawable(gd);
            }
        };
        paintTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            paintTypeIndex = position;
            paintTypeAdapter.notifyDataSetChanged();

            // Type numbers start at 1: the pen at position 0 sends 1, and the dot at position 5
            // sends 6.
            binding.drawingView.setType(position + 1);
        });


        // Each tab shows its own marker, installs its adapter and layout manager in the shared
        // list, and re-seeds the bar from the stored value so the bar shows that tab's setting.
        binding.ivPaint.setOnClickListener(v -> {
            binding.ivPaintTag.setVisibility(View.VISIBLE);
            binding.ivColorTag.setVisibility(View.INVISIBLE);
            binding.ivBgTag.setVisibility(View.INVISIBLE);

            binding.rv.setAdapter(paintTypeAdapter);
            // Six columns hold all six tools in one row.
            binding.rv.setLayoutManager(new GridLayoutManager(this, 6));

            binding.tvSbInfo.setText("尺寸");
            sbType = 1;
            binding.sb.setMax(100);//尺寸最大取值100
            // Inverse of the +1 mapping in onSbChanged: width 20 becomes progress 19.
            binding.sb.setProgress(strokeWidth - 1);
        });
        binding.ivColor.setOnClickListener(v -> {
            binding.ivPaintTag.setVisibility(View.INVISIBLE);
            binding.ivColorTag.setVisibility(View.VISIBLE);
            binding.ivBgTag.setVisibility(View.INVISIBLE);

            binding.rv.setAdapter(paintColorAdapter);
            binding.rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

            binding.tvSbInfo.setText("透明度");
            sbType = 2;
            binding.sb.setMax(255);//透明度最大取值255
            // Setting the max before the progress keeps a stored alpha above the previous max of
            // 100 from being clamped.
            binding.sb.setProgress(mPaintAlpha);
        });
        binding.ivBg.setOnClickListener(v -> {
            binding.ivPaintTag.setVisibility(View.INVISIBLE);
            binding.ivColorTag.setVisibility(View.INVISIBLE);
            binding.ivBgTag.setVisibility(View.VISIBLE);

            binding.rv.setAdapter(bgColorAdapter);
            binding.rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

            binding.tvSbInfo.setText("透明度");
            sbType = 3;
            binding.sb.setMax(255);//透明度最大取值255
            binding.sb.setProgress(mBgAlpha);
        });


        // The starting list matches the pen tab, in line with sbType's default of 1.
        binding.rv.setAdapter(paintTypeAdapter);
        binding.rv.setLayoutManager(new GridLayoutManager(this, 6));

        // Only onStopTrackingTouch applies the value, so a drag sends one update on release
        // instead of one for every intermediate progress.
        binding.sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onSbChanged(seekBar);
            }
        });

        // Steps down by 10. The new value is compared with the current progress so a tap at the
        // limit triggers nothing. Example: 5 becomes 0 and is applied; at 0 nothing happens.
        binding.ivSbSub.setOnClickListener(v -> {
            int progress = binding.sb.getProgress();
            progress = progress - 10;
            if (progress < 0) progress = 0;

            if (progress != binding.sb.getProgress()) {
                binding.sb.setProgress(progress);
                onSbChanged(binding.sb);
            }
        });
        binding.ivSbAdd.setOnClickListener(v -> {
            int progress = binding.sb.getProgress();
            progress = progress + 10;
            // The clamp mirrors the max set by the active tab: 100 for size and 255 for either
            // alpha.
            if (sbType == 1) {
                if (progress > 100) progress = 100;
            } else {
                if (progress > 255) progress = 255;
            }
            if (progress != binding.sb.getProgress()) {
                binding.sb.setProgress(progress);
                onSbChanged(binding.sb);
            }
        });
    }

    /**
     * Applies the bar to whichever value sbType selects. For alpha it keeps the stored colour's
     * RGB and swaps only the alpha. Example: with opaque mPaintColor and progress 100, the colour
     * becomes argb(100, r, g, b).
     */
    private void onSbChanged(SeekBar seekBar) {
        if (sbType == 1) {
            // Progress 0 still gives a width of 1.
            strokeWidth = seekBar.getProgress() + 1;
            binding.drawingView.setStrokeWidth(strokeWidth);
        } else if (sbType == 2) {
            mPaintAlpha = seekBar.getProgress();
            int r = Color.red(mPaintColor);
            int g = Color.green(mPaintColor);
            int b = Color.blue(mPaintColor);
            mPaintColor = Color.argb(mPaintAlpha, r, g, b);//带上透明度 生成颜色int型
            binding.drawingView.setPaintColor(mPaintColor);
        } else {
            // Type 3 falls into this branch; any sbType other than 1 or 2 would also edit the
            // background alpha.
            mBgAlpha = seekBar.getProgress();
            int r = Color.red(mBgColor);
            int g = Color.green(mBgColor);
            int b = Color.blue(mBgColor);
            mBgColor = Color.argb(mBgAlpha, r, g, b);//带上透明度 生成颜色int型
            binding.drawingView.setBgColor(mBgColor);
        }
    }

    /**
     * A single-item Observable carries the work: export and save run in doOnNext on an IO thread,
     * and the Observer callbacks run on the main thread.
     */
    private void onSave() {
        Observable.just(1)
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Both the export and the gallery write run off the main thread because of
                        // subscribeOn(Schedulers.io()).
                        Bitmap bitmap = binding.drawingView.export2Bitmap();

                        MyUtil.saveBitmapToGallery(DrawingActivity.this, bitmap);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the subscribing thread before the IO work starts, so
                        // the loading indicator appears at once. The subscription is added to the
                        // inherited compositeDisposable.
                        compositeDisposable.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(Integer val) {
                        cancelLoading();
                        showMessage("已保存到相册");

                        // The screen closes only after a successful save; on error it stays open
                        // so the user can try again.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        // The exception's message is shown as is, which may be null if the thrown
                        // exception carries none.
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
