/*
 * Application subclass that, once per process and before any activity starts, initialises the
 * Mobile Ads SDK with an empty completion callback and sets up the Universal Image Loader
 * singleton with its default configuration.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, initializationStatus -> {
        });
        // The crop screen loads picked photos through this singleton.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
