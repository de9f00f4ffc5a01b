package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * The shirt gradient: paints the gradient over the shirt's own shape (outside stays transparent)
 * and shows it in the shirt's back image. Starts as a linear gradient, shown at once.
 */
public class TShirtGradientClass extends GradientHelper {

    private final Bitmap backBgBitmap;
    private final ImageView backShirtImage;

    public TShirtGradientClass(Bitmap backBgBitmap, ImageView backShirtImage, int width, int height) {
        super(1, width, height);
        this.backBgBitmap = backBgBitmap;
        this.backShirtImage = backShirtImage;
        setGradient();
    }

    @Override
    public void setGradient() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader());
        backShirtImage.setImageBitmap(fillShape(backBgBitmap, paint));
    }
}
