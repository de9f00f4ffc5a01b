package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

public class SizeMBUtils {

    /**
     * Returns bytes, not megabytes: the maximum heap minus the heap the VM has already reserved.
     */
    public static float megaBytesFree() {
        return megaBytesAvailable() - Runtime.getRuntime().totalMemory();
    }

    public static float megaBytesAvailable() {
        return Runtime.getRuntime()
                .maxMemory();
    }
}
