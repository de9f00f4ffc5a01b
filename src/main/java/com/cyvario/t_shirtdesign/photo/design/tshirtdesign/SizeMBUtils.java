package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

public class SizeMBUtils {

    /**
     * Returns bytes, not megabytes: the maximum heap minus the heap the VM has already reserved.
     */
    public static float megaBytesFree() {
        float dt = (float) Runtime.getRuntime().totalMemory();
        return megaBytesAvailable() - dt;
    }

    public static float megaBytesAvailable() {
        return (float) Runtime.getRuntime()
                .maxMemory();
    }
}
