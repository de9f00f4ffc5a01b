package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.Sticker;

/**
 * A text sticker: its main view is a TextView that can also draw an outline around the glyphs.
 * Sizes are in sp (text) and px (shadow, stroke); opacities are 0..100.
 */
public class StickerTextView extends Sticker {

    private final OutlineTextView text;
    private final float step;
    private int textSize = 40, shadowColor = Color.GRAY, shadowDy, shadowRadius;
    private boolean bold, italic, caps;
    private Typeface face = Typeface.DEFAULT;

    public StickerTextView(Context context) {
        super(context, new OutlineTextView(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        text = (OutlineTextView) getMainView();
        text.setTextColor(Color.BLACK);
        text.setTextSize(textSize);
        step = 4 * getResources().getDisplayMetrics().density;
    }

    public void setText(String value) {
        text.setText(value);
        // A text view that fills its sticker asks for no new layout when shorter text fits.
        text.requestLayout();
    }

    /** The text as entered (capitalization is only shown). */
    public String getText() {
        return text.getText().toString();
    }

    public void onTextEdited(String value) {
        setText(value);
    }

    public void onTextStickerMoveLeft() {
        moveBy(-step, 0);
    }

    public void onTextStickerMoveRight() {
        moveBy(step, 0);
    }

    public void onTextStickerMoveUp() {
        moveBy(0, -step);
    }

    public void onTextStickerMoveDown() {
        moveBy(0, step);
    }

    /** Puts the text on the clipboard; true when it did. */
    public boolean copyTxt() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || getText().isEmpty()) return false;
        clipboard.setPrimaryClip(ClipData.newPlainText("text", getText()));
        return true;
    }

    public int getTextColorVal() {
        return text.getCurrentTextColor();
    }

    /** A plain colour, in place of any gradient. */
    public void setTextColor(int color) {
        text.getPaint().setShader(null);
        text.setTextColor(color);
    }

    /** Resets to a plain colour. */
    public void setClearTextColor(int color) {
        setTextColor(color);
    }

    /** Toggles all caps. */
    public void setTextCapitalization() {
        caps = !caps;
        text.setAllCaps(caps);
    }

    /** Toggles bold (1) or italic (2). */
    public void setTextBold(int style) {
        if (style == 1) bold = !bold;
        else italic = !italic;
        applyTypeface();
    }

    public void onTextFontChanged(Typeface typeface) {
        face = typeface;
        applyTypeface();
    }

    private void applyTypeface() {
        // Faked (bold stroke, skew) where the font has no such face.
        text.setTypeface(face, (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0));
    }

    /** Toggles the underline. */
    public void setTextUnderLine() {
        text.setPaintFlags(text.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
    }

    /** Gravity.START, CENTER or END. */
    public void textAlignment(int gravity) {
        text.setGravity(gravity);
    }

    public int getTextSizeVal() {
        return textSize;
    }

    public void setTextSizeVal(int size) {
        textSize = size;
        text.setTextSize(size);
    }

    @Override
    protected void resizeBy(int px) {
        setTextSizeVal(Math.max(1, textSize + Math.round(px / getResources().getDisplayMetrics().density)));
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        applyShadow();
    }

    public int getShadowDyVal() {
        return shadowDy;
    }

    public void setShadowDy(int dy) {
        shadowDy = dy;
        applyShadow();
    }

    public int getShadowRadiusVal() {
        return shadowRadius;
    }

    public void setShadowRadius(int radius) {
        shadowRadius = radius;
        applyShadow();
    }

    private void applyShadow() {
        // A radius of 0 removes the shadow, so a moved shadow gets at least 1 px of blur.
        text.setShadowLayer(shadowDy == 0 && shadowRadius == 0 ? 0 : Math.max(shadowRadius, 1), 0, shadowDy, shadowColor);
    }

    public int getStrokeColor() {
        return text.strokeColor;
    }

    public void setStrokeColor(int color) {
        text.strokeColor = color;
        text.invalidate();
    }

    public int getStrokeWidth() {
        return text.strokeWidth;
    }

    /** Outline width in px; 0 draws none. */
    public void setStrokeWidth(int width) {
        text.strokeWidth = width;
        text.setPadding(width, width, width, width);
        text.invalidate();
    }

    public int getStrokeAlpha() {
        return text.strokeAlpha;
    }

    /** Outline opacity, 0..100. */
    public void setStrokeAlpha(int alpha) {
        text.strokeAlpha = alpha;
        text.invalidate();
    }

    /** Paints the text with the gradient (type 0: its plain colour). */
    @Override
    public void setGradient() {
        text.getPaint().setShader(gradient.shader());
        text.invalidate();
    }

    @Override
    public int getTxtWidth() {
        return text.getWidth();
    }

    @Override
    public int getTxtHeight() {
        return text.getHeight();
    }

    /** A TextView that first draws the outline of its glyphs, then the text itself. */
    private static class OutlineTextView extends TextView {

        int strokeColor = Color.BLACK, strokeWidth, strokeAlpha = 100;

        OutlineTextView(Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // A gradient is laid out over the text's size, so it follows it.
            if (getPaint().getShader() != null) ((StickerTextView) getParent()).setGradient();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Layout layout = getLayout();
            if (strokeWidth > 0 && layout != null) {
                TextPaint paint = getPaint();
                Shader shader = paint.getShader();
                paint.setShader(null);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(strokeColor);
                paint.setAlpha(strokeAlpha * 255 / 100);
                canvas.save();
                canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
                layout.draw(canvas);
                canvas.restore();
                paint.setStyle(Paint.Style.FILL);
                paint.setShader(shader);
            }
            super.onDraw(canvas);
        }
    }
}
