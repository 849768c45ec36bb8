/*
 * Runs a layered drawing screen: each layer is a Drawing2View stacked in layoutLayers and
 * mirrored, in the same order, in the data list of a RecyclerView adapter. Tool buttons in a
 * radial menu (paint, eraser, background, image, layers, save) always act on the single selected
 * layer held in currentLayer. The selection is chosen through layerIndex and initCurrentLayer,
 * which also enables only that layer. Reordering and deleting must change the child views and the
 * adapter data together so that an index means the same layer in both. Saving composites every
 * visible layer on an io thread and writes the result to the gallery.
 */
package com.symerel.drawinglib;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.symerel.drawinglib.databinding.DiDrawing2exActivityBinding;
import com.symerel.drawinglib.widget.AlphaDialog;
import com.symerel.drawinglib.widget.BgDialog;
import com.symerel.drawinglib.widget.EraserDialog;
import com.symerel.drawinglib.widget.PaintDialog;
import com.symerel.drawinglib.widget.StickerItem;
import com.symerel.drawinglib.widget.drawing2.Drawing2View;
import com.symerel.pictureselectorlib.PictureSelectorUtil;
import com.symerel.utillib.activity.BaseActivity;
import com.symerel.utillib.util.MyUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class Drawing2ExActivity extends BaseActivity<DiDrawing2exActivityBinding> {

    /**
     * True while an inserted image is being placed on stickView; onBackPressed reads it to turn
     * Back into a cancel of the placement.
     */
    private boolean isImageOpen;
    /**
     * Whether the radial function menu is expanded; each tap on ivFunc flips it and picks the
     * expand or collapse animation.
     */
    private boolean isFuncOpen;
    /**
     * The layer every tool acts on, or null when no layer is selected (for example after the last
     * layer is deleted); tool handlers check it and show a message instead.
     */
    private Drawing2View currentLayer;
    /**
     * Position of the selected layer, valid both as a child index in layoutLayers and as an index
     * into the adapter data, since the two lists are kept in the same order.
     */
    private int layerIndex;

    /**
     * Holds the same Drawing2View objects as layoutLayers, so reading, removing or inserting in
     * getData() must match the change made to the child views.
     */
    private BaseQuickAdapter<Drawing2View, BaseViewHolder> layerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.ivBack.setOnClickListener(view -> onBackPressed());

        binding.ivSave.setOnClickListener(v -> {
            // Below API 29 the write-storage permission is requested first and saving runs only
            // once it is granted; on API 29 and later onSave runs directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                XXPermissions.with(this)
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                onSave();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Only a permanent denial gets a dialog offering the permission
                                // settings screen; an ordinary denial does nothing, so the user
                                // can tap save again and be asked again.
                                if (never) {
                                    AlertDialog dialog = new AlertDialog.Builder(Drawing2ExActivity.this)
                                            .setTitle("警告")
                                            .setMessage("此功能需要存储权限")
                                            .setPositiveButton("跳转到权限", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    XXPermissions.startPermissionActivity(Drawing2ExActivity.this, permissions);
                                                }
                                            })
                                            .setNegativeButton("取消", null)
                                            .create();
                                    dialog.show();
                                    dialog.getWindow().setGravity(Gravity.CENTER);
                                }
                            }
                        });
            } else
                onSave();
        });

        // Outer and inner ring radii of the radial menu, 120dp and 60dp converted to pixels; the
        // animators scale them by a 0..1 value.
        int r1 = MyUtil.dp2px(this, 120);
        int r2 = MyUtil.dp2px(this, 60);

        // 展开收起功能菜单
        binding.ivFunc.setOnClickListener(view -> {
            // Flip first, so the branch below plays the animation for the new state.
            isFuncOpen = !isFuncOpen;
            if (isFuncOpen) {
                ObjectAnimator.ofFloat(binding.ivFunc, "rotation", 0, 60)
                        .setDuration(200)
                        .start();
                // Each frame rebuilds the circle constraints from the animated value, so the
                // buttons slide outward from ivFunc; the angles are in degrees measured clockwise
                // from straight up.
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(200);
                animator.addUpdateListener(animation -> {
                    float value = (float) animation.getAnimatedValue();
                    // The buttons are made visible on the frame where the value is 0, the start of
                    // the expand animation, so they are shown before they move out.
                    if (value == 0) {
                        binding.ivSave.setVisibility(View.VISIBLE);
                        binding.ivLayer.setVisibility(View.VISIBLE);
                        binding.ivBg.setVisibility(View.VISIBLE);
                        binding.ivEraser.setVisibility(View.VISIBLE);
                        binding.ivImage.setVisibility(View.VISIBLE);
                        binding.ivPaint.setVisibility(View.VISIBLE);
                    }
                    // Example: at value 0.5 the outer buttons sit at half of 120dp and the inner
                    // ones at half of 60dp from the centre of ivFunc.
                    int outerR = (int) (value * r1);
                    int innerR = (int) (value * r2);
                    ConstraintSet set = new ConstraintSet();
                    set.clone(binding.layoutFunc);
                    // Save goes straight up; layer, background and eraser fan out to the left at
                    // 270, 300 and 330 degrees, and image and paint sit on the inner ring at 350
                    // and 280.
                    set.constrainCircle(R.id.iv_save, R.id.iv_func, outerR, 0);
                    set.constrainCircle(R.id.iv_layer, R.id.iv_func, outerR, 270);
                    set.constrainCircle(R.id.iv_bg, R.id.iv_func, outerR, 300);
                    set.constrainCircle(R.id.iv_eraser, R.id.iv_func, outerR, 330);
                    set.constrainCircle(R.id.iv_image, R.id.iv_func, innerR, 350);
                    set.constrainCircle(R.id.iv_paint, R.id.iv_func, innerR, 280);
                    set.applyTo(binding.layoutFunc);
                });
                animator.start();
            } else {
                ObjectAnimator.ofFloat(binding.ivFunc, "rotation", 60, 0)
                        .setDuration(200)
                        .start();
                ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
                animator.setDuration(200);
                animator.addUpdateListener(animation -> {
                    float value = (float) animation.getAnimatedValue();
                    // Collapsing runs from 1 to 0, so the value reaches 0 on the final frame; the
                    // buttons are hidden only after they have moved back onto ivFunc.
                    if (value == 0) {
                        binding.ivSave.setVisibility(View.GONE);
                        binding.ivLayer.setVisibility(View.GONE);
                        binding.ivBg.setVisibility(View.GONE);
                        binding.ivEraser.setVisibility(View.GONE);
                        binding.ivImage.setVisibility(View.GONE);
                        binding.ivPaint.setVisibility(View.GONE);
                    }
                    int outerR = (int) (value * r1);
                    int innerR = (int) (value * r2);
                    ConstraintSet set = new ConstraintSet();
                    set.clone(binding.layoutFunc);
                    set.constrainCircle(R.id.iv_save, R.id.iv_func, outerR, 0);
                    set.constrainCircle(R.id.iv_layer, R.id.iv_func, outerR, 270);
                    set.constrainCircle(R.id.iv_bg, R.id.iv_func, outerR, 300);
                    set.constrainCircle(R.id.iv_eraser, R.id.iv_func, outerR, 330);
                    set.constrainCircle(R.id.iv_image, R.id.iv_func, innerR, 350);
                    set.constrainCircle(R.id.iv_paint, R.id.iv_func, innerR, 280);
                    set.applyTo(binding.layoutFunc);
                });
                animator.start();
            }
        });

        // 画笔类型
        binding.ivPaint.setOnClickListener(view -> {
            // Every tool needs a target layer; with none selected it shows a prompt and stops.
            if (currentLayer == null) {
                showMessage("请选择图层");
                return;
            }
            new PaintDialog(this, new PaintDialog.Callback() {
                @Override
                public void onSelect(int type, int color, int strokeWidth) {
                    // The dialog opens with the layer's current type, colour and width, and a
                    // confirmed choice writes all three back to the same layer.
                    currentLayer.setPaintType(type);
                    currentLayer.setPaintColor(color);
                    currentLayer.setStrokeWidth(strokeWidth);
                }
            }).show(currentLayer.getPaintType(), currentLayer.getPaintColor(), currentLayer.getStrokeWidth());
        });

        // 插入图片
        binding.stickView.setEnabled(false);
        binding.ivImage.setOnClickListener(view -> {
            if (currentLayer == null) {
                showMessage("请选择图层");
                return;
            }
            // After an image is picked, the screen switches to placement mode: stickView accepts
            // touches, the image toolbar is shown, and the title, layer panel and menu are hidden
            // while the bitmap is added as a sticker.
            PictureSelectorUtil.selectSingleImage(this, true, path -> {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                isImageOpen = true;
                binding.stickView.setEnabled(true);
                binding.layoutImage.setVisibility(View.VISIBLE);
                binding.layoutToolLayer.setVisibility(View.GONE);
                binding.layoutTitle.setVisibility(View.GONE);
                binding.layoutFunc.setVisibility(View.GONE);
                binding.stickView.addBitmap(bitmap);
            });
        });
        // 取消选择图片
        binding.ivImageClose.setOnClickListener(view -> {
            // Cancel leaves placement mode and throws the stickers away without touching any
            // layer.
            isImageOpen = false;
            binding.stickView.setEnabled(false);
            binding.layoutImage.setVisibility(View.GONE);
            binding.layoutTitle.setVisibility(View.VISIBLE);
            binding.layoutFunc.setVisibility(View.VISIBLE);
            binding.stickView.getItems().clear();
        });
        // 确定选择图片
        binding.ivImageDone.setOnClickListener(view -> {
            // Done leaves placement mode and copies only the first sticker, with its transform
            // matrix, onto the current layer before clearing the overlay; any further stickers are
            // dropped.
            isImageOpen = false;
            binding.stickView.setEnabled(false);
            binding.layoutImage.setVisibility(View.GONE);
            binding.layoutTitle.setVisibility(View.VISIBLE);
            binding.layoutFunc.setVisibility(View.VISIBLE);
            List<StickerItem> items = binding.stickView.getItems();
            if (items.size() > 0) {
                StickerItem item = items.get(0);
                currentLayer.addBitmap(item.getBitmap(), item.getMatrix());
                binding.stickView.getItems().clear();
            }
        });

        // 橡皮擦
        binding.ivEraser.setOnClickListener(view -> {
            if (currentLayer == null) {
                showMessage("请选择图层");
                return;
            }
            new EraserDialog(this, new EraserDialog.Callback() {
                @Override
                public void onSelect(int strokeWidth) {
                    // The eraser only sets paint type 2 and a width on the current layer; the
                    // layer's colour is not changed here.
                    currentLayer.setPaintType(Drawing2View.TYPE_ERASER);
                    currentLayer.setStrokeWidth(strokeWidth);
                }
            }).show(currentLayer.getStrokeWidth());
        });

        // 纯色背景
        binding.ivBg.setOnClickListener(view -> {
            if (currentLayer == null) {
                showMessage("请选择图层");
                return;
            }
            new BgDialog(this, new BgDialog.Callback() {
                @Override
                public void onSelect(int color) {
                    // The chosen colour becomes the background of the current layer only, not of
                    // the whole picture.
                    currentLayer.setBgColor(color);
                }
            }).show(currentLayer.getBgColor());
        });

        // 图层窗口开关
        binding.ivLayer.setOnClickListener(view -> {
            if (binding.layoutToolLayer.getVisibility() == View.VISIBLE) {
                binding.layoutToolLayer.setVisibility(View.GONE);
            } else {
                binding.layoutToolLayer.setVisibility(View.VISIBLE);
            }
        });

        // 图层列表
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each item view's tag holds the adapter position it was bound at; every change
                // below calls notifyDataSetChanged, so all tags are rebound before the next tap.
                int position = (int) view.getTag();
                Drawing2View layer = layerAdapter.getItem(position);
                int id = view.getId();
                if (id == R.id.tv_title) {
                    EditText etTitle = new EditText(Drawing2ExActivity.this);
                    etTitle.setGravity(Gravity.CENTER);
                    etTitle.setText(layer.getTitle());
                    AlertDialog dialog = new AlertDialog.Builder(Drawing2ExActivity.this)
                            .setTitle("重命名")
                            .setMessage("请输入图层名称")
                            .setView(etTitle)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    String title = etTitle.getText().toString();
                                    // An empty name is rejected with a message, and the title is
                                    // left unchanged.
                                    if (TextUtils.isEmpty(title)) {
                                        showMessage("请输入图层名称");
                                        return;
                                    }
                                    dialogInterface.dismiss();
                                    layer.setTitle(title);
                                    layerAdapter.notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create();
                    dialog.show();
                    dialog.getWindow().setGravity(Gravity.CENTER);
                } else if (id == R.id.iv_visibility) {
                    // Toggles the layer view between VISIBLE and GONE; onSave skips any layer that
                    // is not VISIBLE, so a hidden layer is left out of the saved image.
                    if (layer.getVisibility() == View.VISIBLE) {
                        layer.setVisibility(View.GONE);
                    } else {
                        layer.setVisibility(View.VISIBLE);
                    }
                    layerAdapter.notifyDataSetChanged();
                } else if (id == R.id.iv_lock) {
                    // Flips the lock flag; rebinding updates the selected state of the lock icon.
                    layer.setLock(!layer.isLock());
                    layerAdapter.notifyDataSetChanged();
                } else if (id == R.id.iv_up) {
                    // Up means toward the end of the child list, which is drawn later and so
                    // appears on top. Example: with 3 layers, the layer at index 1 moves to index
                    // 2, and the layer already at index 2 cannot move.
                    int index = binding.layoutLayers.indexOfChild(layer);
                    if (index < binding.layoutLayers.getChildCount() - 1) {
                        // The view and the data entry are removed and reinserted at the same new
                        // index so both lists stay in the same order.
                        binding.layoutLayers.removeViewAt(index);
                        layerAdapter.getData().remove(index);
                        index++;
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        binding.layoutLayers.addView(layer, index, params);
                        layerAdapter.getData().add(index, layer);
                        // After a move the selection resets to the bottom layer, and
                        // initCurrentLayer reassigns currentLayer and updates which layer is
                        // enabled.
                        layerIndex = 0;
                        layerAdapter.notifyDataSetChanged();
                        currentLayer = null;
                        initCurrentLayer();
                    }
                } else if (id == R.id.iv_down) {
                    int index = binding.layoutLayers.indexOfChild(layer);
                    // Down moves the layer toward index 0, under the others; the bottom layer
                    // cannot move further down.
                    if (index > 0) {
                        binding.layoutLayers.removeViewAt(index);
                        layerAdapter.getData().remove(index);
                        index--;
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        binding.layoutLayers.addView(layer, index, params);
                        layerAdapter.getData().add(index, layer);
                        layerIndex = 0;
                        layerAdapter.notifyDataSetChanged();
                        currentLayer = null;
                        initCurrentLayer();
                    }
                } else if (id == R.id.iv_alpha) {
                    // The dialog starts from the layer's current alpha and applies every change
                    // immediately, refreshing the percentage shown in the list.
                    AlphaDialog dialog = new AlphaDialog(Drawing2ExActivity.this, new AlphaDialog.Callback() {
                        @Override
                        public void onAlphaChanged(float alpha) {
                            layer.setAlpha(alpha);
                            layerAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show(layer.getAlpha());
                }
            }
        };
        // Binds one row per layer and routes all of the row's buttons to the shared listener
        // above, which tells them apart by view id.
        layerAdapter = new BaseQuickAdapter<Drawing2View, BaseViewHolder>(R.layout.di_drawing2ex_item_layer) {
            @Override
            protected void convert(BaseViewHolder helper, Drawing2View item) {
                // Stored in every button's tag so the listener can find this row's layer in the
                // data list.
                int position = helper.getBindingAdapterPosition();
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.getTitle());
                tvTitle.setTag(position);
                tvTitle.setOnClickListener(onClickListener);
                ImageView ivVisibility = helper.getView(R.id.iv_visibility);
                ivVisibility.setSelected(item.getVisibility() == View.VISIBLE);
                ivVisibility.setTag(position);
                ivVisibility.setOnClickListener(onClickListener);
                ImageView ivLock = helper.getView(R.id.iv_lock);
                ivLock.setSelected(item.isLock());
                ivLock.setTag(position);
                ivLock.setOnClickListener(onClickListener);
                ImageView ivUp = helper.getView(R.id.iv_up);
                ivUp.setTag(position);
                ivUp.setOnClickListener(onClickListener);
                ImageView ivDown = helper.getView(R.id.iv_down);
                ivDown.setTag(position);
                ivDown.setOnClickListener(onClickListener);
                // Alpha is shown as a truncated percentage, for example 0.755 becomes 75%.
                int alpha = (int) (item.getAlpha() * 100);
                helper.setText(R.id.tv_alpha, alpha + "%");
                ImageView ivAlpha = helper.getView(R.id.iv_alpha);
                ivAlpha.setTag(position);
                ivAlpha.setOnClickListener(onClickListener);
                // Only the row whose position equals layerIndex shows the selection marker.
                helper.setGone(R.id.v_chk, position != layerIndex);
            }
        };
        // Tapping a row selects that layer; rebinding moves the marker and initCurrentLayer makes
        // it the editable target.
        layerAdapter.setOnItemClickListener((adapter, view, position) -> {
            layerIndex = position;
            layerAdapter.notifyDataSetChanged();
            initCurrentLayer();
        });
        binding.rvLayer.setAdapter(layerAdapter);
        // A reversed layout places data index 0, the bottom layer, at the bottom of the list, so
        // the list reads in the same order as the stack of layers.
        binding.rvLayer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));

        // 关闭图层窗口
        binding.ivLayerClose.setOnClickListener(view -> binding.layoutToolLayer.setVisibility(View.GONE));

        // 添加图层
        binding.ivLayerAdd.setOnClickListener(v -> {
            // The new layer goes on top, but the selection changes only when no layer was
            // selected, for example after the last layer was deleted.
            addNewLayer();
            if (currentLayer == null)
                initCurrentLayer();
        });

        // 删除图层
        binding.ivLayerDelete.setOnClickListener(v -> {
            if (currentLayer == null) {
                return;
            }
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("警告")
                    .setMessage("是否删除此图层")
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Removes the selected layer from both the view stack and the adapter
                            // data, then resets the selection to index 0; if no layers remain,
                            // currentLayer stays null.
                            binding.layoutLayers.removeView(currentLayer);
                            layerAdapter.getData().remove(currentLayer);
                            layerIndex = 0;
                            layerAdapter.notifyDataSetChanged();
                            currentLayer = null;
                            initCurrentLayer();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
            dialog.show();
            dialog.getWindow().setGravity(Gravity.CENTER);
        });

        // 初始化新图层
        if (currentLayer == null) {
            addNewLayer();
            initCurrentLayer();
        }
    }

    /**
     * Adds a full-size layer on top of the stack and at the end of the adapter data, keeping both
     * lists in step.
     */
    private void addNewLayer() {
        Drawing2View layer = new Drawing2View(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The number comes from the current child count, so with 2 layers the new one is titled
        // with 3.
        layer.setTitle("图层" + (binding.layoutLayers.getChildCount() + 1));
        // Not selected yet: only initCurrentLayer enables the layer that takes the touches.
        layer.setEnabled(false);
        binding.layoutLayers.addView(layer, params);
        layerAdapter.getData().add(layer);
        layerAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化当前图层，只有选中的图层可编辑
     */
    private void initCurrentLayer() {
        // If layerIndex is past the end of the data, currentLayer keeps its previous value, which
        // is null after a delete or a move. Example: with 3 layers and layerIndex 0, only the
        // bottom child is enabled.
        if (layerIndex <= layerAdapter.getData().size() - 1) {
            currentLayer = layerAdapter.getItem(layerIndex);
        }
        for (int i = 0; i < binding.layoutLayers.getChildCount(); i++) {
            Drawing2View child = (Drawing2View) binding.layoutLayers.getChildAt(i);
            child.setEnabled(layerIndex == i);
        }
    }

    @Override
    public void onBackPressed() {
        // While an image is being placed, Back acts like the cancel button instead of leaving the
        // screen.
        if (isImageOpen) {
            binding.ivImageClose.performClick();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 执行保存操作
     */
    private void onSave() {
        // With no layers there is nothing to save, so it shows a prompt and stops.
        if (binding.layoutLayers.getChildCount() == 0) {
            showMessage("请添加图层");
            return;
        }
        // The bottom layer's export sets the size of the output; a null export there is reported
        // as nothing to export and no saving starts.
        Drawing2View bottomLayer = (Drawing2View) binding.layoutLayers.getChildAt(0);
        Bitmap bottomBitmap = bottomLayer.export2Bitmap();
        if (bottomBitmap == null) {
            showMessage("暂无可导出的图片");
            return;
        }

        // Runs the compositing and the gallery write once on an io thread and reports the outcome
        // on the main thread.
        Observable.just(1)
                .doOnNext(i -> {
                    // An ARGB_8888 canvas keeps transparency, so areas no layer covers stay
                    // transparent.
                    Bitmap allLayerBitmap = Bitmap.createBitmap(bottomBitmap.getWidth(), bottomBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(allLayerBitmap);
                    // Child order is drawing order, so lower layers are painted first and covered
                    // by higher ones, each drawn at the origin with a null Paint.
                    for (int j = 0; j < binding.layoutLayers.getChildCount(); j++) {
                        Drawing2View v = (Drawing2View) binding.layoutLayers.getChildAt(j);
                        if (v.getVisibility() == Drawing2View.VISIBLE) {
                            Bitmap bmp = v.export2Bitmap();
                            // A visible layer whose export is null is skipped instead of stopping
                            // the save.
                            if (bmp != null)
                                canvas.drawBitmap(bmp, 0f, 0f, null);
                        }
                    }
                    if (allLayerBitmap != null)
                        MyUtil.saveBitmapToGallery(Drawing2ExActivity.this, allLayerBitmap);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the activity's compositeDisposable and
                        // shows the loading indicator before the work starts.
                        compositeDisposable.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(Integer o) {
                        cancelLoading();
                        showMessage("已保存到相册");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from compositing or saving ends up here; it hides the
                        // loading indicator and shows the exception message.
                        cancelLoading();
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
