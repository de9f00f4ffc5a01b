package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Initializes the Mobile Ads SDK once per process, before any activity requests ads.
        MobileAds.initialize(this, initializationStatus -> {
        });
    }
}
