package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil;

import android.graphics.drawable.ShapeDrawable;
import android.view.View;

/**
 * The background gradient: sets the gradient as the canvas's background. Starts as a linear
 * gradient, shown at once.
 */
public class BGGradientClass extends GradientHelper {

    private final View canvasSaveView;

    public BGGradientClass(View canvasSaveView, int width, int height) {
        super(1, width, height);
        this.canvasSaveView = canvasSaveView;
        setGradient();
    }

    @Override
    public void setGradient() {
        // A ShapeDrawable without a shape fills its bounds with its paint.
        ShapeDrawable background = new ShapeDrawable();
        background.getPaint().setShader(shader());
        canvasSaveView.setBackground(background);
    }
}
