/*
 * Shows a picture loaded from the app's assets in a colouring view and lets the user pick a fill
 * colour from a horizontal row of round swatches. The asset path arrives as an Intent extra set by
 * start and is read once in onCreate. The toolbar clears, undoes and redoes through colourView.
 * Saving copies colourView's bitmap to the gallery on a background thread, then closes the screen.
 * colorIndex is the state shared between the swatch renderer and the click listener; it decides
 * which swatch is outlined.
 */
package com.symerel.drawinglib;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.symerel.drawinglib.databinding.DiColourActivityBinding;
import com.symerel.utillib.activity.BaseActivity;
import com.symerel.utillib.util.MyUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ColourActivity extends BaseActivity<DiColourActivityBinding> {
    /**
     * Launches this screen with the asset path stored under the "assets_path" extra. onCreate
     * reads the same key back, so both places must keep the key identical.
     */
    public static void start(Context ctx, String assetsPath) {
        Intent intent = new Intent(ctx, ColourActivity.class);
        intent.putExtra("assets_path", assetsPath);
        ctx.startActivity(intent);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.ivBack.setOnClickListener(view -> onBackPressed());
        // From Android 10 (Build.VERSION_CODES.Q) onwards, onSave runs at once. On older versions
        // WRITE_EXTERNAL_STORAGE is requested first, and saving happens only in onGranted; a
        // denial just shows a message and nothing is written.
        binding.tvSave.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                onSave();
            } else {
                XXPermissions.with(this)
                        // 申请单个权限
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                onSave();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                showMessage("此功能需要存储权限");
                            }
                        });
            }
        });
        // Clear, undo and redo are handed straight to colourView, which keeps whatever history
        // these buttons walk through.
        binding.tvClear.setOnClickListener(view -> {
            binding.colourView.reset();
        });
        binding.ivPrevious.setOnClickListener(view -> {
            binding.colourView.undo();
        });
        binding.ivNext.setOnClickListener(view -> {
            binding.colourView.redo();
        });

        // The palette holds 31 opaque colours, with white at position 0 and black at 1. colorIndex
        // and the click listener refer to positions in this list.
        List<Integer> rvData = new ArrayList<>();
        rvData.add(0xffffffff);
        rvData.add(0xff000000);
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

        // Outline width for every swatch: 1dp converted to pixels for the device's density, so the
        // ring looks the same thickness on any screen.
        int size = MyUtil.dp2px(this, 1);
        colorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_drawing_item_paint_color, rvData) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Integer item) {
                GradientDrawable gdb = new GradientDrawable();
                // The swatch whose adapter position equals colorIndex gets a red outline and every
                // other one gets black. Because colorIndex starts at 2, the third swatch is
                // outlined before the user taps anything.
                if (colorIndex == helper.getAdapterPosition()) {
                    gdb.setStroke(size, getResources().getColor(android.R.color.holo_red_light));
                } else {
                    gdb.setStroke(size, Color.BLACK);
                }
                gdb.setShape(GradientDrawable.OVAL);
                gdb.setColor(item);
                helper.setImageDrawable(R.id.iv_image, gdb);
            }
        };
        // A tap stores the position and rebinds every row, so the old outline turns black and the
        // new one red. It then passes that swatch's colour to colourView.
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            colorIndex = position;
            colorAdapter.notifyDataSetChanged();

            int color = colorAdapter.getItem(position);
            binding.colourView.setColor(color);
        });

        binding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rv.setAdapter(colorAdapter);

        // Opens the named asset, decodes it and hands the bitmap to colourView. On an IOException
        // only the stack trace is printed, and colourView receives no bitmap.
        assetsPath = getIntent().getStringExtra("assets_path");
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open(assetsPath);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            binding.colourView.setBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onDestroy() {
        // colourView is released before the base class tears down.
        binding.colourView.release();
        super.onDestroy();
    }

    private void onSave() {
        // just(1) emits one item. doOnNext reads colourView's bitmap and writes it to the gallery
        // on the io scheduler, because subscribeOn applies to the whole chain. observeOn then
        // moves the callbacks below to the main thread, where the UI can be touched.
        Observable.just(1)
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        Bitmap bm = binding.colourView.getBitmap();
                        MyUtil.saveBitmapToGallery(ColourActivity.this, bm);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to the base class's compositeDisposable, and
                        // the loading indicator appears before the background work starts.
                        compositeDisposable.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Reached only when the gallery write returns without throwing. It hides
                        // the indicator, shows the saved message and closes the screen.
                        cancelLoading();
                        showMessage("已保存到作品库");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception from getBitmap or saveBitmapToGallery ends up here. The
                        // indicator is hidden and the exception's message is shown, but the screen
                        // stays open.
                        cancelLoading();
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adapter position of the outlined swatch. convert reads it and the click listener writes it.
     */
    private int colorIndex = 2;
    private BaseQuickAdapter<Integer, BaseViewHolder> colorAdapter;
    private String assetsPath;
}
