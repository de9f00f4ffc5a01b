package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.photocrop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns a bitmap by the angle its subclass sets in mDegree (positive is clockwise).
 */
public abstract class BaseRotater {
    protected int mDegree;

    abstract void setmDegree();

    /**
     * Returns a new bitmap holding the given one turned by mDegree; width and height swap for
     * quarter turns.
     */
    public Bitmap rotate(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(mDegree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Holds no bitmap, so only the angle is cleared.
     */
    public void destroy() {
        mDegree = 0;
    }
}
