/*
 * Provides a finger-drawing surface: strokes are painted into an offscreen ARGB bitmap created at
 * the first nonzero measure, and onDraw copies that bitmap over the view's background. The
 * paintType constant selects one brush object, which init builds from the current color, stroke
 * width and shape settings, and every setter that changes those settings rebuilds it. onTouchEvent
 * hands down, move and up events to that brush together with the offscreen canvas. export2Bitmap
 * flattens the background, the strokes and the view alpha into a new bitmap. Drawing, adding
 * bitmaps and exporting all depend on onMeasure having already created the bitmap.
 */
package com.symerel.drawinglib.widget.drawing2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.symerel.drawinglib.widget.DrawingBishuaActivity;
import com.symerel.drawinglib.widget.drawing2.paint.ArtPaint;
import com.symerel.drawinglib.widget.drawing2.paint.BrushPaint;
import com.symerel.drawinglib.widget.drawing2.paint.CarbonPencilPaint;
import com.symerel.drawinglib.widget.drawing2.paint.ConcretePaint;
import com.symerel.drawinglib.widget.drawing2.paint.CrayonPaint;
import com.symerel.drawinglib.widget.drawing2.paint.DotPaint2;
import com.symerel.drawinglib.widget.drawing2.paint.EraserPaint;
import com.symerel.drawinglib.widget.drawing2.paint.FirePaint;
import com.symerel.drawinglib.widget.drawing2.paint.GanshuaPaint;
import com.symerel.drawinglib.widget.drawing2.paint.InkPaint;
import com.symerel.drawinglib.widget.drawing2.paint.InkPaintPaint;
import com.symerel.drawinglib.widget.drawing2.paint.JihaoPenPaint;
import com.symerel.drawinglib.widget.drawing2.paint.LeafPaint;
import com.symerel.drawinglib.widget.drawing2.paint.MagicPaint;
import com.symerel.drawinglib.widget.drawing2.paint.MaoPaint;
import com.symerel.drawinglib.widget.drawing2.paint.NormalPaint;
import com.symerel.drawinglib.widget.drawing2.paint.PenPaint;
import com.symerel.drawinglib.widget.drawing2.paint.PlantPaint;
import com.symerel.drawinglib.widget.drawing2.paint.RectPaint2;
import com.symerel.drawinglib.widget.drawing2.paint.StarPaint2;
import com.symerel.drawinglib.widget.drawing2.paint.ThickPencilPaint;
import com.symerel.drawinglib.widget.drawing2.paint.TrianglePaint2;

public class Drawing3View extends View {
    /**
     * Brush selectors for setPaintType. Each value matches one case in init and in the touch
     * switches. A value outside 1 to 22 matches none of them, so no brush is built and every touch
     * returns false.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_ERASER = 2;
    public static final int TYPE_RECT = 3;
    public static final int TYPE_TRIANGLE = 4;
    public static final int TYPE_STAR = 5;
    public static final int TYPE_DOT = 6;
    public static final int TYPE_PEN = 7;
    public static final int TYPE_BRUSH = 8;
    public static final int TYPE_MAO = 9;
    public static final int TYPE_CRAYON = 10;
    public static final int TYPE_INK = 11;
    public static final int TYPE_INK_PAINT = 12;
    public static final int TYPE_MAGIC = 13;
    public static final int TYPE_LEAF = 14;
    public static final int TYPE_PLANT = 15;
    public static final int TYPE_CONCRETE = 16;
    public static final int TYPE_FIRE = 17;
    public static final int TYPE_GANSHUA = 18;
    public static final int TYPE_THICK_PENCIL = 19;
    public static final int TYPE_CARBON_PENCIL = 20;
    public static final int TYPE_JIHAO_PEN = 21;
    public static final int TYPE_ART = 22;

    /**
     * Defaults to TYPE_NORMAL, so the constructors' init call builds a NormalPaint before any
     * setter runs.
     */
    private int paintType = TYPE_NORMAL;
    /**
     * After setPaintColor or setPaintAlpha, this color's alpha byte always equals paintAlpha,
     * because both setters pass it through ColorUtils.setAlphaComponent.
     */
    private int paintColor = Color.BLACK;
    /**
     * Kept separately so that a later setPaintColor can stamp this alpha onto a new color.
     */
    private int paintAlpha = 255;
    private int bgColor = Color.TRANSPARENT;
    private int backgroundResId;
    /**
     * setStrokeWidth never stores less than 5; the initial value of 30 is used until it is called.
     */
    private int strokeWidth = 30;
    /**
     * Mirrors the view alpha. export2Bitmap applies it itself, since the stroke bitmap is drawn
     * without it.
     */
    private float alpha = 1.0f;
    /**
     * title and isLock are plain state for callers; only isLock changes behaviour, by making
     * onTouchEvent ignore input.
     */
    private String title;
    private boolean isLock;

