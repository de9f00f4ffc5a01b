/*
 * Builds a colour-picker dialog whose state is one HSV array shared by the dialog and its inner
 * drawing view. The constructor fills the array from the initial colour, each touch on the view
 * rewrites part of it and redraws, and the OK button turns the array back into a colour for the
 * listener at the moment of the click.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Picks a colour on a saturation/brightness square and a hue bar, starting from initialColor.
 * OK hands the picked (opaque) colour to the listener and closes; Cancel only closes.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    /** Hue 0..360, saturation and value 0..1. */
    private final float[] hsv = new float[3];

    public ColorPickerDialog(Context context, int initialColor, OnColorChangedListener listener) {
        super(context);
        Color.colorToHSV(initialColor, hsv);
        setTitle("Pick a colour");

        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(context);
        ok.setText("OK");
        // Reads hsv only when clicked, so the listener gets whatever the last touch left.
        ok.setOnClickListener(v -> {
            listener.colorChanged(Color.HSVToColor(hsv));
            dismiss();
        });
        LinearLayout buttons = new LinearLayout(context);
        // A width of 0 with weight 1 on both buttons splits the row evenly between them.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(12);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new PickerView(context));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Converts dp to px by screen density, for example 12 dp at density 1.5 gives 18 px.
     */
    private int dp(float value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Draws the square (left), the hue bar (right) and a preview strip of the picked colour
     * (below). A touch that starts on the square or on the bar keeps dragging that one.
     */
    private class PickerView extends View {
        /**
         * Computed once through the dialog's dp(), so these are already in px.
         */
        private final int bar = dp(28), gap = dp(12), preview = dp(32);
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint satPaint = new Paint(), valPaint = new Paint(), huePaint = new Paint();
        private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Side of the square in px; it is 0 until the first onSizeChanged.
         */
        private int square;
        /**
         * Which control the current gesture drags; it is fixed on ACTION_DOWN so a drag never
         * switches control.
         */
        private boolean dragHue;

        PickerView(Context context) {
            super(context);
            markPaint.setStyle(Paint.Style.STROKE);
            markPaint.setStrokeWidth(dp(2));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The preferred width is a 240 dp square plus the gap and the bar. The height is
            // square + gap + preview, so at density 1: width 280, square 240, height 284.
            int width = resolveSize(dp(240) + gap + bar, widthMeasureSpec);
            setMeasuredDimension(width, width - bar + preview);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Matches onMeasure's layout; the shaders below depend on it, so they are rebuilt on
            // every size change.
            square = w - bar - gap;
            // Opaque white on the left fading to transparent gives saturation across; the next
            // line's transparent-to-black fade gives value downwards.
            satPaint.setShader(new LinearGradient(0, 0, square, 0, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
            valPaint.setShader(new LinearGradient(0, 0, 0, square, 0x00000000, Color.BLACK, Shader.TileMode.CLAMP));
            // With null positions the seven colours are spread evenly over the bar's height, red
            // at both ends.
            huePaint.setShader(new LinearGradient(0, 0, 0, square, new int[]{Color.RED, Color.YELLOW,
                    Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null, Shader.TileMode.CLAMP));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The square is the pure hue, whitened to the left and darkened downwards.
            paint.setColor(Color.HSVToColor(new float[]{hsv[0], 1f, 1f}));
            // Order matters: the pure hue first, then the whitening, then the darkening on top.
            canvas.drawRect(0, 0, square, square, paint);
            canvas.drawRect(0, 0, square, square, satPaint);
            canvas.drawRect(0, 0, square, square, valPaint);
            canvas.drawRect(square + gap, 0, getWidth(), square, huePaint);
            paint.setColor(Color.HSVToColor(hsv));
            canvas.drawRect(0, square + gap, getWidth(), getHeight(), paint);

            // A pale, bright colour gets a black ring so the mark stays visible.
            markPaint.setColor(hsv[2] > 0.5f && hsv[1] < 0.5f ? Color.BLACK : Color.WHITE);
            // Saturation runs across and value runs down inverted; s = 0.25 and v = 1 on a 240 px
            // square puts the mark at (60, 0).
            canvas.drawCircle(hsv[1] * square, (1 - hsv[2]) * square, dp(6), markPaint);
            markPaint.setColor(Color.BLACK);
            // For example, hue 180 on a 240 px square sits at y = 120.
            float hueY = hsv[0] / 360f * square;
            canvas.drawRect(square + gap, hueY - dp(2), getWidth(), hueY + dp(2), markPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The split is the middle of the gap, so a touch on its right half already picks
                // the hue bar.
                dragHue = event.getX() > square + gap / 2f;
            }
            // Clamping pins drags past an edge to the end values 0 or 1.
            float x = Math.max(0, Math.min(square, event.getX()));
            float y = Math.max(0, Math.min(square, event.getY()));
            if (dragHue) {
                // y at the bottom would give 360; the cap keeps the hue below it.
                hsv[0] = Math.min(y / square * 360f, 359.9f);
            } else {
                hsv[1] = x / square;
                hsv[2] = 1 - y / square;
            }
            invalidate();
            // Returning true for the down event is what keeps the move events coming.
            return true;
        }
    }
}
