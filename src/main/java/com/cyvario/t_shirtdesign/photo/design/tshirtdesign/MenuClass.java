/*
 * Home menu activity that shows a banner ad, preloads a full-screen interstitial, requests an
 * in-app review prompt and wires five image buttons to the design editor, the saved-work gallery,
 * two web pages and this app's store listing. The interstitial sits in one field that setAds fills
 * asynchronously; the gallery button consumes it, and its dismissal starts the next load. The
 * banner is built in code, and the pause, resume and destroy overrides pass the activity lifecycle
 * on to it.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.worksave.MyWorkGallery;

public class MenuClass extends AppCompatActivity {

    private AdView adView;
    /**
     * Interstitial ready to show, or null when none has loaded, loading failed or the last one was
     * shown; the gallery button reads it to choose between ad-then-gallery and opening the gallery
     * at once.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Held in a field because the request callback in reviewBox launches the flow with this same
     * manager.
     */
    private ReviewManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);


        setAds();

        LinearLayout adLayout = findViewById(R.id.adLayout1);
        // The banner uses the standard BANNER size and takes its unit id from a string resource
        // before being added to the adLayout1 container.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));
        adLayout.addView(adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        // Runs on every creation of this menu; whether a dialog actually appears is up to the Play
        // review service.
        reviewBox();

        ImageView btnnew = findViewById(R.id.createImageView);
        ImageView btnmasterpiece = findViewById(R.id.libraryImageView);
        ImageView btndrawingApps = findViewById(R.id.moreImageView);
        ImageView btnPrivacy = findViewById(R.id.policyImageView);
        ImageView btnRate = findViewById(R.id.rateImageView);


        btnnew.setOnClickListener(view -> startActivity(new Intent(MenuClass.this, TShirtWorkActivity.class)));

        btnmasterpiece.setOnClickListener(view -> {


            if (mInterstitialAd != null) {
                mInterstitialAd.show(MenuClass.this);
                // The gallery opens only after the ad is dismissed, or when it fails to show. An
                // interstitial can be shown only once, so it is dropped and setAds loads a fresh one
                // first.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        setAds();
                        startActivity(new Intent(MenuClass.this, MyWorkGallery.class));
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show is handled as a dismissal, so the reload and the gallery
                        // launch still happen.
                        onAdDismissedFullScreenContent();
                    }
                });
                // With the field cleared, later taps open the gallery directly until the load
                // started on dismissal succeeds.
                mInterstitialAd = null;
            } else {
                startActivity(new Intent(MenuClass.this, MyWorkGallery.class));
            }
        });

        btndrawingApps.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example-Developer&hl=en&gl=US"));
            // If no app handles the link, the tap does nothing at all. The toast covers only a
            // failure thrown by startActivity.
            if ((intent.resolveActivity(getPackageManager())) != null) {
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MenuClass.this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnPrivacy.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://privacy-policy.example/privacy-policy.html"));
            if ((intent.resolveActivity(getPackageManager())) != null) {
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MenuClass.this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The store link has no resolveActivity check, so a missing store app surfaces as
        // ActivityNotFoundException and its toast.
        btnRate.setOnClickListener(view -> launchMarket());
    }

    /**
     * Asks Play for a ReviewInfo and, only when that request succeeds, launches the review flow
     * over this activity, on API 21 and above. A failed request or flow leaves the menu unchanged;
     * only an exception thrown while creating the manager or starting the request is logged.
     */
    private void reviewBox() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                manager = ReviewManagerFactory.create(this);
                Task<ReviewInfo> task = manager.requestReviewFlow();
                task.addOnCompleteListener(requestTask -> {
                    if (requestTask.isSuccessful()) {
                        // We can get the ReviewInfo
                        // object
                        ReviewInfo reviewInfo = requestTask.getResult();

                        Task<Void> flow = manager.launchReviewFlow(MenuClass.this, reviewInfo);
                        flow.addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {

                            }
                        });
                        flow.addOnCompleteListener(flowTask -> {

                        });
                    }
                }).addOnFailureListener(e -> {

                });
            } catch (Exception e) {
                Log.d("TAG", e.toString());
            }
        }

    }

    @Override
    public void onPause() {
        // adView is set in onCreate, so these null checks only matter if creation ended early; the
        // banner pauses before the activity and resumes after it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Loads one interstitial asynchronously: success stores it in mInterstitialAd, and failure
     * clears the field so the gallery button falls back to a direct launch. Called from onCreate
     * and after each dismissal or failed show.
     */
    public void setAds() {
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_full_screen), request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    private void launchMarket() {
        // The link is built from this app's own package name, so it follows whatever package the
        // app ships under.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(MenuClass.this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
