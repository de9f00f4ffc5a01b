package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.worksave.MyWorkGallery;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The start (splash, menu) and leaving the editor. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Registers an app that answers this intent, as a browser or a store would. */
    private static void register(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "some.viewer";
        info.activityInfo.name = "some.viewer.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** The splash opens the menu after 2 s, not before, and closes itself. */
    @Test
    public void splashOpensMenuAfterTwoSeconds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MenuClass.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A user who leaves the splash with back before 2 s never gets the menu. */
    @Test
    public void splashLeftFirstOpensNothing() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(next(splash));
    }

    /** Create opens the editor; My Work opens the gallery at once, as no interstitial loads. */
    @Test
    public void menuOpensEditorAndGallery() {
        MenuClass menu = Robolectric.buildActivity(MenuClass.class).setup().get();
        Drive.tap(menu, R.id.createImageView);
        assertEquals(TShirtWorkActivity.class.getName(), next(menu).getComponent().getClassName());
        Drive.tap(menu, R.id.libraryImageView);
        assertEquals(MyWorkGallery.class.getName(), next(menu).getComponent().getClassName());
    }

    /** A loaded interstitial that fails to show: My Work still opens the gallery, and the used ad is not shown again. */
    @Test
    public void galleryOpensWhenTheAdFailsToShow() {
        MenuClass menu = Robolectric.buildActivity(MenuClass.class).setup().get();
        FailingAd ad = new FailingAd();
        menu.mInterstitialAd = ad;
        Drive.tap(menu, R.id.libraryImageView);
        assertEquals(MyWorkGallery.class.getName(), next(menu).getComponent().getClassName());
        Drive.tap(menu, R.id.libraryImageView);
        assertEquals(MyWorkGallery.class.getName(), next(menu).getComponent().getClassName());
        assertEquals(1, ad.shown);
    }

    /** Privacy starts a VIEW of its link when a browser can show it (the link is set before asking). */
    @Test
    public void privacyViewsItsLinkWithABrowser() {
        Uri link = Uri.parse("https://privacy-policy.example/privacy-policy.html");
        register(new Intent(Intent.ACTION_VIEW, link));
        MenuClass menu = Robolectric.buildActivity(MenuClass.class).setup().get();
        Drive.tap(menu, R.id.policyImageView);
        Intent started = next(menu);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(link, started.getData());
    }

    /** Rate toasts when no store app exists, and opens the store link when one does. */
    @Test
    public void rateOpensStoreOrToasts() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        MenuClass menu = Robolectric.buildActivity(MenuClass.class).setup().get();
        Drive.tap(menu, R.id.rateImageView);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        assertNull(next(menu));

        Uri market = Uri.parse("market://details?id=" + app.getPackageName());
        register(new Intent(Intent.ACTION_VIEW, market));
        ShadowToast.reset();
        Drive.tap(menu, R.id.rateImageView);
        assertEquals(market, next(menu).getData());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Back in the editor asks first: no stays, yes leaves. */
    @Test
    public void editorBackAsksThenLeavesOnYes() {
        TShirtWorkActivity editor = Drive.editor();
        pressBack(editor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.unSaveNo).performClick();
        Drive.idle();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        pressBack(editor);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.findViewById(R.id.unSaveYes).performClick();
        Drive.idle();
        assertTrue(editor.isFinishing());

        // yes still leaves when a loaded interstitial fails to show
        editor = Drive.editor();
        ReflectionHelpers.setField(editor, "mInterstitialAd", new FailingAd());
        pressBack(editor);
        ShadowDialog.getLatestDialog().findViewById(R.id.unSaveYes).performClick();
        Drive.idle();
        assertTrue(editor.isFinishing());
    }

    /** A loaded interstitial whose show fails, reported after show returns as the ad service does. */
    private static final class FailingAd extends InterstitialAd {
        int shown;
        private FullScreenContentCallback callback;

        @Override
        public void show(Activity activity) {
            shown++;
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError("not shown")));
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Drive.idle();
    }
}
