package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.photocrop;

import android.graphics.Bitmap;

public class CCWRotater extends BaseRotater {
    @Override
    void setmDegree() {
        mDegree = -90;
    }

    @Override
    public Bitmap rotate(Bitmap bitmap) {
        // Sets the angle to -90 on every call, before the base rotation reads it.
        setmDegree();
        return super.rotate(bitmap);
    }

}
