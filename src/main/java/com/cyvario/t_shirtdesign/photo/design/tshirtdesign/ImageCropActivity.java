/*
 * Loads the image named by the launching intent's data URI, lets the user crop it or rotate it in
 * 90-degree steps through two toggled tool panels, and returns the result to the caller as JPEG
 * bytes. The loader decodes the image to a size fitted to the screen. Two bitmaps, mBitmapIn and
 * mBitmapOut, are kept in step: a crop replaces both, and a rotation turns both. The visible view
 * and panels are switched by showCropView, showRotateView and cleanEditView. On done, mBitmapOut
 * is compressed at a quality chosen from free storage, put in a result intent, and the activity
 * finishes.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.photocrop.BaseRotater;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.photocrop.CCWRotater;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.photocrop.CWRotater;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.photocrop.CropImageView;

import java.io.ByteArrayOutputStream;

public class ImageCropActivity extends AppCompatActivity {
    private final String TAG = "ImageCropActivity";
    private ImageView mOriginalDisplayView;
    private CropImageView mCropDisplayView;
    /**
     * Working copy kept beside mBitmapOut: it is re-seeded as a mutable copy after each load and
     * crop, and it is rotated together with mBitmapOut.
     */
    private Bitmap mBitmapIn;
    /**
     * The bitmap the user sees, the one handed to the crop view, and the one compressed when done
     * is tapped.
     */
    private Bitmap mBitmapOut;
    /**
     * The last rotater created; executeRotater destroys it before making a new one.
     */
    private BaseRotater mRotater;
    private RelativeLayout mCropListView;
    private RelativeLayout mRotateListView;
    private ImageLoader imageLoader;
    AdView mAdView;
    /***
     * ********rotate enum****************
     **/
    private enum RotaterName {
        /**
         * Each label is what toString returns, and the click handler only writes it to the log
         * before rotating.
         */
        CW_ROTATER("CW Rotater"), CCW_ROTATER("CCW Rotater");
        private final String name;

        RotaterName(String s) {
            name = s;
        }

        @Override
        public String toString() {
            return name;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_rotate);
        mOriginalDisplayView = findViewById(R.id.original_display);
        mCropDisplayView = findViewById(R.id.crop_display);
        mCropListView = findViewById(R.id.crop_list);
        Button mCropCancel = findViewById(R.id.crop_cancel);
        Button mCropOk = findViewById(R.id.crop_ok);
        mRotateListView = findViewById(R.id.rotate_list);
        Button mRotateCW = findViewById(R.id.rotate_cw);
        Button mRotateCCW = findViewById(R.id.rotate_ccw);
        ImageView mClip = findViewById(R.id.clip);
        ImageView mRotate = findViewById(R.id.rotate);
        ImageView mDone = findViewById(R.id.done);
        mCropCancel.setOnClickListener(mOnClickListener);
        mCropOk.setOnClickListener(mOnClickListener);
        mRotateCW.setOnClickListener(mOnClickListener);
        mRotateCCW.setOnClickListener(mOnClickListener);
        mClip.setOnClickListener(mOnClickListener);
        mRotate.setOnClickListener(mOnClickListener);
        mDone.setOnClickListener(mOnClickListener);
        Uri passedUri = getIntent().getData();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The decode target is the full screen width and half its height, so a 1080x2280 display
        // requests 1080x1140.
        ImageSize mImageSize = new ImageSize(dm.widthPixels, dm.heightPixels / 2);
        if (passedUri != null) {
            // The loader singleton is fetched lazily; onDestroy clears the reference, so each new
            // instance looks it up again.
            if (imageLoader == null) imageLoader = ImageLoader.getInstance();
            imageLoader.loadImage(passedUri.toString(), mImageSize, BitmapScaler.getDisplayImageOptions(false), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    PhotoConstant.errorAlert(ImageCropActivity.this);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    mBitmapIn = loadedImage;
                    // A mutable copy with the same config is shown and edited, leaving the
                    // loader's own bitmap in mBitmapIn.
                    mBitmapOut = mBitmapIn.copy(mBitmapIn.getConfig(), true);
                    mOriginalDisplayView.setImageBitmap(mBitmapOut);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        } else {
            // Without a data URI there is nothing to edit, so the activity closes and the toast
            // reports the missing value.
            finish();
            Toast.makeText(ImageCropActivity.this, "Null Value", Toast.LENGTH_LONG).show();
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.crop_ok:
                    // When the crop view returns null, nothing changes and the crop panel stays
                    // open.
                    Bitmap cropped = mCropDisplayView.getCropBitmap();
                    if (cropped != null) {
                        mBitmapOut = cropped;
                        // mBitmapIn is re-seeded from the crop so that later rotations start from
                        // the cropped image.
                        mBitmapIn = mBitmapOut.copy(mBitmapOut.getConfig(), true);
                        mOriginalDisplayView.setImageBitmap(mBitmapOut);
                        mOriginalDisplayView.invalidate();
                        cleanEditView();
                    }
                    break;
                case R.id.crop_cancel:
                    cleanEditView();
                    break;
                case R.id.rotate_cw:
                    Log.i(TAG, RotaterName.CW_ROTATER.toString());
                    executeRotater(RotaterName.CW_ROTATER);
                    break;
                case R.id.rotate_ccw:
                    Log.i(TAG, RotaterName.CCW_ROTATER.toString());
                    executeRotater(RotaterName.CCW_ROTATER);
                    break;
                case R.id.clip:
                    showCropView();
                    break;
                case R.id.rotate:
                    showRotateView();
                    break;
                case R.id.done:
                    try {
                        // Quality falls as free space grows relative to the raw bitmap size. With
                        // a 10 MB bitmap, 8 MB free gives 100; 15 MB free gives 85; 25 MB free
                        // gives 65 because 25 is at most 30; 40 MB free gives 50.
                        float oneImageSize = mBitmapOut.getByteCount();
                        float freeSpaceSize = SizeMBUtils.bytesFree();
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        if (oneImageSize >= freeSpaceSize) {
                            mBitmapOut.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        } else if (freeSpaceSize <= (oneImageSize * 2)) {
                            mBitmapOut.compress(Bitmap.CompressFormat.JPEG, 85, bos);
                        } else if (freeSpaceSize <= (3 * oneImageSize)) {
                            mBitmapOut.compress(Bitmap.CompressFormat.JPEG, 65, bos);
                        } else {
                            mBitmapOut.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                        }
                        byte[] bytesArray = bos.toByteArray();
                        Intent intent = new Intent();
                        // The caller reads the compressed image from the "BytesImage" extra.
                        intent.putExtra("BytesImage", bytesArray);
                        setResult(RESULT_OK, intent);
                        // A flush failure is only logged, so the result set above is still
                        // returned.
                        try {
                            bos.flush();
                        } catch (Exception e) {
                            Log.d("CropActivity", e.toString());
                        }
                        bos.close();
                        finish();
                    } catch (Exception e) {
                        Toast.makeText(ImageCropActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    /**
     * This method will rotate image
     */
    private void executeRotater(RotaterName rotaterName) {
        // The previous rotater is released before a new one replaces it, so only one is held at a
        // time.
        if (this.mRotater != null) {
            mRotater.destroy();
        }

        switch (rotaterName) {
            case CW_ROTATER:
                this.mRotater = new CWRotater();
                break;
            case CCW_ROTATER:
                this.mRotater = new CCWRotater();
                break;
            default:
                break;
        }

        // Both bitmaps are rotated so they keep the same orientation for a later crop or done.
        this.mBitmapOut = this.mRotater.rotate(this.mBitmapOut);
        this.mBitmapIn = this.mRotater.rotate(this.mBitmapIn);
        updateDisplay();
    }

    /**
     * This method will set the Updated Bitmap image on the original display view
     */
    private void updateDisplay() {
        // The view refreshes only while the rotate panel is visible; otherwise the rotated bitmap
        // is stored and shown later, for example after a crop sets the view again.
        if (mRotateListView.isShown()) {
            this.mOriginalDisplayView.setImageBitmap(this.mBitmapOut);
            mOriginalDisplayView.invalidate();
        }
    }

    /**
     * This method will set crop view
     */
    private void showCropView() {
        // This acts as a toggle. The first tap opens the crop panel on a reset crop view of the
        // current mBitmapOut and hides the plain view; a second tap restores the plain view
        // without cropping.
        if (!mCropListView.isShown()) {
            mCropListView.setVisibility(View.VISIBLE);
            mCropDisplayView.setBitmap(mBitmapOut);
            mCropDisplayView.reset();
            mCropDisplayView.setVisibility(View.VISIBLE);
            mOriginalDisplayView.setVisibility(View.GONE);
        } else {
            mCropListView.setVisibility(View.GONE);
            mCropDisplayView.setVisibility(View.GONE);
            mOriginalDisplayView.setVisibility(View.VISIBLE);
        }
        // Opening or closing crop mode also closes the rotate panel, so both panels are never
        // shown at once after this call.
        if (mRotateListView.isShown()) {
            mRotateListView.setVisibility(View.GONE);
        }
    }

    /**
     * this method will be set Rotate View
     */
    private void showRotateView() {
        // Rotate mode always works on the plain view, so the crop view is swapped out and the crop
        // panel closed before the rotate panel is toggled.
        if (!mOriginalDisplayView.isShown()) {
            mCropDisplayView.setVisibility(View.GONE);
            mOriginalDisplayView.setVisibility(View.VISIBLE);
        }
        if (mCropListView.isShown()) {
            mCropListView.setVisibility(View.GONE);
        }
        // Repeated taps on the rotate icon alternately show and hide the rotate panel.
        if (!mRotateListView.isShown()) {
            mRotateListView.setVisibility(View.VISIBLE);
        } else {
            mRotateListView.setVisibility(View.GONE);
        }
    }

    /**
     * this method will be clear the current view and show main UI
     */
    private void cleanEditView() {
        // Returns to the plain view with both panels hidden; each step changes only what is
        // currently shown, so the call is harmless when nothing is open.
        if (!mOriginalDisplayView.isShown()) {
            mCropDisplayView.setVisibility(View.GONE);
            mOriginalDisplayView.setVisibility(View.VISIBLE);
        }
        if (mCropListView.isShown()) {
            mCropListView.setVisibility(View.GONE);
        }
        if (mRotateListView.isShown()) {
            mRotateListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Only the reference is dropped here; the next onCreate fetches the singleton again.
        imageLoader = null;
        super.onDestroy();
    }
}
