package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.TShirtWorkActivity;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.GradientHelper;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.Sticker;

/**
 * An image sticker (item, shape or photo): a square whose main view is an ImageView holding a
 * BitmapDrawable. The picture shown is the image, cut to a mask if one is set, then optionally
 * filled with a colour tint or the gradient over its own shape.
 */
public class StickerImageView extends Sticker {

    private static final int FILL_NONE = 0, FILL_COLOR = 1, FILL_GRADIENT = 2;

    private final ImageView image;
    private Bitmap original, shaped;
    private int fill, stickerColor, vectorShape, maxValue, progressMaxVal;

    public StickerImageView(Context context) {
        super(context, new ImageView(context), context.getResources().getDisplayMetrics().widthPixels / 2);
        image = (ImageView) getMainView();
    }

    /** Tapping an image sticker opens its tools (the item button turns this off while adding items). */
    @Override
    public boolean performClick() {
        if (listener != null) TShirtWorkActivity.poetryEditingMode = true;
        return super.performClick();
    }

    public void setImageBitmap(Bitmap bitmap) {
        original = shaped = bitmap;
        render();
    }

    /** 1 item, 2 photo, 3 shape: picks which tools the editor shows. */
    public int getVectorShape() {
        return vectorShape;
    }

    public void setVectorShape(int vectorShape) {
        this.vectorShape = vectorShape;
    }

    /** Cuts the image to the mask's shape: a centred square of the image, the mask stretched over it. */
    public void setShapeMask(Bitmap mask) {
        int w = original.getWidth(), h = original.getHeight(), s = Math.min(w, h);
        Rect square = new Rect(0, 0, s, s);
        Bitmap cut = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cut);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(original, new Rect((w - s) / 2, (h - s) / 2, (w + s) / 2, (h + s) / 2), square, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, null, square, paint);
        shaped = cut;
        render();
    }

    public void clearShapeMask() {
        shaped = original;
        render();
    }

    /** Tilt about the X axis, degrees. */
    public int getXRotate() {
        return (int) image.getRotationX();
    }

    public void setXRotate(int degrees) {
        image.setRotationX(degrees);
    }

    /** Tilt about the Y axis, degrees. */
    public int getYRotate() {
        return (int) image.getRotationY();
    }

    public void setYRotate(int degrees) {
        image.setRotationY(degrees);
    }

    /** The resize bar's max and progress, kept for when the bar reopens. */
    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getProgressMaxVal() {
        return progressMaxVal;
    }

    public void setProgressMaxVal(int progressMaxVal) {
        this.progressMaxVal = progressMaxVal;
    }

    @Override
    protected void resizeBy(int px) {
        // Stays square; grows on both sides since it is centred.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = params.height = Math.max(params.width + 2 * px, getResources().getDisplayMetrics().widthPixels / 8);
        setLayoutParams(params);
    }

    /** Tints the image's own shape with color. */
    public void stickerColorChange(int color) {
        stickerColor = color;
        fill = FILL_COLOR;
        render();
    }

    public int getStickerColor() {
        return stickerColor;
    }

    /** Back to the untinted image (and no gradient). */
    public void clearStickerColor() {
        fill = FILL_NONE;
        render();
    }

    /** Fills the image's own shape with the gradient. */
    @Override
    public void setGradient() {
        fill = FILL_GRADIENT;
        render();
    }

    @Override
    public int getTxtWidth() {
        return shaped.getWidth();
    }

    @Override
    public int getTxtHeight() {
        return shaped.getHeight();
    }

    private void render() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (fill == FILL_COLOR) {
            paint.setColor(stickerColor);
        } else if (fill == FILL_GRADIENT) {
            paint.setShader(gradient.shader());
        }
        // Type 0 (no gradient chosen yet) shows the image as it is.
        image.setImageBitmap(fill == FILL_COLOR || paint.getShader() != null ? GradientHelper.fillShape(shaped, paint) : shaped);
    }
}
