/*
 * Shows a bitmap scaled to fit the view and centred, shades everything outside a crop rectangle
 * kept in bitmap pixels, and lets a drag move or resize that rectangle. fit() derives the scale
 * and offset from the current view and bitmap sizes on every draw and every touch, so drawing and
 * hit-testing always map points the same way. ACTION_DOWN decides which edges the gesture moves,
 * and each ACTION_MOVE applies it clamped to the bitmap with a minimum size. getCropBitmap cuts
 * the rounded rectangle out of the bitmap. setBitmap leaves the rectangle as it was; reset() makes
 * it cover the whole bitmap.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.photocrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted and centred in the view with a crop rectangle over it. Dragging inside
 * the rectangle moves it, dragging a corner resizes it; it always stays on the bitmap.
 */
public class CropImageView extends View {

    private Bitmap mBitmap;
    /** The crop rectangle, in bitmap pixels. */
    private final RectF mCrop = new RectF();
    /**
     * Where the bitmap is drawn, in view pixels; rebuilt on each draw.
     */
    private final RectF mShown = new RectF();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mShadePaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mHandle;
    /**
     * mScale is view pixels per bitmap pixel and the offsets place the bitmap's top-left corner;
     * mLastX/mLastY hold the previous touch in bitmap pixels, for whole-rectangle moves.
     */
    private float mScale, mOffsetX, mOffsetY, mLastX, mLastY;
    /** Which edges the current drag moves; all four moves the whole rectangle. */
    private boolean mLeft, mTop, mRight, mBottom;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch reach of a corner: 24 dp in pixels. The frame stroke is an eighth of it and the
        // corner circles a third, so with density 2 it is 48 px, a 6 px stroke and 16 px circles.
        mHandle = 24 * getResources().getDisplayMetrics().density;
        mShadePaint.setColor(0x99000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(mHandle / 8);
    }

    /**
     * Leaves mCrop unchanged; reset() is what sizes it to the new bitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    /** Sets the crop rectangle back to the whole bitmap. */
    public void reset() {
        // Without a bitmap the rectangle stays as it was, but the view still redraws.
        if (mBitmap != null) mCrop.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        invalidate();
    }

    /** Returns the part of the bitmap inside the crop rectangle, or null without a bitmap. */
    public Bitmap getCropBitmap() {
        if (mBitmap == null) return null;
        Rect r = new Rect();
        // Rounds each edge to the nearest pixel, e.g. (0, 0, 100.4, 49.6) becomes a 100x50 cut.
        // The touch clamping keeps the edges on the bitmap and at least one pixel apart.
        mCrop.round(r);
        return Bitmap.createBitmap(mBitmap, r.left, r.top, r.width(), r.height());
    }

    /** Scale and offset that fit the bitmap into the view, centred. */
    private void fit() {
        // Example: a 400x400 view and a 200x100 bitmap give a scale of min(2, 4) = 2, a 400x200
        // image, offsetX 0 and offsetY (400 - 200) / 2 = 100.
        mScale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        mOffsetX = (getWidth() - mBitmap.getWidth() * mScale) / 2;
        mOffsetY = (getHeight() - mBitmap.getHeight() * mScale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) return;
        // Recomputed here because the view may have been resized since the last draw.
        fit();
        float right = mOffsetX + mBitmap.getWidth() * mScale, bottom = mOffsetY + mBitmap.getHeight() * mScale;
        mShown.set(mOffsetX, mOffsetY, right, bottom);
        canvas.drawBitmap(mBitmap, null, mShown, mBitmapPaint);
        // Crop edges in view pixels: offset plus edge times scale.
        float l = mOffsetX + mCrop.left * mScale, t = mOffsetY + mCrop.top * mScale;
        float r = mOffsetX + mCrop.right * mScale, b = mOffsetY + mCrop.bottom * mScale;
        // Shades the picture outside the rectangle.
        canvas.drawRect(mOffsetX, mOffsetY, right, t, mShadePaint);
        // The top and bottom strips span the full width, and the side strips only run between t
        // and b, so no area is shaded twice.
        canvas.drawRect(mOffsetX, b, right, bottom, mShadePaint);
        canvas.drawRect(mOffsetX, t, l, b, mShadePaint);
        canvas.drawRect(r, t, right, b, mShadePaint);
        canvas.drawRect(l, t, r, b, mFramePaint);
        float radius = mHandle / 3;
        canvas.drawCircle(l, t, radius, mFramePaint);
        canvas.drawCircle(r, t, radius, mFramePaint);
        canvas.drawCircle(l, b, radius, mFramePaint);
        canvas.drawCircle(r, b, radius, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for the down event means the view receives no further events from that
        // gesture.
        if (mBitmap == null) return false;
        fit();
        // Works in bitmap pixels.
        float x = (event.getX() - mOffsetX) / mScale, y = (event.getY() - mOffsetY) / mScale;
        // reach is the handle size in bitmap pixels, and min is the smallest width or height a
        // resize allows, never below one pixel. With a 48 px handle at scale 2, both are 24.
        float reach = mHandle / mScale, min = Math.max(1, reach);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean nearLeft = Math.abs(x - mCrop.left) < reach, nearRight = Math.abs(x - mCrop.right) < reach;
                boolean nearTop = Math.abs(y - mCrop.top) < reach, nearBottom = Math.abs(y - mCrop.bottom) < reach;
                // A corner needs an x edge and a y edge within reach. If both left and right are
                // near (a narrow rectangle), left wins, and top wins over bottom in the same way.
                if ((nearLeft || nearRight) && (nearTop || nearBottom)) {
                    mLeft = nearLeft;
                    mRight = !nearLeft;
                    mTop = nearTop;
                    mBottom = !nearTop;
                } else if (mCrop.contains(x, y)) {
                    // Inside the rectangle but not at a corner, including near a single edge, the
                    // whole rectangle moves.
                    mLeft = mTop = mRight = mBottom = true;
                } else {
                    // Outside the rectangle the gesture is refused, and mLastX/mLastY are not
                    // updated.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLeft && mTop && mRight && mBottom) {
                    // Clamps the step so the rectangle stays on the bitmap and keeps its size.
                    // Example: with left at 10, a drag of -30 moves it only -10.
                    float dx = clamp(x - mLastX, -mCrop.left, mBitmap.getWidth() - mCrop.right);
                    float dy = clamp(y - mLastY, -mCrop.top, mBitmap.getHeight() - mCrop.bottom);
                    mCrop.offset(dx, dy);
                } else {
                    // Each moving edge stays between the bitmap border and the opposite edge minus
                    // min, so the rectangle can never flip or reach zero size.
                    if (mLeft) mCrop.left = clamp(x, 0, mCrop.right - min);
                    if (mRight) mCrop.right = clamp(x, mCrop.left + min, mBitmap.getWidth());
                    if (mTop) mCrop.top = clamp(y, 0, mCrop.bottom - min);
                    if (mBottom) mCrop.bottom = clamp(y, mCrop.top + min, mBitmap.getHeight());
                }
                invalidate();
                break;
        }
        // Also recorded on ACTION_DOWN, so the first move is measured from the touch-down point.
        mLastX = x;
        mLastY = y;
        return true;
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }
}
