/*
 * Saves a bitmap as PNG under a name built from the current time in milliseconds, then shows a
 * toast saying whether it worked. From Android 10 the file goes in through MediaStore, and before
 * that it is written directly into the public DCIM folder. All of this runs inside the constructor
 * on the calling thread.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a finished design as a PNG into DCIM/deteshirts, the folder MyWorkGallery lists, and
 * toasts the outcome.
 */
public class SaveToStorageUtil {

    private static final String FOLDER = "deteshirts";

    public SaveToStorageUtil(Context context, Bitmap bitmap) {
        String name = "tshirt_" + System.currentTimeMillis() + ".png";
        boolean saved;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saved = saveToMediaStore(context.getContentResolver(), bitmap, name);
            } else {
                File dir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM), FOLDER);
                // If the folder cannot be made, opening the stream throws, and the save counts as
                // failed.
                dir.mkdirs();
                try (OutputStream out = new FileOutputStream(new File(dir, name))) {
                    // PNG is lossless, so the quality of 100 has no effect.
                    saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } catch (IOException e) {
            // Only IOException is caught; any other error leaves the constructor without a toast.
            saved = false;
        }
        Toast.makeText(context, saved ? "Image Saved." : "Image Not Saved.", Toast.LENGTH_SHORT).show();
    }

    /**
     * From Android 10 the image goes in through MediaStore, which places it under RELATIVE_PATH.
     */
    private static boolean saveToMediaStore(ContentResolver resolver, Bitmap bitmap, String name)
            throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + FOLDER);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null uri means the row could not be inserted.
        if (uri == null) return false;
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // A null stream is allowed by try-with-resources and is reported as a failed save.
            return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
