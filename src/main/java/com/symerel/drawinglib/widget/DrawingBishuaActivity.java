/*
 * Runs a multi-layer drawing screen. Each layer is a Drawing3View stacked in layoutLayers, and
 * LayerAdapter2 keeps a parallel list whose selected index decides which view becomes
 * currentLayer. Bottom-bar buttons open dialogs for brush, color, eraser, shape, background and
 * sticker settings; the chosen values live in fields of the activity and go to currentLayer at
 * once, and again through initCurrentLayer whenever the selection changes. Inserted images and
 * stickers sit on an overlay view and are copied, with their matrices, into the current layer only
 * on confirm. The static editIsSaved flag is cleared by edits, set after a successful save, and
 * checked by onBackPressed; saving merges the visible layers into one bitmap on an IO thread.
 */
package com.symerel.drawinglib.widget;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.symerel.drawinglib.R;
import com.symerel.drawinglib.adapter.LayerAdapter2;
import com.symerel.drawinglib.databinding.DiBishuaActivityBinding;
import com.symerel.drawinglib.entity.BackgroundImageEntity;
import com.symerel.drawinglib.entity.EmojiEntity;
import com.symerel.drawinglib.util.ScreenSizeUtils;
import com.symerel.drawinglib.widget.drawing2.Drawing3View;
import com.symerel.drawinglib.widget.drawing2.paint.DiPaintData;
import com.symerel.drawinglib.widget.drawing2.paint.PaintClassify;
import com.symerel.drawinglib.widget.drawing2.paint.ShapeData;
import com.symerel.pictureselectorlib.PictureSelectorUtil;
import com.symerel.utillib.activity.BaseActivity;
import com.symerel.utillib.util.MyUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DrawingBishuaActivity extends BaseActivity<DiBishuaActivityBinding> {
    /**
     * Its data list holds the same Drawing3View objects as the children of layoutLayers, in the
     * same order, so a position in one is used as an index into the other; its index marks the
     * selected layer.
     */
    private LayerAdapter2 layerAdapter;
    /**
     * Null until initCurrentLayer resolves it, and set back to null during reorder and delete
     * before being resolved again; every setter path checks it, and it stays null once no layer is
     * left.
     */
    private Drawing3View currentLayer;

    // 形状
    public static boolean editIsSaved = false;
    /**
     * Used by initCurrentLayer and the shape-type click whenever a shape type is active; it starts
     * at 0, the first palette entry.
     */
    private int        shapeColorIndex     = 0;   // 形状颜色选中索引
    private int        shapePaintSize      = 30;  // 形状画笔大小
    /**
     * Applied by initCurrentLayer only while a shape type is active, but the granularity slider
     * pushes it to the layer at once whatever the type.
     */
    private int        shapePaintGranularity = 10;  // 形状画笔颗粒度
    private int        shapePaintAlpha     = 255; // 形状画笔透明度(0-255)
    /**
     * Like granularity, initCurrentLayer applies it only for shape types, while the checkbox sends
     * it straight to the layer.
     */
    private boolean    isHollow            = false; // 是否空心
    private BaseQuickAdapter<Integer, BaseViewHolder> shapeColorAdapter; // 形状颜色适配器
    private BaseQuickAdapter<PaintClassify, BaseViewHolder> paintClassifyAdapter; // 画笔分类适配器
    private BaseQuickAdapter<Integer, BaseViewHolder> bgColorAdapter;  // 背景颜色适配器
    private BaseQuickAdapter<BackgroundImageEntity, BaseViewHolder> bgImageAdapter;  // 背景图片适配器
    private BaseQuickAdapter<Integer, BaseViewHolder> paintColorAdapter;// 画笔颜色适配器
    private BaseQuickAdapter<EmojiEntity, BaseViewHolder> emojiAdapter; // 贴图适配器
    private List<Integer> shapeColors; // 形状颜色
    private List<Integer> paintColors; // 画笔颜色
    private List<EmojiEntity> emojiList;
    private List<BackgroundImageEntity> bgImages;
    /**
     * Index into bgColors for the selected layer. initCurrentLayer recomputes it from the layer's
     * own color, and it becomes -1 when a background image is picked or the layer's color matches
     * no palette entry, which stops the alpha slider from recoloring.
     */
    private int bgColorIndex;
    private List<Integer> bgColors;
    /**
     * These three flags record which overlay mode is open; onBackPressed checks them in this order
     * and closes that overlay instead of leaving the screen.
     */
    private boolean isImageOpen;
    private boolean isFacsimileOpen;
    private boolean isEmojiOpen;


    /**
     * One entry per layer, kept the same length and order as the adapter data: addNewLayer appends
     * -1 for no image, the delete callback removes by position, a move takes the entry along, and
     * picking an image stores its index at the selected position.
     */
    private List<Integer> bgImageIndexLayers; // 每个layer的背景图索引
    /**
     * Copy of the selected layer's entry, loaded by initCurrentLayer and used only to highlight a
     * thumbnail; -1 highlights none.
     */
    private int        bgImageIndex        = -1;  // 背景图索引
    private int        paintColorIndex     = 0;   // 画笔颜色选中索引
    /**
     * isShapeType treats 3 to 6 as shapes, onSetEraser stores 2, and the brush grid supplies the
     * rest; the value decides whether shape or brush settings reach the layer.
     */
    private int        currentPaintType    = Drawing3View.TYPE_NORMAL; // 当前画笔类型
    /**
     * Brush settings stay in these fields while a shape or the eraser is active, so choosing a
     * brush again puts them back on the layer.
     */
    private int        paintSize           = 30;  // 画笔大小
    private int        paintAlpha          = 255; // 画笔透明度(0-255)
    private int        eraserSize          = 30;  // 橡皮檫大小
    /**
     * Kept beside paintAlpha so the plus and minus buttons step in whole percent; for example 100%
     * maps to 255, and one step down gives (int)(99 * 2.55) = 252.
     */
    private int        paintAlphaPercent   = 100; // 画笔透明度百分比
    private int        bgColorAlpha        = 0; // 背景颜色透明度(0-100)
    /**
     * Index of the expanded category in the brush dialog; it is a field, so reopening the dialog
     * shows the same category expanded.
     */
    private int        paintClassifyIndex;   // 画笔分类索引
    /**
     * initData must run before the first initCurrentLayer, because that reads shapeColors and
     * paintColors by index; layerAdapter must exist before the default layer is added, because
     * addNewLayer writes into its data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // A fresh canvas counts as saved, so leaving it asks nothing; any later edit clears this
        // flag.
        DrawingBishuaActivity.editIsSaved = true;

        // 左上角返回
        binding.ivBack.setOnClickListener(v -> onBackPressed());

        // 右上角保存
        binding.ivSave.setOnClickListener(v -> {
            // From Android Q on, saving starts directly; older versions first request the storage
            // permission through XXPermissions and save only from onGranted.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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
                                showMessage("此功能需要存储权限");
                                // On a permanent denial the user is sent to the system permission
                                // page; otherwise only the message is shown and nothing is saved.
                                if (never) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(DrawingBishuaActivity.this, permissions);
                                }
                            }
                        });
            }

        });

        // 底下画笔
        binding.ivPaint.setOnClickListener(v -> {
            showPaintControlDialog();
        });

        // 底下插入图片
        binding.stickView.setEnabled(false);
        // Both overlay sticker views start disabled so they don't take touches meant for the
        // layers; each mode enables its own view only while it is open.
        binding.stickView2.setEnabled(false);
        binding.ivImage.setOnClickListener(v -> {
            // Inserting an image needs a selected layer, because confirming copies the placed
            // stickers into currentLayer; it is also refused while facsimile mode is showing.
            if(currentLayer == null) {
                showMessage("请选择图层");
                return;
            }
            if(binding.layoutFacsimile.getVisibility() == View.VISIBLE) {
                showMessage("请先退出临摹模式");
                return;
            }
            PictureSelectorUtil.selectSingleImage(this, true, path -> {
                // The picked file is decoded at full size and placed on stickView for positioning;
                // the layer itself is not touched until the done button.
                Bitmap              bitmap   = BitmapFactory.decodeFile(path);
                isImageOpen = true;
                binding.stickView.setEnabled(true);
                binding.layoutImage.setVisibility(View.VISIBLE);
                binding.layoutTitle.setVisibility(View.GONE);
                binding.layoutEmoji.setVisibility(View.GONE);
                binding.stickView.addBitmap(bitmap);
            });
        });

        // 插入图片关闭
        binding.ivImageClose.setOnClickListener(v -> {
            // Cancel empties the overlay and leaves the layer as it was; onBackPressed also
            // reaches this path while isImageOpen is set.
            isImageOpen = false;
            binding.stickView.setEnabled(false);
            binding.layoutImage.setVisibility(View.GONE);
            binding.layoutTitle.setVisibility(View.VISIBLE);
            binding.stickView.getItems().clear();
        });

        // 插入图片完成
        binding.ivImageDone.setOnClickListener(v -> {
            isImageOpen = false;
            binding.stickView.setEnabled(false);
            binding.layoutImage.setVisibility(View.GONE);
            binding.layoutTitle.setVisibility(View.VISIBLE);
            // Each sticker goes into the current layer with its own transform matrix, so the
            // position, scale and rotation set on the overlay are kept; the overlay is then
            // emptied for the next use.
            List<StickerItem> items = binding.stickView.getItems();
            for(int j = 0; j < items.size(); j++) {
                StickerItem stickerItem = items.get(j);
                currentLayer.addBitmap(stickerItem.getBitmap(), stickerItem.getMatrix());
            }
            binding.stickView.getItems().clear();
            editIsSaved = false; // 画布内容改变
        });

        // 底下临摹
        binding.ivFacsimile.setOnClickListener(v -> {
            // Facsimile puts a reference image on the second overlay; unlike insert-image it needs
            // no selected layer, and nothing on stickView2 is ever copied into a layer.
            PictureSelectorUtil.selectSingleImage(this, true, path -> {
                Bitmap              bitmap   = BitmapFactory.decodeFile(path);
                isFacsimileOpen = true;
                binding.stickView2.setEnabled(true);
                binding.layoutFacsimile.setVisibility(View.VISIBLE);
                binding.layoutTitle.setVisibility(View.GONE);
                binding.stickView2.addBitmap(bitmap);
            });
        });

        // 临摹关闭
        binding.ivFacsimileClose.setOnClickListener(v -> {
            // Closing removes the reference image and restores the title bar; onBackPressed
            // triggers this while isFacsimileOpen is set.
            isFacsimileOpen = false;
            binding.stickView2.setEnabled(false);
            binding.layoutFacsimile.setVisibility(View.GONE);
            binding.layoutTitle.setVisibility(View.VISIBLE);
            binding.stickView2.getItems().clear();
        });

        // 临摹改位置
        binding.ivFacsimileChangeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables touches on the reference overlay and shows the frame of its current
                // item so the image can be moved again; with no current item only the view is
                // enabled.
                binding.stickView2.setEnabled(true);
                if(binding.stickView2.getCurrentItem() != null) {
                    binding.stickView2.getCurrentItem().setEnableFrame(true);
                }
            }
        });

        // 底下颜色设置
        binding.ivColor.setOnClickListener(v -> {
                showPaintColorDialog();
        });

        // 底下橡皮擦
        binding.ivEraser.setOnClickListener(v -> {
            showEraserDialog();
        });

        // 底下贴纸
        binding.ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two checks as insert-image, since confirming stickers also writes into
                // currentLayer.
                if(currentLayer == null) {
                    showMessage("请选择图层");
                    return;
                }
                if(binding.layoutFacsimile.getVisibility() == View.VISIBLE) {
                    showMessage("请先退出临摹模式");
                    return;
                }
                showEmojiDialog();
            }
        });

        // 底下形状
        binding.ivShape.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showShapeDialog();
            }
        });

        // 底下背景设置
        binding.ivBackground.setOnClickListener(v -> {
            // The background dialog writes colors and images into currentLayer and relies on the
            // indices initCurrentLayer loaded for it, so a selected layer is required.
            if(currentLayer == null) {
                showMessage("请选择图层");
                return;
            }
            showBackgroundColorDialog();
        });

        // 底下图层设置
        binding.ivLayer.setOnClickListener(v -> {
            // Toggles the layer panel; the layers themselves are not changed.
            if(binding.layoutToolLayer.getVisibility() == View.VISIBLE) {
                binding.layoutToolLayer.setVisibility(View.GONE);
            } else {
                binding.layoutToolLayer.setVisibility(View.VISIBLE);
            }
        });

        // 图层设置里的图层显示
        layerAdapter = new LayerAdapter2(this, new ArrayList<>(), new LayerAdapter2.Callback() {
            // The callbacks keep three things in step: child order in layoutLayers, the adapter
            // data list and bgImageIndexLayers. On select, initCurrentLayer reads the adapter's
            // own index, so the position argument is not used here.
            @Override
            public void onSelect(int position, Drawing3View layer) {
                initCurrentLayer();
            }

            @Override
            public void onTitleClick(int position, Drawing3View layer) {
                EditText etTitle = new EditText(DrawingBishuaActivity.this);
                etTitle.setGravity(Gravity.CENTER);
                etTitle.setText(layer.getTitle());
                AlertDialog alertDialog = new AlertDialog.Builder(DrawingBishuaActivity.this)
                        .setTitle("重命名")
                        .setMessage("请输入图层名称")
                        .setView(etTitle)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // An empty name leaves the title unchanged and only shows a
                                // message; otherwise the title is set on the view and the list
                                // refreshed to show it.
                                String title = etTitle.getText().toString();
                                if(TextUtils.isEmpty(title)) {
                                    showMessage("请输入图层名称");
                                    return;
                                }
                                dialog.dismiss();
                                layer.setTitle(title);
                                layerAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                alertDialog.show();
                alertDialog.getWindow().setGravity(Gravity.CENTER);
            }

            @Override
            public void onLeftClick(int position, Drawing3View layer) {
                // 当前layer在layout中的位置
                int indexOfChild = binding.layoutLayers.indexOfChild(layer);
                // Uses the child index in the container instead of the adapter position, relying
                // on both lists sharing one order; at index 0 nothing happens.
                if(indexOfChild > 0) {
                    // 上移
                    // 先移除原位置的
                    binding.layoutLayers.removeViewAt(indexOfChild);
                    // Removing and then reinserting at one less swaps the layer with its neighbor;
                    // for example a layer at child 2 ends at child 1, drawn beneath the one now at
                    // 2, since FrameLayout draws later children on top.
                    layerAdapter.getData().remove(indexOfChild);
                    // 再添加到上一个位置
                    int index = indexOfChild - 1;
                    // MATCH_PARENT for both dimensions, the same params addNewLayer uses.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    binding.layoutLayers.addView(layer, index, params);
                    layerAdapter.getData().add(index, layer);
                    bgImageIndexLayers.add(index, bgImageIndexLayers.remove(indexOfChild));
                    // After a move the selection jumps to position 0, and currentLayer is cleared
                    // so initCurrentLayer reloads settings and enabled states for whichever layer
                    // is now first.
                    layerAdapter.setIndex(0);
                    layerAdapter.notifyDataSetChanged();
                    currentLayer = null;
                    initCurrentLayer();
                }
            }

            @Override
            public void onRightClick(int position, Drawing3View layer) {
                // 当前layer在layout中的位置
                int indexOfChild = binding.layoutLayers.indexOfChild(layer);
                // The last child cannot move further, so nothing happens there.
                if(indexOfChild < binding.layoutLayers.getChildCount() - 1) {
                    // 下移
                    // 先移除原位置的
                    binding.layoutLayers.removeViewAt(indexOfChild);
                    // Same remove-then-insert step as the other direction; a layer at child 0 of 3
                    // ends at child 1 and is drawn above the one now at 0.
                    layerAdapter.getData().remove(indexOfChild);
                    // 再添加到下一个位置
                    int index = indexOfChild + 1;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    binding.layoutLayers.addView(layer, index, params);
                    layerAdapter.getData().add(index, layer);
                    bgImageIndexLayers.add(index, bgImageIndexLayers.remove(indexOfChild));
                    layerAdapter.setIndex(0);
                    layerAdapter.notifyDataSetChanged();
                    currentLayer = null;
                    initCurrentLayer();
                }
            }

            @Override
            public void onDeleteClick(int position, Drawing3View layer) {
                AlertDialog alertDialog = new AlertDialog.Builder(DrawingBishuaActivity.this)
                        .setTitle("警告")
                        .setMessage("是否删除此图层")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // 删除当前layer
                                binding.layoutLayers.removeView(layer);
                                // remove(int) drops the entry at that index so the list stays
                                // aligned with the adapter. After the reset to 0, if the last
                                // layer was deleted the data list is empty, initCurrentLayer's
                                // range check fails and currentLayer stays null, so tools needing
                                // a layer show their message.
                                bgImageIndexLayers.remove(position);
                                layerAdapter.getData().remove(layer);
                                layerAdapter.setIndex(0);
                                layerAdapter.notifyDataSetChanged();
                                currentLayer = null;
                                initCurrentLayer();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                alertDialog.show();
                alertDialog.getWindow().setGravity(Gravity.CENTER);
            }

            @Override
            public void onAlphaClick(int position, Drawing3View layer) {
                // The dialog starts from the view's current alpha and writes every change straight
                // to the layer view; layer alpha is kept only on the view.
                new AlphaDialog(DrawingBishuaActivity.this, new AlphaDialog.Callback() {
                    @Override
                    public void onAlphaChanged(float alpha) {
                        layer.setAlpha(alpha);
                        layerAdapter.notifyDataSetChanged();
                    }
                }).show(layer.getAlpha());
            }

            @Override
            public void onAddLayer() {
                // Adding from the list only selects when nothing is selected, so an existing
                // selection stays as it is.
                addNewLayer();
                if(currentLayer == null) {
                    initCurrentLayer();
                }
            }
        });
        binding.rvLayer.setAdapter(layerAdapter);
        binding.rvLayer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // 新增图层
        binding.cvAddLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onAddLayer this always runs initCurrentLayer, which reapplies the current
                // tool settings to the selected layer; the adapter index is not changed here.
                addNewLayer();
                initCurrentLayer();
            }
        });

        // 没有图层，就默认添加一个
        if(currentLayer == null) {
            // On creation currentLayer is always null at this point, so exactly one layer is
            // created and selected.
            addNewLayer();
            initCurrentLayer();
        }
    }

    /**
     * Fills the palettes and resource-name lists the dialogs use; it must run before any dialog or
     * initCurrentLayer, which index these lists.
     */
    public void initData() {
        //形状颜色
        shapeColors = new ArrayList<Integer>();
        // Brush and shape palettes hold the same 31 colors in the same order, so a color index
        // means the same color in either.
        shapeColors.add(Color.parseColor("#000000"));
        shapeColors.add(Color.parseColor("#FFFFFF"));
        shapeColors.add(Color.parseColor("#f53131"));
        shapeColors.add(Color.parseColor("#f531bb"));
        shapeColors.add(Color.parseColor("#c031f5"));
        shapeColors.add(Color.parseColor("#7b31f5"));
        shapeColors.add(Color.parseColor("#313af5"));
        shapeColors.add(Color.parseColor("#3196f5"));
        shapeColors.add(Color.parseColor("#31e0f5"));
        shapeColors.add(Color.parseColor("#31f5bb"));
        shapeColors.add(Color.parseColor("#31f57f"));
        shapeColors.add(Color.parseColor("#36f531"));
        shapeColors.add(Color.parseColor("#a4f531"));
        shapeColors.add(Color.parseColor("#eef531"));
        shapeColors.add(Color.parseColor("#f5c531"));
        shapeColors.add(Color.parseColor("#f58931"));
        shapeColors.add(Color.parseColor("#f53f31"));
        shapeColors.add(Color.parseColor("#952f2f"));
        shapeColors.add(Color.parseColor("#952f61"));
        shapeColors.add(Color.parseColor("#912f95"));
        shapeColors.add(Color.parseColor("#6d2f95"));
        shapeColors.add(Color.parseColor("#3726a1"));
        shapeColors.add(Color.parseColor("#2643a1"));
        shapeColors.add(Color.parseColor("#267aa1"));
        shapeColors.add(Color.parseColor("#26a180"));
        shapeColors.add(Color.parseColor("#26a15a"));
        shapeColors.add(Color.parseColor("#2fa126"));
        shapeColors.add(Color.parseColor("#6ba126"));
        shapeColors.add(Color.parseColor("#a19d26"));
        shapeColors.add(Color.parseColor("#a16626"));
        shapeColors.add(Color.parseColor("#a13726"));

        //画笔颜色
        paintColors = new ArrayList<Integer>();
        paintColors.add(Color.parseColor("#000000"));
        paintColors.add(Color.parseColor("#FFFFFF"));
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

        //背景颜色
        bgColors = new ArrayList<Integer>();
        // Entry 0 is fully transparent and handled specially: onBgColorChanged writes
        // Color.TRANSPARENT for it, and the adapter shows a picture instead of a swatch. The other
        // entries are opaque, giving 32 entries, one more than the brush palette.
        bgColors.add(Color.parseColor("#00000000"));
        bgColors.add(Color.parseColor("#FFFFFF"));
        bgColors.add(Color.parseColor("#000000"));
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

        // 贴图
        emojiList = new ArrayList<EmojiEntity>();
        // Builds 148 name pairs, thumbnail and full image with the same number; getRes resolves
        // them as mipmap resources by name.
        for(int i = 1; i <= 148; i++) {
            emojiList.add(new EmojiEntity("stickerthumb" + i, "sticker" + i));
        }

        //背景图片
        bgImages = new ArrayList<BackgroundImageEntity>();
        // j runs from 0 to 46 inclusive, so there are 47 entries; small names feed the thumbnails
        // and big names go to setBgResource through getResId.
        for(int j = 0; j <= 46; j++) {
            bgImages.add(new BackgroundImageEntity("smallpaper" + j, "bigpaper" + j));
        }
    }

    /**
     * Reads bgColorAdapter, so it only works after the background dialog has created that adapter.
     * The palette color's alpha is replaced by the slider percent: 40% gives (int)(40 * 2.55) =
     * 102.
     */
    private void onBgColorChanged() {
        if(bgColorIndex == 0) {
            // 全透明
            if(currentLayer != null) {
                currentLayer.setBgColor(Color.TRANSPARENT);
            }
        } else {
            if(currentLayer != null) {
                int color = bgColorAdapter.getItem(bgColorIndex);
                int r     = Color.red(color);
                int g     = Color.green(color);
                int b     = Color.blue(color);
                color = Color.argb((int) (bgColorAlpha * 2.55f), r, g, b);
                currentLayer.setBgColor(color);
            }
        }
    }

    /**
     * Reads through paintColorAdapter, so it only works once the color dialog has built it; only
     * the color changes, not type, width or alpha.
     */
    private void onPaintColorChanged() {
        int paintColor = paintColorAdapter.getItem(paintColorIndex);
        if(currentLayer != null) {
            currentLayer.setPaintColor(paintColor);
        }
    }

    /**
     * Sends the value of whichever slider is passed, brush or shape, as stroke width; callers
     * decide whether it matches the active type.
     */
    private void onPaintSizeChanged(AppCompatSeekBar sb) {
        int paintSize = sb.getProgress();
        if(currentLayer != null) {
            currentLayer.setStrokeWidth(paintSize);
        }
    }

    /**
     * The slider value is sent as a 0–255 alpha; the percent label is worked out by the caller.
     */
    private void onPaintAlphaChanged(AppCompatSeekBar sb) {
        int paintAlpha = sb.getProgress();
        if(currentLayer != null) {
            currentLayer.setPaintAlpha(paintAlpha);
        }
    }

    /**
     * Pushes currentPaintType, which callers set before calling; with no layer it stays in the
     * field for initCurrentLayer.
     */
    private void onPaintTypeChanged() {
        if(currentLayer != null) {
            currentLayer.setPaintType(currentPaintType);
        }
    }

    /**
     * 使用橡皮擦
     */
    private void onSetEraser() {
        // Storing 2 in the field as well means initCurrentLayer hands the eraser type on to any
        // layer selected later.
        currentPaintType = Drawing3View.TYPE_ERASER;
        if(currentLayer != null) {
            currentLayer.setPaintType(Drawing3View.TYPE_ERASER);
            currentLayer.setStrokeWidth(eraserSize);
        }
    }

    /**
     * Changes only the width; the eraser type itself is set by onSetEraser when the dialog closes.
     */
    private void onEraserSizeChanged() {
        if(currentLayer != null) {
            currentLayer.setStrokeWidth(eraserSize);
        }
    }

    /**
     * Titles come from the child count, so two existing layers give suffix 3, and after deletions
     * a number can repeat. The new view is appended last, so it draws on top, but it is not
     * selected here.
     */
    private void addNewLayer() {
        // 添加一个图层
        Drawing3View layoutLayer = new Drawing3View(DrawingBishuaActivity.this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutLayer.setTitle("图层" + (binding.layoutLayers.getChildCount() + 1));
        // Not selected yet: only initCurrentLayer enables the layer that takes the touches.
        layoutLayer.setEnabled(false);
        binding.layoutLayers.addView(layoutLayer, layoutParams);
        layerAdapter.getData().add(layoutLayer);
        layerAdapter.notifyDataSetChanged();

        // Created on first use, which is the default layer added in onCreate; each layer gets -1,
        // meaning no background image.
        if(bgImageIndexLayers == null) bgImageIndexLayers = new ArrayList<>();
        bgImageIndexLayers.add(-1);
    }

    /**
     * The range check fails only when the data list is empty; then currentLayer keeps its value
     * and the enable loop still runs over the container's children.
     */
    private void initCurrentLayer() {
        if(layerAdapter.getIndex() <= layerAdapter.getData().size() - 1) {
            currentLayer = layerAdapter.getData().get(layerAdapter.getIndex());
            int bgColor = currentLayer.getBgColor();
            // Turns the stored 0–255 alpha into the slider's 0–100 scale; 127 gives (int)(127 /
            // 2.55) = 49.
            bgColorAlpha = (int) (Color.alpha(bgColor) / 2.55f);
            int r = Color.red(bgColor);
            int g = Color.green(bgColor);
            int b = Color.blue(bgColor);
            // Alpha is stripped so the color can be found in the opaque palette; transparent stays
            // 0 and matches entry 0, and a color outside the palette gives -1.
            if(bgColor != Color.TRANSPARENT) bgColor = Color.rgb(r, g, b);
            // The active tool's settings go onto the newly selected layer so drawing continues
            // with the same tool; shape types take the shape color, size and alpha, all others the
            // brush ones, except that the eraser keeps its own size.
            currentLayer.setPaintColor(isShapeType(currentPaintType) ? shapeColors.get(shapeColorIndex) : paintColors.get(paintColorIndex));
            currentLayer.setPaintType(currentPaintType);
            currentLayer.setStrokeWidth(isShapeType(currentPaintType) ? shapePaintSize : currentPaintType == Drawing3View.TYPE_ERASER ? eraserSize : paintSize);
            currentLayer.setPaintAlpha(isShapeType(currentPaintType) ? shapePaintAlpha : paintAlpha);
            if(isShapeType(currentPaintType)) {
                currentLayer.setHollow(isHollow);
                currentLayer.setShapePaintGranularity(shapePaintGranularity);
            }
            bgColorIndex = bgColors.indexOf(bgColor);
            // Loads this layer's saved background-image choice for the highlight in the background
            // dialog.
            bgImageIndex = bgImageIndexLayers.get(layerAdapter.getIndex());
        }
        // 设置图层禁用高亮（编辑）模式
        for(int i = 0; i < binding.layoutLayers.getChildCount(); i++) {
            // Only the child whose position equals the adapter index is enabled, which again
            // relies on both lists sharing one order.
            Drawing3View l = (Drawing3View) binding.layoutLayers.getChildAt(i);
            l.setEnabled(layerAdapter.getIndex() == i);
        }
    }

    @Override
    public void onBackPressed() {
        // Open overlays are closed first through their close buttons, so back never leaves the
        // screen while a sticker or reference image is being placed.
        if(isImageOpen) {
            binding.ivImageClose.performClick();
        } else if(isFacsimileOpen) {
            binding.ivFacsimileClose.performClick();
        } else if(isEmojiOpen) {
            binding.ivEmojiClose.performClick();
        } else if(editIsSaved) {
            super.onBackPressed();
        } else {
            // Unsaved edits ask before leaving; the positive button finishes the activity
            // directly.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提醒");
            builder.setMessage("新绘制的内容未保存到相册，确定退出？（右上角保存）");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams windowAttributes = window.getAttributes();
            // The dialog is widened to 90% of the screen, and the buttons are colored only after
            // show(), because AlertDialog.getButton returns null before the dialog is shown.
            windowAttributes.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.9f);
            window.setAttributes(windowAttributes);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.text_orange));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.text_orange));
        }
    }

    private void onSave() {
        // With no layers there is nothing to merge, so only a message is shown.
        if(binding.layoutLayers.getChildCount() == 0) {
            showMessage("请添加图层");
            return;
        }
        // 合并图层为图片
        Observable.just(1)
                .doOnNext(integer -> {
                    // The first layer's export only sets the output size; every visible layer is
                    // then drawn at 0,0 in child order, so later layers cover earlier ones and
                    // hidden ones are left out. This block runs on the IO thread chosen by
                    // subscribeOn.
                    Bitmap mergeBitmap = ((Drawing3View)binding.layoutLayers.getChildAt(0)).export2Bitmap();
                    Bitmap output = Bitmap.createBitmap(mergeBitmap.getWidth(),
                            mergeBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    output.setHasAlpha(true);
                    Canvas canvas = new Canvas(output);
                    // Clearing to transparent keeps areas not covered by any layer transparent in
                    // the saved image.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                    for(int i = 0; i < binding.layoutLayers.getChildCount(); i++) {
                        Drawing3View l = (Drawing3View) binding.layoutLayers.getChildAt(i);
                        if(l.getVisibility() == View.VISIBLE) {
                            canvas.drawBitmap(l.export2Bitmap(), 0, 0, null);
                        }
                    }

                    if(output != null) {
                        MyUtil.saveBitmapToGallery(this, output);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to compositeDisposable from the base activity,
                        // and the loading indicator stays until onNext or onError.
                        compositeDisposable.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        cancelLoading();
                        // Only a finished merge and gallery save marks the drawing as saved; any
                        // exception lands in onError and leaves the flag as it was.
                        editIsSaved = true;
                        showMessage("已保存到相册");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is removed either way, and the exception's own
                        // message is shown.
                        cancelLoading();
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a new dialog on every call; its views are looked up after show() so the inflated
     * content is already attached to the window.
     */
    public void showPaintControlDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.paint_control_dialog, null);
        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setView(view)
                .create();
        Window window = alertDialog.getWindow();
        alertDialog.show();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // 画笔大小
        AppCompatSeekBar sbPaintSize = window.findViewById(R.id.sb_paint_size);
        // 透明
        AppCompatSeekBar sbPaintAlpha = window.findViewById(R.id.sb_paint_alpha);
        // 画笔类型
        RecyclerView rvPaintType = window.findViewById(R.id.rv_paint_type);

        ImageView paint_size_minus = window.findViewById(R.id.paint_size_minus);
        ImageView paint_size_plus = window.findViewById(R.id.paint_size_plus);
        ImageView paint_alpha_minus = window.findViewById(R.id.paint_alpha_minus);
        ImageView paint_alpha_plus = window.findViewById(R.id.paint_alpha_plus);
        TextView tv_paint_size = window.findViewById(R.id.tv_paint_size);
        TextView tv_paint_alpha = window.findViewById(R.id.tv_paint_alpha);

        // 画笔大小
        sbPaintSize.setProgress(paintSize);
        // Slider and label start from paintSize; slider changes apply only when the finger lifts.
        tv_paint_size.setText(String.valueOf(paintSize));
        sbPaintSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // While a shape is active the brush slider only stores the value; it reaches the
                // layer when a brush is picked again, because that click pushes paintSize.
                if(!isShapeType(currentPaintType)) {
                    onPaintSizeChanged(sbPaintSize);
                }
                paintSize = sbPaintSize.getProgress();
                tv_paint_size.setText(String.valueOf(sbPaintSize.getProgress()));
            }
        });

        // 画笔透明度
        sbPaintAlpha.setProgress(paintAlpha);
        // The label shows the percent field, not the raw slider value, so it matches the plus and
        // minus steps.
        tv_paint_alpha.setText(String.valueOf(paintAlphaPercent) + "%");
        sbPaintAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(!isShapeType(currentPaintType)) {
                    onPaintAlphaChanged(sbPaintAlpha);
                }
                paintAlpha = sbPaintAlpha.getProgress();
                // The label and percent field come from the raw value; for example 200 gives
                // (int)(200 / 2.55) = 78%.
                tv_paint_alpha.setText(String.valueOf((int)(paintAlpha / 2.55)) + "%");
                paintAlphaPercent = (int) (paintAlpha / 2.55);
            }
        });

        // 画笔大小-
        paint_size_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps one unit at a time, never below 0, and applies the width at once whatever
                // the active type.
                sbPaintSize.setProgress(sbPaintSize.getProgress() > 0 ? sbPaintSize.getProgress() - 1 : sbPaintSize.getProgress());
                tv_paint_size.setText(String.valueOf(sbPaintSize.getProgress()));
                onPaintSizeChanged(sbPaintSize);
                paintSize = sbPaintSize.getProgress();
            }
        });
        // 画笔大小+
        paint_size_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Never goes above 500; the width is applied and stored the same way as for the
                // minus button.
                sbPaintSize.setProgress(sbPaintSize.getProgress() < 500 ? sbPaintSize.getProgress() + 1 : sbPaintSize.getProgress());
                tv_paint_size.setText(String.valueOf(sbPaintSize.getProgress()));
                onPaintSizeChanged(sbPaintSize);
                paintSize = sbPaintSize.getProgress();
            }
        });
        // 画笔透明度-
        paint_alpha_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pre-decrement changes paintAlphaPercent before the conversion: 50% becomes
                // 49, giving (int)(49 * 2.55) = 124; at 0 the slider keeps its value.
                sbPaintAlpha.setProgress(paintAlphaPercent > 0 ? (int) (--paintAlphaPercent * 2.55) : sbPaintAlpha.getProgress());
                onPaintAlphaChanged(sbPaintAlpha);
                paintAlpha = sbPaintAlpha.getProgress();
                tv_paint_alpha.setText(String.valueOf(paintAlphaPercent) + "%");
            }
        });
        // 画笔透明度+
        paint_alpha_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 100% the percent stays and the slider keeps its value; otherwise 49% steps to
                // 50% and (int)(50 * 2.55) = 127.
                sbPaintAlpha.setProgress(paintAlphaPercent < 100 ? (int) (++paintAlphaPercent * 2.55) : sbPaintAlpha.getProgress());
                onPaintAlphaChanged(sbPaintAlpha);
                paintAlpha = sbPaintAlpha.getProgress();
                tv_paint_alpha.setText(String.valueOf(paintAlphaPercent) + "%");
            }
        });
        
        // 画笔类型

        List<PaintClassify> paintClassifies = new ArrayList<>();
        // The four category headers line up by index with the four lists added to paintList below.
        paintClassifies.add(new PaintClassify("常规画笔", false));
        paintClassifies.add(new PaintClassify("艺术画笔", false));
        paintClassifies.add(new PaintClassify("勾线画笔", false));
        paintClassifies.add(new PaintClassify("绘画肌理", false));

        List<List<DiPaintData>> paintList = new ArrayList<>();
        List<DiPaintData> basicPaints = new ArrayList<>();
        // Each DiPaintData pairs a paint type id with its icon; the id is what becomes
        // currentPaintType when tapped.
        basicPaints.add(new DiPaintData(Drawing3View.TYPE_NORMAL, R.mipmap.icon_pencil));
        basicPaints.add(new DiPaintData(Drawing3View.TYPE_PEN, R.mipmap.icon_pen));
        basicPaints.add(new DiPaintData(Drawing3View.TYPE_BRUSH, R.mipmap.icon_mark));
        basicPaints.add(new DiPaintData(Drawing3View.TYPE_MAO, R.mipmap.icon_gouache));

        List<DiPaintData> artPaints = new ArrayList<>();
        artPaints.add(new DiPaintData(Drawing3View.TYPE_MAGIC, R.mipmap.icon_magic));
        artPaints.add(new DiPaintData(Drawing3View.TYPE_LEAF, R.mipmap.icon_leaf));
        artPaints.add(new DiPaintData(Drawing3View.TYPE_PLANT, R.mipmap.icon_plant));
        artPaints.add(new DiPaintData(Drawing3View.TYPE_CONCRETE, R.mipmap.icon_concrete));
        artPaints.add(new DiPaintData(Drawing3View.TYPE_FIRE, R.mipmap.icon_fire));

        List<DiPaintData> linePaints = new ArrayList<>();
        linePaints.add(new DiPaintData(Drawing3View.TYPE_THICK_PENCIL, R.mipmap.icon_thick_pencil));
        linePaints.add(new DiPaintData(Drawing3View.TYPE_CARBON_PENCIL, R.mipmap.icon_carbon_pencil));
        linePaints.add(new DiPaintData(Drawing3View.TYPE_JIHAO_PEN, R.mipmap.icon_jihao_pen));
        linePaints.add(new DiPaintData(Drawing3View.TYPE_ART, R.mipmap.icon_art));

        List<DiPaintData> texturePaints = new ArrayList<>();
        texturePaints.add(new DiPaintData(Drawing3View.TYPE_CRAYON, R.mipmap.icon_crayon));
        texturePaints.add(new DiPaintData(Drawing3View.TYPE_INK, R.mipmap.icon_ink));
        texturePaints.add(new DiPaintData(Drawing3View.TYPE_INK_PAINT, R.mipmap.icon_ink_paint));
        texturePaints.add(new DiPaintData(Drawing3View.TYPE_GANSHUA, R.mipmap.icon_ganshua));

        paintList.add(basicPaints);
        paintList.add(artPaints);
        paintList.add(linePaints);
        paintList.add(texturePaints);

        // Replaced on every dialog opening; each category row nests its own grid of brushes.
        paintClassifyAdapter = new BaseQuickAdapter<PaintClassify, BaseViewHolder>(R.layout.paint_classify_item, paintClassifies) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, PaintClassify paintClassify) {
                RecyclerView rvPaintClassifyRecycler = holder.getView(R.id.paint_classify_recycler);
                holder.setText(R.id.paint_classify_name, paintClassify.getClassifyName());

                // Only the category matching paintClassifyIndex shows its grid; tapping a header
                // changes that index and rebinds every row.
                if(paintClassifyIndex == holder.getBindingAdapterPosition()) {
                    holder.setTextColor(R.id.paint_classify_name, getResources().getColor(R.color.text_orange));
                    holder.setImageResource(R.id.paint_classify_icon, R.mipmap.icon_folder_sel);
                    rvPaintClassifyRecycler.setVisibility(View.VISIBLE);
                } else {
                    holder.setTextColor(R.id.paint_classify_name, getResources().getColor(R.color.black));
                    holder.setImageResource(R.id.paint_classify_icon, R.mipmap.icon_folder_unsel);
                    rvPaintClassifyRecycler.setVisibility(View.GONE);
                }

                // A new inner adapter is built on each bind over that category's list, and the
                // check mark shows on the item whose type equals currentPaintType.
                BaseQuickAdapter adapter = new BaseQuickAdapter<DiPaintData, BaseViewHolder>(R.layout.di_drawing2_item_paint_type, paintList.get(holder.getBindingAdapterPosition())) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, DiPaintData paint) {
                        holder.setImageResource(R.id.iv_image, paint.image);
                        holder.setGone(R.id.v_chk, currentPaintType != paint.paintType);
                    }
                };
                adapter.setOnItemClickListener((adapter1, view1, i) -> {
                    // Brush width, alpha and color are pushed before the type changes, since a
                    // shape or the eraser may have left other values on the layer.
                    if(currentLayer != null) {
                        currentLayer.setStrokeWidth(paintSize);
                        currentLayer.setPaintAlpha(paintAlpha);
                        currentLayer.setPaintColor(paintColors.get(paintColorIndex));
                    }
                    // holder here is the category row's holder, so its position picks the list and
                    // i picks the brush within it.
                    currentPaintType = paintList.get(holder.getBindingAdapterPosition()).get(i).paintType;
                    adapter.notifyDataSetChanged();
                    onPaintTypeChanged();
                });
                rvPaintClassifyRecycler.setAdapter(adapter);
                rvPaintClassifyRecycler.setLayoutManager(new GridLayoutManager(alertDialog.getContext(), 4));
            }
        };
        paintClassifyAdapter.setOnItemClickListener((adapter1, view1, i) -> {
            paintClassifyIndex = i;
            paintClassifyAdapter.notifyDataSetChanged();
        });

        rvPaintType.setAdapter(paintClassifyAdapter);
        rvPaintType.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Replaces paintColorAdapter on every call; onPaintColorChanged reads through it.
     */
    public void showPaintColorDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.paint_color_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        Window window = alertDialog.getWindow();
        alertDialog.show();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        RecyclerView rv_paint_color = window.findViewById(R.id.rv_paint_color);
        paintColorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_drawing2_item_paint_color, paintColors) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, Integer integer) {
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                // Only position 1, the white swatch, gets a frame so it stays visible.
                holder.setGone(R.id.v_frame, bindingAdapterPosition != 1);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(integer);
                holder.setImageDrawable(R.id.iv_image, gradientDrawable);
                holder.setGone(R.id.v_chk, paintColorIndex != bindingAdapterPosition);
            }
        };
        paintColorAdapter.setOnItemClickListener((adapter1, view1, i) -> {
            paintColorIndex = i;
            paintColorAdapter.notifyDataSetChanged();
            // While a shape is active the brush color is only stored; it reaches the layer when a
            // brush is picked or a layer is selected.
            if(!isShapeType(currentPaintType)) {
                onPaintColorChanged();
            }
        });
        rv_paint_color.setAdapter(paintColorAdapter);
        rv_paint_color.setLayoutManager(new GridLayoutManager(this, 5));
    }

    /** 橡皮擦 **/
    public void showEraserDialog() {
        // Opening this dialog is enough to pick the eraser, because the dismiss listener switches
        // the layer to eraser mode however the dialog closes.
        View view = LayoutInflater.from(this).inflate(R.layout.eraser_dialog, null);
        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setView(view)
                .create();
        Window window = alertDialog.getWindow();
        alertDialog.show();

        AppCompatSeekBar sb_eraser_size = window.findViewById(R.id.sb_eraser_size);
        LinearLayout eraser_dialog_remove_all = window.findViewById(R.id.eraser_dialog_remove_all);

        // Also runs after clear-all closes the dialog, so the layer ends up in eraser mode with
        // eraserSize as width.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onSetEraser();
            }
        });

        sb_eraser_size.setProgress(eraserSize);
        sb_eraser_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The field is updated first so onEraserSizeChanged and later onSetEraser use the
                // new width.
                eraserSize = sb_eraser_size.getProgress();
                onEraserSizeChanged();
            }
        });

        eraser_dialog_remove_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no layer there is nothing to clear, so the confirm dialog is not shown.
                if(currentLayer == null) {
                    showMessage("当前无图层");
                    return;
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DrawingBishuaActivity.this);
                builder.setTitle("提醒");
                builder.setMessage("确定擦除该图层所有绘制内容？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // reset clears the layer's drawing and marks the canvas unsaved; closing
                        // the eraser dialog as well triggers its dismiss listener.
                        currentLayer.reset();
                        editIsSaved = false;
                        dialog.dismiss();
                        alertDialog.dismiss();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.text_orange));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.text_orange));
            }
        });
    }

    /** 底下背景设置 **/
    public void showBackgroundColorDialog() {
        // Builds both background adapters on every call; each click handler refers to the other
        // adapter, which is assigned before any click can happen.
        View view = LayoutInflater.from(this).inflate(R.layout.background_color_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.9f);
        window.setAttributes(windowAttributes);

        RecyclerView rvBgColor = window.findViewById(R.id.rv_bg_color);
        AppCompatSeekBar sbBgColorAlpha = window.findViewById(R.id.sb_bg_color_alpha);
        TextView background_color_dialog_alpha = window.findViewById(R.id.background_color_dialog_alpha);

        RecyclerView rv_bg_image = window.findViewById(R.id.rv_bg_image);

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        int radius = MyUtil.dp2px(this, 5);
        // Each swatch shows its palette color with rounded corners; the check mark follows
        // bgColorIndex.
        bgColorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_drawing2_item_bg_color, bgColors) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, Integer integer) {
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                // Frames only the transparent and white entries, which would otherwise be hard to
                // see.
                holder.setGone(R.id.v_frame, bindingAdapterPosition != 0 && bindingAdapterPosition != 1);
                if(bindingAdapterPosition == 0) {
                    // 全透明
                    holder.setImageResource(R.id.iv_image, R.mipmap.di_drawing2_item_bg_color_transparency);
                } else {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setColor(integer);
                    gradientDrawable.setCornerRadius(radius);
                    holder.setImageDrawable(R.id.iv_image, gradientDrawable);
                }
                holder.setGone(R.id.v_chk, bgColorIndex != bindingAdapterPosition);
            }
        };
        bgColorAdapter.setOnItemClickListener((adapter, view1, i) -> {
            // Picking a color clears the image highlight; onBgColorChanged applies the current
            // bgColorAlpha to the new color.
            editIsSaved = false;
            bgColorIndex = i;
            bgColorAdapter.notifyDataSetChanged();
            onBgColorChanged();
            bgImageIndex = -1;
            bgImageAdapter.notifyDataSetChanged();
        });
        rvBgColor.setAdapter(bgColorAdapter);
        rvBgColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // 背景色透明度
        sbBgColorAlpha.setProgress(bgColorAlpha);
        // The slider works in percent, 0–100, which onBgColorChanged scales to 0–255.
        background_color_dialog_alpha.setText(bgColorAlpha + "%");
        sbBgColorAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                editIsSaved = false;
                bgColorAlpha = sbBgColorAlpha.getProgress();
                background_color_dialog_alpha.setText(bgColorAlpha + "%");
                // bgColorIndex is -1 after an image is chosen, so moving the slider then does not
                // replace the image with a color.
                if(bgColorIndex != -1) onBgColorChanged();
            }
        });

        // 背景图片
        bgImageAdapter = new BaseQuickAdapter<BackgroundImageEntity, BaseViewHolder>(R.layout.bg_image_item, bgImages) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, BackgroundImageEntity entity) {
                // Each bind decodes the thumbnail again through getRes.
                holder.setImageBitmap(R.id.bg_image_item_image, getRes(entity.getSmall()));
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                if(bgImageIndex == bindingAdapterPosition) {
                    holder.setBackgroundResource(R.id.bg_image_item_v_chk, R.drawable.di_drawing2_item_bg_chk);
                } else {
                    holder.setBackgroundResource(R.id.bg_image_item_v_chk, R.drawable.black_border_corner);
                }
            }
        };
        bgImageAdapter.setOnItemClickListener((adapter, view1, i) -> {
            editIsSaved = false;
            bgImageIndex = i;
            bgImageAdapter.notifyDataSetChanged();
            // The choice is stored at the selected position so initCurrentLayer can restore the
            // highlight for this layer.
            bgImageIndexLayers.set(layerAdapter.getIndex(), bgImageIndex);
            if(currentLayer != null) {
                currentLayer.setBgResource(getResId(bgImages.get(i).getBig()));
            }
            // Clearing the color index removes the color highlight and blocks the alpha slider
            // from recoloring over the image.
            bgColorIndex = -1;
            bgColorAdapter.notifyDataSetChanged();
        });
        rv_bg_image.setAdapter(bgImageAdapter);
        rv_bg_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /** 底下贴纸 **/
    public void showEmojiDialog() {
        // Builds a fresh sticker grid on every call, 5 columns wide, at 90% of the screen width.
        View view = LayoutInflater.from(this).inflate(R.layout.emoji_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.9f);
        windowAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowAttributes);

        RecyclerView rv_emoji = window.findViewById(R.id.rv_emoji);
        emojiAdapter = new BaseQuickAdapter<EmojiEntity, BaseViewHolder>(R.layout.emoji_item, emojiList) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, EmojiEntity entity) {
                holder.setImageBitmap(R.id.emoji_item_img, getRes(entity.getSmall()));
            }
        };
        // Picking a sticker closes the dialog and opens emoji mode on stickView, the same overlay
        // insert-image uses, hiding the image toolbar.
        emojiAdapter.setOnItemClickListener((adapter, view1, i) -> {
            isEmojiOpen = true;
            binding.stickView.setEnabled(true);
            binding.layoutEmoji.setVisibility(View.VISIBLE);
            binding.layoutTitle.setVisibility(View.GONE);
            binding.layoutImage.setVisibility(View.GONE);
            binding.stickView.addBitmap(getRes(emojiList.get(i).getBig()));
            alertDialog.dismiss();
        });
        rv_emoji.setAdapter(emojiAdapter);
        rv_emoji.setLayoutManager(new GridLayoutManager(this, 5));

        // These listeners are attached here and not in onCreate, so they exist only after this
        // dialog has opened once; isEmojiOpen can only be true after that, so onBackPressed's
        // performClick always finds them.
        binding.ivEmojiClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEmojiOpen = false;
                binding.stickView.setEnabled(false);
                binding.layoutEmoji.setVisibility(View.GONE);
                binding.layoutTitle.setVisibility(View.VISIBLE);
                binding.stickView.getItems().clear();
            }
        });

        binding.ivEmojiDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEmojiOpen = false;
                binding.stickView.setEnabled(false);
                binding.layoutEmoji.setVisibility(View.GONE);
                binding.layoutTitle.setVisibility(View.VISIBLE);
                // Same transfer as insert-image: each sticker goes into currentLayer with its
                // matrix, then the overlay is cleared.
                List<StickerItem> items = binding.stickView.getItems();
                for(int j = 0; j < items.size(); j++) {
                    StickerItem stickerItem = items.get(j);
                    currentLayer.addBitmap(stickerItem.getBitmap(), stickerItem.getMatrix());
                }
                binding.stickView.getItems().clear();
                editIsSaved = false; // 画布内容改变
            }
        });
    }

    /**
     * Looks up a mipmap by name in the app's own package and decodes it; getIdentifier returns 0
     * when no resource has that name.
     */
    public Bitmap getRes(String name) {
        ApplicationInfo appInfo = getApplicationInfo();
        int resId = getResources().getIdentifier(name, "mipmap", appInfo.packageName);
        return BitmapFactory.decodeResource(getResources(), resId);
    }

    /**
     * Same name lookup as getRes, but returns only the id, which setBgResource takes.
     */
    public int getResId(String name) {
        ApplicationInfo appInfo = getApplicationInfo();
        return getResources().getIdentifier(name, "mipmap", appInfo.packageName);
    }

    /** 底下形状 **/
    public void showShapeDialog() {
        // Builds the shape dialog on every call; sliders start from the shape fields and apply on
        // release.
        View view = LayoutInflater.from(this).inflate(R.layout.shape_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        Window window = alertDialog.getWindow();
        alertDialog.show();

        // 形状颜色
        RecyclerView rv_shape_color = window.findViewById(R.id.rv_shape_color);
        // 形状
        RecyclerView rv_shape = window.findViewById(R.id.rv_shape);
        // 画笔大小
        AppCompatSeekBar sb_shape_size = window.findViewById(R.id.sb_shape_size);
        // 画笔颗粒度
        AppCompatSeekBar sb_shape_granularity = window.findViewById(R.id.sb_shape_granularity);
        // 画笔透明度
        AppCompatSeekBar sb_shape_alpha = window.findViewById(R.id.sb_shape_alpha);
        // 空心
        CheckBox shape_dialog_check = window.findViewById(R.id.shape_dialog_check);

        // 形状大小
        sb_shape_size.setProgress(shapePaintSize);
        // While a brush is active the shape slider only stores the size; the shape-type click
        // pushes it later.
        sb_shape_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(isShapeType(currentPaintType)) {
                    onPaintSizeChanged(sb_shape_size);
                }
                shapePaintSize = sb_shape_size.getProgress();
            }
        });

        // 形状颗粒度
        sb_shape_granularity.setProgress(shapePaintGranularity);
        // Granularity is stored and sent to the layer whatever the active type.
        sb_shape_granularity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                shapePaintGranularity = sb_shape_granularity.getProgress();
                if(currentLayer != null) {
                    currentLayer.setShapePaintGranularity(shapePaintGranularity);
                }
            }
        });


        // 形状透明度
        sb_shape_alpha.setProgress(shapePaintAlpha);
        // Applied to the layer only while a shape is active; always stored for the next shape-type
        // click.
        sb_shape_alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(isShapeType(currentPaintType)) {
                    onPaintAlphaChanged(sb_shape_alpha);
                }
                shapePaintAlpha = sb_shape_alpha.getProgress();
            }
        });

        // 是否空心
        shape_dialog_check.setChecked(isHollow);
        // The hollow flag is stored and sent to the layer at once, whatever the active type.
        shape_dialog_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isHollow = isChecked;
                if(currentLayer != null) {
                    currentLayer.setHollow(isHollow);
                }
            }
        });

        // 形状类型
        List<ShapeData> shapes = new ArrayList<>();
        // Each ShapeData pairs a type id with its icon; the listed order differs from id order, so
        // a grid position is not the id.
        shapes.add(new ShapeData(Drawing3View.TYPE_RECT, R.mipmap.icon_rect));
        shapes.add(new ShapeData(Drawing3View.TYPE_TRIANGLE, R.mipmap.icon_triangle));
        shapes.add(new ShapeData(Drawing3View.TYPE_DOT, R.mipmap.icon_round));
        shapes.add(new ShapeData(Drawing3View.TYPE_STAR, R.mipmap.icon_star));
        BaseQuickAdapter adapter = new BaseQuickAdapter<ShapeData, BaseViewHolder>(R.layout.di_drawing2_item_paint_type, shapes) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, ShapeData shape) {
                holder.setImageResource(R.id.iv_image, shape.image);
                holder.setGone(R.id.v_chk, currentPaintType != shape.shapeType);
            }
        };
        // The shape's size, alpha and color are pushed before the type switch, replacing brush
        // values left on the layer.
        adapter.setOnItemClickListener((adapter1, view1, i) -> {
            if(currentLayer != null) {
                currentLayer.setStrokeWidth(shapePaintSize);
                currentLayer.setPaintAlpha(shapePaintAlpha);
                currentLayer.setPaintColor(shapeColors.get(shapeColorIndex));
            }
            currentPaintType = shapes.get(i).shapeType;
            adapter.notifyDataSetChanged();
            onPaintTypeChanged();
        });
        rv_shape.setAdapter(adapter);
        rv_shape.setLayoutManager(new GridLayoutManager(alertDialog.getContext(), 4));

        // 形状颜色
        shapeColorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.shape_color_item, paintColors) {
            // The swatches are drawn from paintColors, and the check mark follows shapeColorIndex.
            @Override
            protected void convert(@NonNull BaseViewHolder holder, Integer integer) {
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                holder.setGone(R.id.v_frame, bindingAdapterPosition != 1);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(integer);
                holder.setImageDrawable(R.id.iv_image, gradientDrawable);

                holder.setGone(R.id.v_chk, shapeColorIndex != bindingAdapterPosition);
            }
        };
        // The color goes to the layer only while a shape is active; otherwise the index is stored
        // for the next shape-type click.
        shapeColorAdapter.setOnItemClickListener((adapter1, view1, i) -> {
            shapeColorIndex = i;
            shapeColorAdapter.notifyDataSetChanged();
            if(isShapeType(currentPaintType)) {
                if(currentLayer != null) {
                    currentLayer.setPaintColor(paintColors.get(shapeColorIndex));
                }
            }
        });
        rv_shape_color.setAdapter(shapeColorAdapter);
        rv_shape_color.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    }

    /**
     * Routes settings throughout the class: true only for 3, 4, 5 and 6, the ids used in the shape
     * grid.
     */
    public boolean isShapeType(int paintType) {
        return paintType == Drawing3View.TYPE_RECT
                || paintType == Drawing3View.TYPE_TRIANGLE
                || paintType == Drawing3View.TYPE_DOT
                || paintType == Drawing3View.TYPE_STAR;
    }
}
