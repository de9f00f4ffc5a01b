/*
 * Splash activity: it shows a full-screen layout, then after 2000 ms opens the menu activity and
 * finishes itself, so back does not return here. The delayed runnable holds the activity weakly
 * and is removed in onDestroy, so leaving early neither leaks the splash nor launches the menu.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public class SplashScreen extends AppCompatActivity {

    private SplashThread mySplashRunnable;
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        mHandler = new Handler();
        mySplashRunnable = new SplashThread(this);
        mHandler.postDelayed(mySplashRunnable, 2000);

    }
    /**
     * Static and weakly referencing, so the message waiting in the handler queue cannot keep a
     * destroyed splash alive; run skips the launch when the activity is gone or finishing.
     */
    static class SplashThread implements Runnable {
        private final WeakReference<SplashScreen> weakReference;

        SplashThread(SplashScreen splashScreen) {
            weakReference = new WeakReference<>(splashScreen);
        }

        @Override
        public void run() {
            SplashScreen splashScreen = weakReference.get();
            if (splashScreen == null)
                return;
            if (splashScreen.isFinishing()) {
                return;
            } else {
                splashScreen.startActivity(new Intent(splashScreen, MenuClass.class));
                splashScreen.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mySplashRunnable);
        super.onDestroy();
    }
}
