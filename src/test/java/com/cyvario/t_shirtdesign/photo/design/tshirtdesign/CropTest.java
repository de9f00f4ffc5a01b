/*
 * Tests the photo path through the editor and ImageCropActivity: the pick request the editor
 * starts, clip and rotate on the crop screen, and where the JPEG that done returns ends up.
 * picture() writes a 200x100 PNG in four coloured quarters, pickPhoto() plays the picker's answer
 * and builds the crop activity the editor asked for, and done() hands its result back to the
 * editor. Because JPEG changes colours slightly, assertNear allows a tolerance on each channel.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerImageView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.photocrop.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Native graphics mode lets the crop view lay out and decoded bitmaps hold real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    /** Clip: cancel keeps the whole picture, OK keeps the rectangle dragged to the top-left quarter. */
    @Test
    public void clipCropsToTheDraggedRectangle() throws IOException {
        TShirtWorkActivity editor = Drive.editor();
        Drive.tap(editor, R.id.addImageBtn);
        ImageCropActivity crop = pickPhoto(editor, picture(editor));
        Drive.tap(crop, R.id.clip);
        // Clip hides the normal picture while the crop view is in use.
        assertEquals(View.GONE, crop.findViewById(R.id.original_display).getVisibility());
        dragCornerToCentre(crop);
        Drive.tap(crop, R.id.crop_cancel);
        // Cancel drops the dragged rectangle, so the picture keeps its full 200 px width.
        assertEquals(200, shown(crop).getWidth());
        assertEquals(View.VISIBLE, crop.findViewById(R.id.original_display).getVisibility());

        Drive.tap(crop, R.id.clip);
        dragCornerToCentre(crop);
        // The drag moved the right and bottom edges from (200, 100) to (100, 50), so OK keeps the
        // region (0, 0, 100, 50), which is the red quarter.
        Drive.tap(crop, R.id.crop_ok);
        Bitmap cut = shown(crop);
        assertEquals(100, cut.getWidth());
        assertEquals(50, cut.getHeight());
        // Both opposite corners of the cut are red, so no pixel from the green or blue quarters
        // came along.
        assertEquals(Color.RED, cut.getPixel(0, 0));
        assertEquals(Color.RED, cut.getPixel(99, 49));
        assertEquals(View.GONE, crop.findViewById(R.id.crop_display).getVisibility());
    }

    /** Rotate: clockwise moves the red top-left quarter to the top right, anticlockwise the other way. */
    @Test
    public void rotateTurnsAQuarterEachWay() throws IOException {
        TShirtWorkActivity editor = Drive.editor();
        Drive.tap(editor, R.id.addImageBtn);
        ImageCropActivity crop = pickPhoto(editor, picture(editor));
        Drive.tap(crop, R.id.rotate);
        // Turning clockwise sends (x, y) to about (100 - y, x): the 200x100 picture becomes
        // 100x200, red moves to x 50-100, y 0-100 (checked at 75, 50), green below it (75, 150)
        // and blue to the left (25, 50).
        Drive.tap(crop, R.id.rotate_cw);
        Bitmap cw = shown(crop);
        assertEquals(100, cw.getWidth());
        assertEquals(200, cw.getHeight());
        assertEquals(Color.RED, cw.getPixel(75, 50));
        assertEquals(Color.GREEN, cw.getPixel(75, 150));
        assertEquals(Color.BLUE, cw.getPixel(25, 50));

        // The first anticlockwise turn undoes the clockwise one, bringing red back to the top-left
        // quarter.
        Drive.tap(crop, R.id.rotate_ccw);
        assertEquals(Color.RED, shown(crop).getPixel(50, 25));
        // From the original, an anticlockwise turn sends (x, y) to (y, 200 - x): red lands at the
        // bottom left (25, 150), green at the top left (25, 50) and yellow at the top right (75,
        // 50).
        Drive.tap(crop, R.id.rotate_ccw);
        Bitmap ccw = shown(crop);
        assertEquals(200, ccw.getHeight());
        assertEquals(Color.RED, ccw.getPixel(25, 150));
        assertEquals(Color.GREEN, ccw.getPixel(25, 50));
        assertEquals(Color.YELLOW, ccw.getPixel(75, 50));
    }

    /** Done returns JPEG bytes; the editor makes them an image sticker, the shirt pattern, the background. */
    @Test
    public void doneLandsAsStickerShirtPatternAndBackground() throws IOException {
        TShirtWorkActivity editor = Drive.editor();
        Uri uri = picture(editor);
        RelativeLayout canvas = editor.findViewById(R.id.saveView);
        // Child count before the pick, so the new sticker is expected at exactly this index.
        int children = canvas.getChildCount();
        Drive.tap(editor, R.id.addImageBtn);
        Bitmap photo = done(editor, pickPhoto(editor, uri));
        assertEquals(200, photo.getWidth());
        assertEquals(100, photo.getHeight());
        assertQuarters(photo);
        assertEquals(children + 1, canvas.getChildCount());
        StickerImageView sticker = (StickerImageView) canvas.getChildAt(children);
        // The sticker's image view must hold the quartered picture.
        assertQuarters(bitmapOf((ImageView) sticker.getMainView()));

        Drive.tap(editor, R.id.shirtDesignBtn);
        Drive.tap(editor, R.id.galleryImageView);
        photo = done(editor, pickPhoto(editor, uri));
        Bitmap shirt = bitmapOf(editor.findViewById(R.id.backShirtImage));
        int x = shirt.getWidth() / 2, y = shirt.getHeight() / 2;
        // Expects the shirt to show the photo tiled from its origin: each shirt pixel matches the
        // photo at x mod 200, y mod 100, checked at the centre and 50 px lower.
        assertNear(photo.getPixel(x % 200, y % 100), shirt.getPixel(x, y));
        assertNear(photo.getPixel(x % 200, (y + 50) % 100), shirt.getPixel(x, y + 50));
        // The corner lies outside the shirt's shape and must stay fully transparent.
        assertEquals(0, Color.alpha(shirt.getPixel(0, 0)));

        Drive.tap(editor, R.id.addBackgroundBtn);
        Drive.tap(editor, R.id.galleryImageView);
        done(editor, pickPhoto(editor, uri));
        Bitmap background = ((BitmapDrawable) canvas.getBackground()).getBitmap();
        // The background keeps the photo's 2:1 shape, and the child count shows that no second
        // sticker was added.
        assertEquals(background.getWidth(), 2 * background.getHeight());
        assertQuarters(background);
        assertEquals(children + 1, canvas.getChildCount());
    }

    /** Clip tapped before the picture has loaded: OK keeps the loaded picture, and done returns it. */
    @Test
    public void clipBeforeTheLoadKeepsThePicture() throws IOException {
        Uri uri = picture(Drive.editor());
        // Pausing the loader keeps the picture unloaded while clip is tapped; resuming lets the
        // load finish afterwards.
        ImageLoader.getInstance().pause();
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, new Intent().setData(uri)).setup().get();
        Drive.tap(crop, R.id.clip);
        ImageLoader.getInstance().resume();
        ImageView original = crop.findViewById(R.id.original_display);
        // Loading runs asynchronously, so the test waits until the original view has a drawable.
        Drive.waitFor(() -> original.getDrawable() != null);
        Drive.tap(crop, R.id.crop_ok);
        Drive.tap(crop, R.id.done);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        byte[] bytes = shadowOf(crop).getResultIntent().getByteArrayExtra("BytesImage");
        assertQuarters(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    /** Below Android 13, with storage allowed, the pick opens the phone's (external) pictures. */
    @Test
    public void olderAndroidPicksFromExternalPictures() {
        TShirtWorkActivity editor = Drive.editor();
        // Grants storage permission and fakes SDK_INT as Android 12L only around the tap,
        // restoring it in finally so later code in the same sandbox sees the usual value.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try {
            Drive.tap(editor, R.id.addImageBtn);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The editor wraps its pick intent in a chooser; the wrapped one is read from
        // EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
    }

    /** Without a Uri the crop screen closes with "Null Value"; an unreadable picture is reported. */
    @Test
    public void noUriClosesAndUnreadablePictureIsReported() {
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, new Intent()).setup().get();
        // Without data the crop screen finishes at once.
        assertTrue(crop.isFinishing());
        assertEquals("Null Value", ShadowToast.getTextOfLatestToast());

        // The missing file must not close the screen; a toast reports the failed load instead.
        Intent missing = new Intent().setData(Uri.fromFile(new File("/nonexistent/photo.png")));
        crop = Robolectric.buildActivity(ImageCropActivity.class, missing).setup().get();
        // The load failure arrives asynchronously, so the test waits for the toast.
        Drive.waitFor(() -> "Unable to load the picture.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Unable to load the picture.", ShadowToast.getTextOfLatestToast());
        assertFalse(crop.isFinishing());
    }

    /** A 200x100 PNG file: red, green above blue, yellow. */
    private static Uri picture(Activity activity) throws IOException {
        // Quarter i takes column i % 2 and row i / 2: red (0, 0), green (100, 0), blue (0, 50) and
        // yellow (100, 50), each 100x50.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i % 2 * 100, i / 2 * 50, i % 2 * 100 + 100, i / 2 * 50 + 50, paint);
        }
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Plays the photo picker for the editor's pick and opens the crop screen that the editor starts. */
    private static ImageCropActivity pickPhoto(TShirtWorkActivity editor, Uri uri) {
        // At the test's default SDK level the editor is expected to use the system photo picker.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        // Delivers the picker's answer to the editor, and idle() lets it act on it.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Drive.idle();
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ImageCropActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(uri, started.getData());
        // The test builds the crop screen itself from the intent the editor recorded.
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, started).setup().get();
        ImageView original = crop.findViewById(R.id.original_display);
        Drive.waitFor(() -> original.getDrawable() != null);
        return crop;
    }

    /** Taps done, checks the JPEG result and hands it to the editor; returns the decoded picture. */
    private static Bitmap done(TShirtWorkActivity editor, ImageCropActivity crop) {
        Drive.tap(crop, R.id.done);
        assertTrue(crop.isFinishing());
        ShadowActivity screen = shadowOf(crop);
        assertEquals(Activity.RESULT_OK, screen.getResultCode());
        byte[] bytes = screen.getResultIntent().getByteArrayExtra("BytesImage");
        // The first two bytes must be the JPEG start-of-image marker.
        assertEquals(0xFFD8, (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF);
        // The crop screen's own intent stands in for the request, so the editor receives the
        // result for the call it made.
        shadowOf(editor).receiveResult(crop.getIntent(), Activity.RESULT_OK, screen.getResultIntent());
        Drive.idle();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Drags the crop rectangle's bottom-right corner to the middle of the picture. */
    private static void dragCornerToCentre(ImageCropActivity crop) {
        CropImageView view = crop.findViewById(R.id.crop_display);
        assertTrue(view.getWidth() > 0);
        // The same centred fit as CropImageView, used to turn bitmap points into view points.
        float scale = Math.min(view.getWidth() / 200f, view.getHeight() / 100f);
        float left = (view.getWidth() - 200 * scale) / 2, top = (view.getHeight() - 100 * scale) / 2;
        // Touches exactly at the bottom-right corner, so only the right and bottom edges move; the
        // drag goes there in two moves.
        Drive.touch(view, MotionEvent.ACTION_DOWN, left + 200 * scale, top + 100 * scale);
        Drive.touch(view, MotionEvent.ACTION_MOVE, left + 150 * scale, top + 75 * scale);
        Drive.touch(view, MotionEvent.ACTION_MOVE, left + 100 * scale, top + 50 * scale);
        Drive.touch(view, MotionEvent.ACTION_UP, left + 100 * scale, top + 50 * scale);
        Drive.idle();
    }

    private static Bitmap shown(ImageCropActivity crop) {
        return bitmapOf(crop.findViewById(R.id.original_display));
    }

    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The four coloured quarters of the picture, in any size, after JPEG. */
    private static void assertQuarters(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight();
        assertNear(Color.RED, b.getPixel(w / 4, h / 4));
        assertNear(Color.GREEN, b.getPixel(3 * w / 4, h / 4));
        assertNear(Color.BLUE, b.getPixel(w / 4, 3 * h / 4));
        assertNear(Color.YELLOW, b.getPixel(3 * w / 4, 3 * h / 4));
    }

    /**
     * Each channel must be within 40 of the expected colour and the pixel fully opaque, which
     * allows for JPEG error.
     */
    private static void assertNear(int expected, int actual) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40
                && Color.alpha(actual) == 255);
    }
}