    /**
     * Passed only to the rectangle, triangle, star and dot brushes; other types ignore these two
     * settings.
     */
    private int shapePaintGranularity = 10;
    private boolean isHollow = false;

    /**
     * Last measured size, reused by reset and export2Bitmap as the bitmap dimensions.
     */
    private int width;
    private int height;

    /**
     * One field per brush type. Only the field matching paintType at the last init is guaranteed
     * to be built; the others keep whatever earlier init calls created, or stay null.
     */
    private NormalPaint normalPaint;
    private EraserPaint eraserPaint;
    private RectPaint2 rectPaint;
    private TrianglePaint2 trianglePaint;
    private StarPaint2 starPaint;
    private DotPaint2 dotPaint;
    private PenPaint penPaint;
    private BrushPaint brushPaint;
    private MaoPaint maoPaint;
    private CrayonPaint crayonPaint;
    private InkPaint inkPaint;
    private InkPaintPaint inkPaintPaint;
    private MagicPaint magicPaint;
    private LeafPaint leafPaint;
    private PlantPaint plantPaint;
    private ConcretePaint concretePaint;
    private FirePaint firePaint;
    private GanshuaPaint ganshuaPaint;
    private ThickPencilPaint thickPencilPaint;
    private CarbonPencilPaint carbonPencilPaint;
    private JihaoPenPaint jihaoPenPaint;
    private ArtPaint artPaint;
    /**
     * Offscreen stroke layer and the canvas that draws into it. Brushes draw here, never onto the
     * view canvas directly.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;

    public Drawing3View(Context context) {
        super(context);
        // init runs after super, so getContext() already returns the context for the brushes that
        // take one.
        init();
    }

    public Drawing3View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Drawing3View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public Drawing3View(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Builds a fresh brush only for the current paintType, replacing that field's previous object
     * and any stroke state it held. Unknown types build nothing.
     */
    private void init() {
        switch (paintType) {
            case TYPE_NORMAL:
                normalPaint = new NormalPaint(paintColor, strokeWidth);
                break;
            case TYPE_ERASER:
                eraserPaint = new EraserPaint(strokeWidth);
                break;
            case TYPE_RECT:
                // The shape brushes get the granularity and hollow flag on top of color and width,
                // so setShapePaintGranularity and setHollow only change output for these four
                // types.
                rectPaint = new RectPaint2(paintColor, strokeWidth, shapePaintGranularity, isHollow);
                break;
            case TYPE_TRIANGLE:
                trianglePaint = new TrianglePaint2(paintColor, strokeWidth, shapePaintGranularity, isHollow);
                break;
            case TYPE_STAR:
                starPaint = new StarPaint2(paintColor, strokeWidth, shapePaintGranularity, isHollow);
                break;
            case TYPE_DOT:
                dotPaint = new DotPaint2(paintColor, strokeWidth, shapePaintGranularity, isHollow);
                break;
            case TYPE_PEN:
                penPaint = new PenPaint(paintColor, strokeWidth);
                break;
            case TYPE_BRUSH:
                // Brush and Mao take the context first, while the later texture brushes take it
                // last; the argument order differs per constructor.
                brushPaint = new BrushPaint(getContext(), paintColor, strokeWidth);
                break;
            case TYPE_MAO:
                maoPaint = new MaoPaint(getContext(), paintColor, strokeWidth);
                break;
            case TYPE_CRAYON:
                crayonPaint = new CrayonPaint(paintColor, strokeWidth, getContext());
                break;
            case TYPE_INK:
                inkPaint = new InkPaint(paintColor, strokeWidth, getContext());
                break;
            case TYPE_INK_PAINT:
                inkPaintPaint = new InkPaintPaint(paintColor, strokeWidth, getContext());
                break;
            case TYPE_MAGIC:
                magicPaint = new MagicPaint(paintColor, strokeWidth, getContext());
                break;
            case TYPE_LEAF:
                leafPaint = new LeafPaint(paintColor, strokeWidth, getContext());
                break;
            case TYPE_PLANT:
                plantPaint = new PlantPaint(paintColor, strokeWidth, getContext());
                break;
            case TYPE_CONCRETE:
                concretePaint = new ConcretePaint(paintColor, strokeWidth, getContext());
                break;
            case TYPE_FIRE:
                firePaint = new FirePaint(paintColor, strokeWidth, getContext());
                break;
            case TYPE_GANSHUA:
                ganshuaPaint = new GanshuaPaint(paintColor, strokeWidth, getContext());
                break;
            case TYPE_THICK_PENCIL:
                thickPencilPaint = new ThickPencilPaint(paintColor, strokeWidth, getContext());
                break;
            case TYPE_CARBON_PENCIL:
                carbonPencilPaint = new CarbonPencilPaint(paintColor, strokeWidth, getContext());
                break;
            case TYPE_JIHAO_PEN:
                jihaoPenPaint = new JihaoPenPaint(paintColor, strokeWidth, getContext());
                break;
            case TYPE_ART:
                artPaint = new ArtPaint(paintColor, strokeWidth, getContext());
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size is taken straight from the measure specs; there is no padding or minimum-size
        // handling.
        int modeWidthSpec = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidthSpec = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeightSpec = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeightSpec = MeasureSpec.getSize(heightMeasureSpec);

        // For AT_MOST (for example wrap_content) the width is capped at 100. With 1080 px
        // available, width becomes 100; with 80 available it stays 80. EXACTLY and UNSPECIFIED use
        // the spec size as is.
        if (modeWidthSpec == MeasureSpec.AT_MOST) {
            width = Math.min(100, sizeWidthSpec);
        } else {
            width = sizeWidthSpec;
        }
        if (modeHeightSpec == MeasureSpec.AT_MOST) {
            height = Math.min(100, sizeHeightSpec);
        } else {
            height = sizeHeightSpec;
        }
        setMeasuredDimension(width, height);

        // The bitmap is created once. Later measures with a different size keep the old bitmap
        // until reset() rebuilds it at the newly stored width and height.
        if (mBitmap == null && width != 0 && height != 0) {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmap.setHasAlpha(true);
            mCanvas = new Canvas(mBitmap);
            // The CLEAR mode sets every pixel to zero alpha, so unpainted areas let the background
            // show through.
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }

    public void setShapePaintGranularity(int shapePaintGranularity) {
        // Like the other brush setters, this rebuilds the brush through init and then requests a
        // redraw.
        this.shapePaintGranularity = shapePaintGranularity;
        init();
        invalidate();
    }

    public void setHollow(boolean hollow) {
        isHollow = hollow;
        init();
        invalidate();
    }

    public void setPaintType(int paintType) {
        this.paintType = paintType;
        init();
        invalidate();
    }

    public void setPaintColor(int paintColor) {
        // Keeps the stored paintAlpha rather than the color's own alpha. With paintAlpha 128,
        // passing 0xFFFF0000 stores 0x80FF0000.
        this.paintColor = ColorUtils.setAlphaComponent(paintColor, paintAlpha);
        init();
        invalidate();
    }

    public void setPaintAlpha(int paintAlpha) {
        this.paintAlpha = paintAlpha;
        // Re-stamps the current color. Calling it with 64 while the color is 0xFF000000 gives
        // 0x40000000.
        this.paintColor = ColorUtils.setAlphaComponent(paintColor, paintAlpha);
        init();
        invalidate();
    }

    public void setBgColor(int color) {
        // Stored so export2Bitmap can fill with this color when the view has no background
        // drawable.
        this.bgColor = color;
        setBackgroundColor(color);
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public void setBgResource(int resId) {
        // The id is remembered only so getBgResource can return it; export2Bitmap reads the
        // resulting drawable instead.
        this.backgroundResId = resId;
        setBackgroundResource(resId);
    }

    public int getBgResource() {
        return this.backgroundResId;
    }

    public void setStrokeWidth(int width) {
        // Values under 5 are raised to 5, so 3 becomes 5 while 12 stays 12.
        this.strokeWidth = width < 5 ? 5 : width;
        init();
        invalidate();
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // The stored copy affects only export2Bitmap; on screen, super.setAlpha already fades the
        // whole view.
        this.alpha = alpha;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    /**
     * Draws into the stroke layer, so the image becomes part of the export and can be painted or
     * erased over. The call is ignored before the bitmap exists, and it does not invalidate, so
     * the caller must trigger a redraw.
     */
    public void addBitmap(Bitmap bitmap, Matrix m) {
        if (mBitmap != null && mCanvas != null) {
            mCanvas.drawBitmap(bitmap, m, null);
        }
    }

    public void reset() {
        // Discards all strokes and added bitmaps by recycling the layer and creating a blank one
        // at the last measured size.
        if (mBitmap != null) {
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
        }
        // If the view has never been measured to a nonzero size, no new bitmap is created and no
        // redraw is requested.
        if (width != 0 && height != 0) {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmap.setHasAlpha(true);
            mCanvas = new Canvas(mBitmap);
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            invalidate();
        }
    }

    /**
     * Returns null until the stroke layer exists and the size is nonzero. Otherwise it returns a
     * new width-by-height bitmap: background first, strokes on top, then scaled by the view alpha.
     */
    public Bitmap export2Bitmap() {
        if (mBitmap == null) {
            return null;
        }
        if (width == 0 || height == 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        //透明图画
        if (getBackground() == null
                || getBackground() instanceof ColorDrawable) {
            // A null background falls back to bgColor, which defaults to transparent; a
            // ColorDrawable uses its own color. Either way the fill covers the whole bitmap.
            Paint bgPaint = new Paint();
            bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            bgPaint.setColor(getBackground() == null ? bgColor : ((ColorDrawable) getBackground()).getColor());
            canvas.drawRect(0, 0, width, height, bgPaint);
        } else if (getBackground() instanceof BitmapDrawable) {
            //如果是bitmap
            canvas.drawBitmap(
                    Bitmap.createScaledBitmap(
                            ((BitmapDrawable) getBackground()).getBitmap(),
                            width,
                            height,
                            true
                    ),
                    0,
                    0,
                    null
            );
        } else {
            //其他图形背景（shape、渐变、矢量）按图层大小绘制
            getBackground().setBounds(0, 0, width, height);
            // Drawables other than color or bitmap are sized to the full export area by setBounds
            // before drawing.
            getBackground().draw(canvas);
        }
        // Strokes go over the background at the origin; the stroke layer has the same size only if
        // the view has not been re-measured since it was created.
        canvas.drawBitmap(mBitmap, 0, 0, null);

        //更改透明度
        final Bitmap bmAlpha = Bitmap.createBitmap(result.getWidth(), result.getHeight(), result.getConfig());
        // The composite is copied into bmAlpha so that result can be cleared and then redrawn from
        // the copy through an alpha paint.
        Canvas canvasAlpha = new Canvas(bmAlpha);
        canvasAlpha.drawBitmap(result, 0, 0, null);

        // After clearing, the copy is drawn back with alpha scaled to 0-255. An alpha of 0.5 gives
        // (int) 127.5 = 127, about half opacity; 1.0 gives 255, an unchanged image.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha((int) (alpha * 255));
        canvas.drawBitmap(bmAlpha, 0, 0, paint);

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // View draws its background before onDraw, so the stroke layer always appears above it.
        canvas.drawBitmap(mBitmap, 0, 0, null);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or locked views consume nothing, and the brushes never see the gesture.
        if (!isEnabled()) {
            return false;
        }
        if (isLock) {
            return false;
        }

        // Every touch that gets past the checks marks the shared editor state as unsaved, even if
        // no brush handles it.
        DrawingBishuaActivity.editIsSaved = false;

        // Multi-pointer and cancel actions do not equal these constants, so they reach the outer
        // default and return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only five brushes have an onDown step. For every other type the down event falls
                // through into the move case, so the first touch point is drawn by onMove.
                // Returning true keeps the gesture's later events coming to this view.
                if (paintType == TYPE_NORMAL) {
                    normalPaint.onDown(event);
                    return true;
                } else if (paintType == TYPE_ERASER) {
                    eraserPaint.onDown(event);
                    return true;
                } else if (paintType == TYPE_PEN) {
                    penPaint.onDown(event);
                    return true;
                } else if (paintType == TYPE_BRUSH) {
                    brushPaint.onDown(event);
                    return true;
                } else if (paintType == TYPE_MAO) {
                    maoPaint.onDown(event);
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                // Each brush draws the current point into mCanvas. postInvalidate then schedules
                // onDraw to copy the updated layer to the screen.
                switch (paintType) {
                    case TYPE_NORMAL:
                        normalPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_ERASER:
                        eraserPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_RECT:
                        rectPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_TRIANGLE:
                        trianglePaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_STAR:
                        starPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_DOT:
                        dotPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_PEN:
                        penPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_BRUSH:
                        brushPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_MAO:
                        maoPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_CRAYON:
                        crayonPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_INK:
                        inkPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_INK_PAINT:
                        inkPaintPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_MAGIC:
                        magicPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_LEAF:
                        leafPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_PLANT:
                        plantPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_CONCRETE:
                        concretePaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_FIRE:
                        firePaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_GANSHUA:
                        ganshuaPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_THICK_PENCIL:
                        thickPencilPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_CARBON_PENCIL:
                        carbonPencilPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_JIHAO_PEN:
                        jihaoPenPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_ART:
                        artPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    // An unknown type breaks out of this inner switch and falls through into the
                    // up case, where it also matches nothing.
                    default:
                        break;
                }
            case MotionEvent.ACTION_UP:
                // Pen, brush and mao finish the stroke on mCanvas and redraw. The texture brushes
                // only get the event, with no canvas and no redraw. Normal, eraser and the shapes
                // have no up step and return false.
                switch (paintType) {
                    case TYPE_PEN:
                        penPaint.onUp(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_BRUSH:
                        brushPaint.onUp(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_MAO:
                        maoPaint.onUp(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_CRAYON:
                        crayonPaint.onUp(event);
                        return true;
                    case TYPE_INK:
                        inkPaint.onUp(event);
                        return true;
                    case TYPE_INK_PAINT:
                        inkPaintPaint.onUp(event);
                        return true;
                    case TYPE_MAGIC:
                        magicPaint.onUp(event);
                        return true;
                    case TYPE_LEAF:
                        leafPaint.onUp(event);
                        return true;
                    case TYPE_PLANT:
                        plantPaint.onUp(event);
                        return true;
                    case TYPE_CONCRETE:
                        concretePaint.onUp(event);
                        return true;
                    case TYPE_FIRE:
                        firePaint.onUp(event);
                        return true;
                    case TYPE_GANSHUA:
                        ganshuaPaint.onUp(event);
                        return true;
                    case TYPE_THICK_PENCIL:
                        thickPencilPaint.onUp(event);
                        return true;
                    case TYPE_CARBON_PENCIL:
                        carbonPencilPaint.onUp(event);
                        return true;
                    case TYPE_JIHAO_PEN:
                        jihaoPenPaint.onUp(event);
                        return true;
                    case TYPE_ART:
                        artPaint.onUp(event);
                        return true;
                    default:
                        break;
                }
                break;
            default:
                return false;
        }
        // Reached for up events, or for unknown types, that no brush handled.
        return false;
    }
}
