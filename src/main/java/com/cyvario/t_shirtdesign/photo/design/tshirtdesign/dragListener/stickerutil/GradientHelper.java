package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

/**
 * The two-colour gradient shared by the text and image stickers, the shirt and the background.
 * Types: 0 none, 1 linear, 2 radial, 3 sweep. Angles are steps 0..7 of 45 degrees. A height of 0
 * means "not set yet" and draws the same default that the editor then stores as initial value.
 */
public abstract class GradientHelper {

    // Start and end of the gradient line per angle step, as fractions of width and height: steps
    // 0/4 run across the width, 2/6 along the height, 1/3/5/7 along a diagonal.
    private static final float[][] STEPS = {{0, .5f, 1, .5f}, {0, 0, 1, 1}, {.5f, 0, .5f, 1}, {1, 0, 0, 1},
            {1, .5f, 0, .5f}, {1, 1, 0, 0}, {.5f, 1, .5f, 0}, {0, 1, 1, 0}};

    private int firstColor = Color.RED, secondColor = Color.BLUE, type;
    private int linearHeight, radialHeight, sweepHeight, linearAngel, radialAngel;
    private final int width, height;

    protected GradientHelper(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    /** Applies the current gradient to its target. */
    public abstract void setGradient();

    public int getTxtWidth() {
        return width;
    }

    public int getTxtHeight() {
        return height;
    }

    /** The diagonal of the area. */
    public int getTxtTriangleLine() {
        return (int) Math.hypot(getTxtWidth(), getTxtHeight());
    }

    public int getGradientFirstColor() {
        return firstColor;
    }

    public void setGradientFirstColor(int color) {
        firstColor = color;
        setGradient();
    }

    public int getGradientSecondColor() {
        return secondColor;
    }

    public void setGradientSecondColor(int color) {
        secondColor = color;
        setGradient();
    }

    public int getGradientType() {
        return type;
    }

    public void setGradientType(int type) {
        this.type = type;
        setGradient();
    }

    /** Linear: distance from the start edge at which the two colours meet. */
    public int getLinearGradientHeight() {
        return linearHeight;
    }

    public void setLinearGradientHeight(int height) {
        linearHeight = height;
        setGradient();
    }

    public void setLinearGradientHeightInitial(int height) {
        linearHeight = height;
    }

    /** Radial: ring width in steps of 12 px (the editor's bar runs to a twelfth of the height). */
    public int getRadialGradientHeight() {
        return radialHeight;
    }

    public void setRadialGradientHeight(int height) {
        radialHeight = height;
        setGradient();
    }

    public void setRadialHeightInitial(int height) {
        radialHeight = height;
    }

    /** Sweep: how far down the centre of the sweep sits. */
    public int getSweepGradientHeight() {
        return sweepHeight;
    }

    public void setSweepGradientHeight(int height) {
        sweepHeight = height;
        setGradient();
    }

    public void setSweepHeightInitial(int height) {
        sweepHeight = height;
    }

    /** Linear: angle step 0..7, the direction of the line. */
    public int getLinearGradientAngel() {
        return linearAngel;
    }

    public void setLinearGradientAngel(int angel) {
        linearAngel = angel;
        setGradient();
    }

    /** Radial: angle step 0..7, the edge or corner the rings start from. */
    public int getRadialGradientAngel() {
        return radialAngel;
    }

    public void setRadialGradientAngel(int angel) {
        radialAngel = angel;
        setGradient();
    }

    /** The shader for the current settings in a getTxtWidth() x getTxtHeight() area, or null for type 0. */
    public Shader shader() {
        int w = Math.max(getTxtWidth(), 1), h = Math.max(getTxtHeight(), 1);
        if (type == 1) {
            float[] s = STEPS[linearAngel % 8];
            float x0 = s[0] * w, y0 = s[1] * h, dx = (s[2] - s[0]) * w, dy = (s[3] - s[1]) * h;
            // By default the colours meet halfway, so the gradient spans the whole line.
            float f = linearHeight == 0 ? 1 : 2 * linearHeight / (float) Math.hypot(dx, dy);
            return new LinearGradient(x0, y0, x0 + dx * f, y0 + dy * f, firstColor, secondColor, Shader.TileMode.CLAMP);
        } else if (type == 2) {
            float[] s = STEPS[radialAngel % 8];
            float r = Math.max(12 * (radialHeight == 0 ? h / 24 : radialHeight), 1);
            return new RadialGradient(s[0] * w, s[1] * h, r, firstColor, secondColor, Shader.TileMode.MIRROR);
        } else if (type == 3) {
            return new SweepGradient(w / 2f, sweepHeight == 0 ? h / 3f : sweepHeight,
                    new int[]{firstColor, secondColor, firstColor}, null);
        }
        return null;
    }

    /** A copy of shape with its pixels painted by paint, each keeping its alpha (SRC_IN). */
    public static Bitmap fillShape(Bitmap shape, Paint paint) {
        Bitmap result = Bitmap.createBitmap(shape.getWidth(), shape.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(shape, 0, 0, null);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, shape.getWidth(), shape.getHeight(), paint);
        return result;
    }
}
