package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A view on the canvas: its main view, and while selected a border, a close control (top left)
 * and a zoom control (bottom right). A tap selects it, a drag moves it (translation), the close
 * control deletes it and dragging the zoom control resizes it. Without a listener (the editor
 * removes it from a locked sticker) it does not react. It starts centred in the canvas.
 */
public abstract class Sticker extends FrameLayout {

    private final View mainView;
    private final ImageView closeView, zoomView;
    private final Paint borderPaint = new Paint();
    private final int controlSize, touchSlop;
    protected StickerOperationListener listener;
    private boolean locked, controlsShown, moved;
    private float lastX, lastY;

    /** The gradient of the main view; setGradient() applies it. */
    protected final GradientHelper gradient = new GradientHelper(0, 0, 0) {
        @Override
        public void setGradient() {
            Sticker.this.setGradient();
        }

        @Override
        public int getTxtWidth() {
            return Sticker.this.getTxtWidth();
        }

        @Override
        public int getTxtHeight() {
            return Sticker.this.getTxtHeight();
        }
    };

    /** size is the sticker's width and height in px, or WRAP_CONTENT. */
    protected Sticker(Context context, View mainView, int size) {
        super(context);
        this.mainView = mainView;
        float density = getResources().getDisplayMetrics().density;
        controlSize = (int) (24 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Shadows, outlines and tilts may spill into the margin kept for the controls.
        setClipChildren(false);
        setWillNotDraw(false);
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int margin = controlSize / 2;
        mainParams.setMargins(margin, margin, margin, margin);
        addView(mainView, mainParams);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1, density));
        borderPaint.setColor(Color.GRAY);

        closeView = control(Gravity.TOP | Gravity.START, true);
        closeView.setOnClickListener(v -> {
            if (listener != null) deleteSticker();
        });
        zoomView = control(Gravity.BOTTOM | Gravity.END, false);
        zoomView.setOnTouchListener(this::onZoomTouch);
        setControlsVisibility(false);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(params);
    }

    /** A control drawn in code: a red circle with an X (close) or a blue one with a diagonal arrow (zoom). */
    private ImageView control(int gravity, boolean close) {
        int s = controlSize;
        Bitmap icon = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(close ? Color.RED : Color.BLUE);
        canvas.drawCircle(s / 2f, s / 2f, s / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(s / 10f);
        float a = s * .3f, z = s * .7f, k = s * .15f;
        canvas.drawLine(a, a, z, z, paint);
        if (close) {
            canvas.drawLine(a, z, z, a, paint);
        } else {
            canvas.drawLines(new float[]{a, a, a + k, a, a, a, a, a + k, z, z, z - k, z, z, z, z, z - k}, paint);
        }
        ImageView view = new ImageView(getContext());
        view.setImageBitmap(icon);
        addView(view, new LayoutParams(s, s, gravity));
        return view;
    }

    public View getMainView() {
        return mainView;
    }

    public void setStickerOperationListener(StickerOperationListener listener) {
        this.listener = listener;
    }

    public void lock() {
        locked = true;
    }

    public void unlock() {
        locked = false;
    }

    public boolean isLocked() {
        return locked;
    }

    /** Shows or hides the border and the close and zoom controls. */
    public void setControlsVisibility(boolean show) {
        controlsShown = show;
        closeView.setVisibility(show ? VISIBLE : INVISIBLE);
        zoomView.setVisibility(show ? VISIBLE : INVISIBLE);
        invalidate();
    }

    public boolean isVisibleLayer() {
        return getVisibility() == VISIBLE;
    }

    public void stickerInVisible() {
        setVisibility(INVISIBLE);
    }

    public void stickerVisible() {
        setVisibility(VISIBLE);
    }

    /** Removes the sticker from its parent, then reports it closed. */
    public void deleteSticker() {
        ((ViewGroup) getParent()).removeView(this);
        listener.onStickerClosed(this);
    }

    /** Opacity of the main view, 0..100. */
    public int getAlphaVal() {
        return Math.round(mainView.getAlpha() * 100);
    }

    public void setAlphaVal(int alpha) {
        mainView.setAlpha(alpha / 100f);
    }

    /** Rotation in the plane, degrees. */
    public int getZRotate() {
        return (int) getRotation();
    }

    public void setZRotate(int degrees) {
        setRotation(degrees);
    }

    protected void moveBy(float dx, float dy) {
        setTranslationX(getTranslationX() + dx);
        setTranslationY(getTranslationY() + dy);
    }

    /** Grows (or with a negative step shrinks) the sticker; step is in px. */
    protected abstract void resizeBy(int step);

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (controlsShown) {
            float m = controlSize / 2f;
            canvas.drawRect(m, m, getWidth() - m, getHeight() - m, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
                if (!moved && Math.hypot(dx, dy) < touchSlop) return true;
                moved = true;
                moveBy(dx, dy);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) performClick();
                return true;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /** A tap: reports the selection. */
    @Override
    public boolean performClick() {
        super.performClick();
        if (listener != null) listener.onStickerSelected(this);
        return true;
    }

    private boolean onZoomTouch(View v, MotionEvent event) {
        if (listener == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int step = Math.round((event.getRawX() - lastX + event.getRawY() - lastY) / 2);
            if (step == 0) return true;
            resizeBy(step);
            listener.onStickerZoom(step);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /** Applies the gradient to the main view. */
    public abstract void setGradient();

    /** Size of the area the gradient covers. */
    public abstract int getTxtWidth();

    public abstract int getTxtHeight();

    public int getTxtTriangleLine() {
        return gradient.getTxtTriangleLine();
    }

    public int getGradientFirstColor() {
        return gradient.getGradientFirstColor();
    }

    public void setGradientFirstColor(int color) {
        gradient.setGradientFirstColor(color);
    }

    public int getGradientSecondColor() {
        return gradient.getGradientSecondColor();
    }

    public void setGradientSecondColor(int color) {
        gradient.setGradientSecondColor(color);
    }

    public int getGradientType() {
        return gradient.getGradientType();
    }

    public void setGradientType(int type) {
        gradient.setGradientType(type);
    }

    public int getLinearGradientHeight() {
        return gradient.getLinearGradientHeight();
    }

    public void setLinearGradientHeight(int height) {
        gradient.setLinearGradientHeight(height);
    }

    public void setLinearGradientHeightInitial(int height) {
        gradient.setLinearGradientHeightInitial(height);
    }

    public int getRadialGradientHeight() {
        return gradient.getRadialGradientHeight();
    }

    public void setRadialGradientHeight(int height) {
        gradient.setRadialGradientHeight(height);
    }

    public void setRadialHeightInitial(int height) {
        gradient.setRadialHeightInitial(height);
    }

    public int getSweepGradientHeight() {
        return gradient.getSweepGradientHeight();
    }

    public void setSweepGradientHeight(int height) {
        gradient.setSweepGradientHeight(height);
    }

    public void setSweepHeightInitial(int height) {
        gradient.setSweepHeightInitial(height);
    }

    public int getLinearGradientAngel() {
        return gradient.getLinearGradientAngel();
    }

    public void setLinearGradientAngel(int angel) {
        gradient.setLinearGradientAngel(angel);
    }

    public int getRadialGradientAngel() {
        return gradient.getRadialGradientAngel();
    }

    public void setRadialGradientAngel(int angel) {
        gradient.setRadialGradientAngel(angel);
    }
}
