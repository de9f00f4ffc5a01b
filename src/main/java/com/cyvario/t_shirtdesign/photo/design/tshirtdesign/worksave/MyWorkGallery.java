/*
 * Activity that shows saved designs in a three-column grid. A weakly held AsyncTask fills
 * arrayList with image URI strings in the background. Below Android Q it lists the files in
 * DCIM/deteshirts; on Q and later it queries MediaStore for paths containing deteshirts.
 * onPostExecute pads the list with "empty.png" placeholders and hands it to SaveWorkAdapter, using
 * the cell size computed in onCreate. Tapping a real image opens ImageDetail; when that screen
 * returns, the list is discarded and loaded again. The banner ad is paused, resumed and destroyed
 * along with the activity.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.worksave;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.R;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ImageClickListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyWorkGallery extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Cell size in pixels, computed from the display metrics in onCreate. For a 1080×1920 screen
     * the width is 1080/3−30 = 330 and the height is 1920/4 = 480.
     */
    private int screenWidth, screenHeight;
    private MyGalleryAsy myGalleryAsy;
    private AdView adView;

    /**
     * Placeholder cells do nothing when tapped. Any other cell starts ImageDetail with its URI
     * string under "ImgUrl", through the result launcher, so the list reloads when ImageDetail
     * returns.
     */
    final ImageClickListener imageClickListener = new ImageClickListener() {
        @Override
        public void clickOnImage(int pos) {

            if (!arrayList.get(pos).equalsIgnoreCase("empty.png")) {
                Intent intent = new Intent(MyWorkGallery.this, ImageDetail.class);
                intent.putExtra("ImgUrl", arrayList.get(pos));
                imageDetailResultLauncher.launch(intent);
            }
        }
    };

    /**
     * The background task appends to this list and onPostExecute reads it on the UI thread. The
     * adapter holds the same instance.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    /**
     * Registered in a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> imageDetailResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Any result, including a cancel, triggers a reload. The old list is emptied
                    // and replaced, and the adapter is detached, so the grid stops reading the old
                    // list before a new task fills a fresh one.
                    arrayList.clear();
                    arrayList = new ArrayList<>();
                    recyclerView.setAdapter(null);

                    myGalleryAsy = new MyGalleryAsy(MyWorkGallery.this);
                    myGalleryAsy.execute();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_work_category);

        LinearLayout adLayout = findViewById(R.id.adLayout4);
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));
        adLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        screenWidth = width / 3 - 30;

        int height = metrics.heightPixels;
        screenHeight = height / 4;

        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        // On Android 13 and later the list loads without a storage-permission check. Below that,
        // it loads only if WRITE_EXTERNAL_STORAGE is already granted. Otherwise it shows a toast,
        // no permission is requested here, and the grid stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            myGalleryAsy = new MyGalleryAsy(MyWorkGallery.this);
            myGalleryAsy.execute();
        } else if (ContextCompat.checkSelfPermission(MyWorkGallery.this.getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "First Enable Storage Permission.",
                    Toast.LENGTH_LONG).show();
        } else {
            myGalleryAsy = new MyGalleryAsy(MyWorkGallery.this);
            myGalleryAsy.execute();
        }
    }

    /**
     * Called from doInBackground, so it runs off the UI thread and only appends to arrayList.
     */
    private void getSDCardImages() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getImagesFromDevice();
        } else {
            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                    + File.separator + "deteshirts");

            if (directory.exists() && directory.isDirectory()) {
                // Builds a file URI string with a trailing slash, so that each entry becomes a
                // full file URI.
                String path = Uri.fromFile(directory).toString() + "/";
                // list() returns null if the folder cannot be read. Otherwise it returns every
                // entry name, not only image files.
                String files[] = directory.list();
                if (files != null) {
                    for (String file : files) {
                        arrayList.add(path + file);
                    }
                }
            }
        }
    }

    private void getImagesFromDevice() {
        Uri allImgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Only column 1 (_ID) is read from the cursor; DATA is used solely in the selection.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};

        String selection = MediaStore.Images.Media.DATA + " like ? ";
        // The % wildcards match any stored path that contains the folder name anywhere.
        String[] selectionArgs = {"%deteshirts%"};

        Cursor imagesCursor = getContentResolver().query(allImgUri, projection, selection,
                selectionArgs, null);

        if (imagesCursor != null) {
            while (imagesCursor.moveToNext()) {

                final int imageId = imagesCursor.getInt(1);
                // The row id becomes a content URI, which is the string the grid and ImageDetail
                // receive on this branch.
                final Uri fullImgUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                Log.e("Path :", "" + fullImgUri);
                arrayList.add(fullImgUri.toString());
            }
            imagesCursor.close();
        }
    }

    /**
     * Holds the activity through a WeakReference so a running task does not keep a finished
     * activity alive. Each phase re-checks that the activity still exists and is not finishing.
     */
    static class MyGalleryAsy extends AsyncTask<Void, Void, Void> {

        private final WeakReference<MyWorkGallery> workWeakReference;
        private ProgressDialog dialog;

        MyGalleryAsy(MyWorkGallery myWorkGallery) {
            workWeakReference = new WeakReference<>(myWorkGallery);
        }

        @Override
        protected void onPreExecute() {
            MyWorkGallery activity = workWeakReference.get();

            if (activity == null) {
                return;
            }

            if (activity.isFinishing()) {
                return;
            }

            // The dialog is created only when the activity is alive at this point; otherwise it
            // stays null.
            dialog = ProgressDialog.show(activity, "",
                    "Loading ...", true);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            MyWorkGallery activity = workWeakReference.get();

            if (activity == null) {
                return null;
            }

            if (activity.isFinishing()) {
                return null;
            }

            activity.getSDCardImages();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            dialog.dismiss();

            MyWorkGallery activity = workWeakReference.get();
            if (activity == null) {
                return;
            }

            if (activity.isFinishing()) {
                return;
            }

            // The empty toast is only a notice. Placeholders are still added, so the grid shows a
            // full row of empty cells.
            if (activity.arrayList.size() <= 0)
                Toast.makeText(activity, "Empty List.", Toast.LENGTH_LONG).show();

            // pad the list with placeholders so the last grid row is filled
            int b;
            // b+1 placeholders are added. An empty list gets 3. A size that leaves remainder 1
            // when divided by 3 gets 2, remainder 2 gets 1, and a multiple of 3 gets none. For
            // example, 4 images become 6 cells and 6 images stay 6.
            if (activity.arrayList.size() == 0) {
                b = 2;
            } else if ((activity.arrayList.size() - 1) % 3 == 0) {
                b = 1;
            } else if ((activity.arrayList.size() - 2) % 3 == 0) {
                b = 0;
            } else {
                b = -1;
            }
            for (int i = 0; i <= b; i++) {
                activity.arrayList.add("empty.png");
            }

            // The adapter receives the activity's own list together with the cell size from
            // onCreate.
            SaveWorkAdapter saveWorkAdapter = new SaveWorkAdapter(activity,
                    activity.arrayList, activity.screenWidth,
                    activity.screenHeight, activity.imageClickListener);
            activity.recyclerView.setAdapter(saveWorkAdapter);
        }
    }

    @Override
    public void onPause() {
        // Pauses the ad before the activity pauses and resumes it after the activity resumes.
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
        // Releases the ad view's resources before the activity is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
