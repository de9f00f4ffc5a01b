package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

public class SizeMBUtils {

    /**
     * The maximum heap minus the heap the VM has already reserved, in bytes.
     */
    public static float bytesFree() {
        return bytesAvailable() - Runtime.getRuntime().totalMemory();
    }

    public static float bytesAvailable() {
        return Runtime.getRuntime()
                .maxMemory();
    }
}
