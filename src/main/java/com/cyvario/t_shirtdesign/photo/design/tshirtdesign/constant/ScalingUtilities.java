package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant;

/**
 * Holds the ways Constant.createScaledBitmap can scale a bitmap into a box.
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        /**
         * Keeps the aspect ratio and fits the whole bitmap inside the box.
         */
        FIT
    }
}
