/*
 * Draws a round badge. ShapeDrawable paints the oval in the given colour, then the text is drawn
 * centred over it. The builder is the only way to make one, since the constructor is private.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A filled circle with short white text centred in it, sized to its bounds.
 */
public class TextDrawable extends ShapeDrawable {

    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color) {
        super(new OvalShape());
        this.text = text;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // The text size is half the smaller side, for example 20 px in 48 x 40 bounds.
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        // Baseline placed so the text's ascent/descent box is centred vertically.
        float y = r.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2f;
        // CENTER alignment makes the x coordinate the middle of the text.
        canvas.drawText(text, r.exactCenterX(), y, textPaint);
    }

    public static class Builder {
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(text, color);
        }
    }
}
