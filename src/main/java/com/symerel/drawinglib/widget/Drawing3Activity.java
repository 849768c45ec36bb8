/*
 * Screen that hosts a drawing view with a row of toolbar buttons, a horizontal colour strip and a
 * second horizontal strip of image resources. Toolbar clicks go straight to the drawing view
 * (clear, undo, redo) or to onSave, which runs the view's save off the main thread and reports the
 * outcome with a loading indicator and a message. Tapping a colour updates paintColorIndex,
 * rebinds the strip so only that swatch shows its check mark, then pushes the colour to the view.
 * The "title" extra given to start decides which image list the second strip shows.
 */
package com.symerel.drawinglib.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.symerel.drawinglib.R;
import com.symerel.drawinglib.databinding.ActivityDrawing3Binding;
import com.symerel.utillib.activity.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Drawing3Activity extends BaseActivity<ActivityDrawing3Binding> {
    /**
     * Compared with the "title" extra in onCreate; an exact match selects the gen list, and any
     * other value, including a missing extra (null), selects the shape list.
     */
    private static final String GENZHONG_HUA = "跟踪";
    /**
     * paintColorAdapter is kept as a field because the click listener and onPaintColorChanged read
     * items back from it; of the two image adapters, onCreate attaches only one.
     */
    private BaseQuickAdapter<Integer, BaseViewHolder> paintColorAdapter;
    private BaseQuickAdapter<Integer, BaseViewHolder> tuAdapter;
    private BaseQuickAdapter<Integer, BaseViewHolder> genAdapter;
    /**
     * Position in paintColorList of the selected swatch, shared by convert (which hides v_chk
     * everywhere else) and the click listener (which writes it). It starts at 0, the black entry,
     * and no colour is sent to the view until the first tap.
     */
    private int paintColorIndex;

    /**
     * Launches the screen; the title travels as the "title" extra, which onCreate compares with
     * GENZHONG_HUA to pick the strip content.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, Drawing3Activity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar buttons only forward to the drawing view or to onSave; none of them touch
        // the adapters or paintColorIndex.
        binding.ivDelect.setOnClickListener(v -> binding.drawingView.removeAllPaint());
        binding.ivSave.setOnClickListener(v -> onSave());
        binding.ivRedo.setOnClickListener(v -> binding.drawingView.redo());
        binding.ivUndo.setOnClickListener(v -> binding.drawingView.undo());
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        // Thirty-one opaque colours in a fixed order; positions matter because convert treats
        // index 1 (white) specially and paintColorIndex refers to these positions.
        List<Integer> paintColorList = new ArrayList<>();
        paintColorList.add(Color.parseColor("#000000"));
        paintColorList.add(Color.parseColor("#ffffff"));
        paintColorList.add(Color.parseColor("#f53131"));
        paintColorList.add(Color.parseColor("#f531bb"));
        paintColorList.add(Color.parseColor("#c031f5"));
        paintColorList.add(Color.parseColor("#7b31f5"));
        paintColorList.add(Color.parseColor("#313af5"));
        paintColorList.add(Color.parseColor("#3196f5"));
        paintColorList.add(Color.parseColor("#31e0f5"));
        paintColorList.add(Color.parseColor("#31f5bb"));
        paintColorList.add(Color.parseColor("#31f57f"));
        paintColorList.add(Color.parseColor("#36f531"));
        paintColorList.add(Color.parseColor("#a4f531"));
        paintColorList.add(Color.parseColor("#eef531"));
        paintColorList.add(Color.parseColor("#f5c531"));
        paintColorList.add(Color.parseColor("#f58931"));
        paintColorList.add(Color.parseColor("#f53f31"));
        paintColorList.add(Color.parseColor("#952f2f"));
        paintColorList.add(Color.parseColor("#952f61"));
        paintColorList.add(Color.parseColor("#912f95"));
        paintColorList.add(Color.parseColor("#6d2f95"));
        paintColorList.add(Color.parseColor("#3726a1"));
        paintColorList.add(Color.parseColor("#2643a1"));
        paintColorList.add(Color.parseColor("#267aa1"));
        paintColorList.add(Color.parseColor("#26a180"));
        paintColorList.add(Color.parseColor("#26a15a"));
        paintColorList.add(Color.parseColor("#2fa126"));
        paintColorList.add(Color.parseColor("#6ba126"));
        paintColorList.add(Color.parseColor("#a19d26"));
        paintColorList.add(Color.parseColor("#a16626"));
        paintColorList.add(Color.parseColor("#a13726"));
        paintColorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_drawing2_item_paint_color, paintColorList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Integer item) {
                // Read on every bind, because a selection rebinds all rows through
                // notifyDataSetChanged and each row must compare its own position with
                // paintColorIndex.
                final int position = helper.getBindingAdapterPosition();
                // Only position 1, the #ffffff swatch, shows the v_frame view; every other swatch
                // hides it.
                helper.setGone(R.id.v_frame, position != 1);
                // A fresh oval GradientDrawable filled with the item's colour is built on each
                // bind and set as the swatch image.
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(item);
                helper.setImageDrawable(R.id.iv_image, shape);
                // The check mark shows only where position equals paintColorIndex, so exactly one
                // swatch is checked after each full rebind.
                helper.setGone(R.id.v_chk, paintColorIndex != position);
            }
        };
        paintColorAdapter.setOnItemClickListener((a, v, position) -> {
            paintColorIndex = position;
            // A full rebind is needed because both the old and the new swatch must redraw their
            // check mark; updating only the tapped row would leave the previous one checked.
            paintColorAdapter.notifyDataSetChanged();
            // Runs after paintColorIndex is written, since it reads the colour at that index.
            onPaintColorChanged();
        });

        binding.rvPaintColor.setAdapter(paintColorAdapter);
        binding.rvPaintColor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // Fifteen drawable ids for the default strip; each item is just an image id bound straight
        // into iv_image.
        List<Integer> shapeList = new ArrayList<>();
        shapeList.add(R.mipmap.iv_shape_1);
        shapeList.add(R.mipmap.iv_shape_2);
        shapeList.add(R.mipmap.iv_shape_3);
        shapeList.add(R.mipmap.iv_shape_4);
        shapeList.add(R.mipmap.iv_shape_5);
        shapeList.add(R.mipmap.iv_shape_6);
        shapeList.add(R.mipmap.iv_shape_7);
        shapeList.add(R.mipmap.iv_shape_8);
        shapeList.add(R.mipmap.iv_shape_9);
        shapeList.add(R.mipmap.iv_shape_10);
        shapeList.add(R.mipmap.iv_shape_11);
        shapeList.add(R.mipmap.iv_shape_12);
        shapeList.add(R.mipmap.iv_shape_13);
        shapeList.add(R.mipmap.iv_shape_14);
        shapeList.add(R.mipmap.iv_shape_15);
        tuAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.draw3_item, shapeList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Integer item) {
                helper.setImageResource(R.id.iv_image, item);
            }
        };

        // Thirty-seven drawable ids for the strip used when the title matches GENZHONG_HUA.
        List<Integer> genList = new ArrayList<>();
        genList.add(R.mipmap.iv_gen_1);
        genList.add(R.mipmap.iv_gen_2);
        genList.add(R.mipmap.iv_gen_3);
        genList.add(R.mipmap.iv_gen_4);
        genList.add(R.mipmap.iv_gen_5);
        genList.add(R.mipmap.iv_gen_6);
        genList.add(R.mipmap.iv_gen_7);
        genList.add(R.mipmap.iv_gen_8);
        genList.add(R.mipmap.iv_gen_9);
        genList.add(R.mipmap.iv_gen_10);
        genList.add(R.mipmap.iv_gen_11);
        genList.add(R.mipmap.iv_gen_12);
        genList.add(R.mipmap.iv_gen_13);
        genList.add(R.mipmap.iv_gen_14);
        genList.add(R.mipmap.iv_gen_15);
        genList.add(R.mipmap.iv_gen_16);
        genList.add(R.mipmap.iv_gen_17);
        genList.add(R.mipmap.iv_gen_18);
        genList.add(R.mipmap.iv_gen_19);
        genList.add(R.mipmap.iv_gen_20);
        genList.add(R.mipmap.iv_gen_21);
        genList.add(R.mipmap.iv_gen_22);
        genList.add(R.mipmap.iv_gen_23);
        genList.add(R.mipmap.iv_gen_24);
        genList.add(R.mipmap.iv_gen_25);
        genList.add(R.mipmap.iv_gen_27);
        genList.add(R.mipmap.iv_gen_28);
        genList.add(R.mipmap.iv_gen_29);
        genList.add(R.mipmap.iv_gen_30);
        genList.add(R.mipmap.iv_gen_31);
        genList.add(R.mipmap.iv_gen_32);
        genList.add(R.mipmap.iv_gen_33);
        genList.add(R.mipmap.iv_gen_35);
        genList.add(R.mipmap.iv_gen_36);
        genList.add(R.mipmap.iv_gen_37);
        genList.add(R.mipmap.iv_gen_38);
        genList.add(R.mipmap.iv_gen_39);
        genAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.draw3_item, genList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Integer item) {
                helper.setImageResource(R.id.iv_image, item);
            }
        };
        // getStringExtra returns null when no title was passed; calling equals on the constant
        // keeps that case on the else branch instead of throwing.
        if (GENZHONG_HUA.equals(getIntent().getStringExtra("title"))) {
            binding.rv.setAdapter(genAdapter);
            binding.rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        } else {
            binding.rv.setAdapter(tuAdapter);
            binding.rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        }

    }

    private void onPaintColorChanged() {
        // The index always comes from a click position, so it lies within the 31 entries of the
        // list.
        final int color = paintColorAdapter.getItem(paintColorIndex);
        binding.drawingView.setPaintColor(color);
    }

    /**
     * Observable.just(1) emits one item whose value is ignored; it only carries the save call
     * through the chain. saveBitmap runs in doOnNext on an io thread, and the callbacks are moved
     * to the main thread so they can update the UI. If saveBitmap throws, onError receives the
     * exception instead of onNext.
     */
    private void onSave() {
        Observable.just(1)
                .doOnNext(integer -> binding.drawingView.saveBitmap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the subscribing thread, the main thread here, before
                        // the save starts; the Disposable joins the inherited compositeDisposable
                        // and the loading indicator appears.
                        compositeDisposable.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(Integer o) {
                        // Reached once, after saveBitmap has returned; a fixed confirmation text
                        // is shown.
                        cancelLoading();
                        showMessage("已保存到作品库");
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        // The exception's message is shown as-is.
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
