package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Options for loading a picked photo with the Universal Image Loader.
 */
public class BitmapScaler {

    /**
     * The photo is scaled down to fit the requested size and turned as its EXIF says; cache
     * keeps it in the memory and disk caches.
     */
    public static DisplayImageOptions getDisplayImageOptions(boolean cache) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(cache)
                .cacheOnDisk(cache)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }
}
