package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant;

import android.graphics.Bitmap;

public class Constant {

    /**
     * Where a picked photo goes when the crop result comes back: 1 background, 2 shirt pattern,
     * 3 image sticker.
     */
    public static int PHONE_PHOTO_INDEX;

    /**
     * Returns the bitmap scaled into a dstWidth x dstHeight box. FIT keeps the aspect ratio, so
     * one side matches the box and the other is no larger than it.
     */
    public static Bitmap createScaledBitmap(Bitmap bitmap, ScalingUtilities.ScalingLogic scalingLogic,
                                            int dstWidth, int dstHeight) {
        float scale = Math.min((float) dstWidth / bitmap.getWidth(),
                (float) dstHeight / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
