/*
 * Robolectric tests for the editor's save, the saved-design gallery, the detail screen and the FIT
 * scaling helper. They run against an in-memory media store provider that is rebuilt before each
 * test. Designs written by saved() or by the editor's save go through the resolver, so they are
 * what the gallery's query later sees. The helpers gallery(), cells() and open() start the
 * gallery, count its grid cells, and tap a cell to get back the detail launch or null. The tests
 * check padded cell counts, the ImgUrl extra, deletion through the activity result, cell reuse,
 * and scaled sizes.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant.Constant;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant.ScalingUtilities;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.worksave.ImageDetail;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.worksave.MyWorkGallery;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.worksave.SaveGalleryViewHolder;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.worksave.SaveWorkAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

import mediastore.MediaStoreProvider;

/** Saving a design, the My Work gallery and the image detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveGalleryTest {

    /**
     * Every insert and query here uses this external images collection. designs() then narrows it
     * to rows whose DATA path contains "deteshirts".
     */
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // The gallery's load runs on the calling thread; its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Registering the provider under "media", the MediaStore authority, lets resolver calls on
        // MediaStore URIs reach it. It has to exist before the resolver is used in a test.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Puts a saved design of one colour into the media store, as the editor's save does. */
    private Uri saved(String name, int color) throws Exception {
        // The relative path puts the file under DCIM/deteshirts, which is what designs() matches
        // through the DATA column.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/deteshirts");
        // insert returns the row's content URI. The bytes are written afterwards, and
        // try-with-resources closes the stream so the PNG is complete before any reader opens it.
        Uri uri = resolver.insert(IMAGES, values);
        // A single-colour bitmap lets one centre pixel tell which design is on screen, as the red
        // and blue designs in detailShowsAndDeletesDesign show.
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    private static MyWorkGallery gallery() {
        // setup() takes the activity through create, start and resume. Drive.idle() then lets the
        // gallery's posted load result arrive before the grid is counted.
        MyWorkGallery gallery = Robolectric.buildActivity(MyWorkGallery.class).setup().get();
        Drive.idle();
        return gallery;
    }

    private static int cells(Activity gallery) {
        RecyclerView list = gallery.findViewById(R.id.recyclerView);
        // The count includes blank padding cells, not only designs.
        return list.getAdapter().getItemCount();
    }

    /** Taps grid cell pos; returns the ImageDetail launch it made, or null. */
    private static ShadowActivity.IntentForResult open(Activity gallery, int pos) {
        // The launch is popped from the shadow's queue, so each call sees only launches made since
        // the last call. Null means the tap started nothing, as with a blank cell.
        Drive.pick(gallery, R.id.recyclerView, pos);
        return shadowOf(gallery).getNextStartedActivityForResult();
    }

    private Cursor designs() {
        // The projection order matters: column 0 is the file path and column 1 is the row id, and
        // the tests read them by these indexes.
        return resolver.query(IMAGES, new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + " like ?", new String[]{"%deteshirts%"}, null);
    }

    /** The editor's save leaves one decodable image in DCIM/deteshirts, which the gallery lists and opens. */
    @Test
    public void savedDesignIsListedAndOpens() {
        TShirtWorkActivity editor = Drive.editor();
        Drive.tap(editor, R.id.saveBtn);
        assertEquals("Image Saved.", ShadowToast.getTextOfLatestToast());
        Cursor cursor = designs();
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        String path = cursor.getString(0);
        // The content URI is rebuilt from the row id (for id "1", EXTERNAL_CONTENT_URI with "/1"
        // appended) to compare with the ImgUrl extra the gallery sends.
        Uri uri = Uri.withAppendedPath(IMAGES, cursor.getString(1));
        assertTrue(path, path.contains("DCIM/deteshirts/"));
        Bitmap image = BitmapFactory.decodeFile(path);
        // The saved bitmap must be exactly as wide as the saveView canvas.
        assertEquals(editor.findViewById(R.id.saveView).getWidth(), image.getWidth());

        MyWorkGallery gallery = gallery();
        // One design is padded to a row of three. Cell 0 opens the design, while cell 1 is blank,
        // so tapping it starts nothing.
        assertEquals(3, cells(gallery));
        ShadowActivity.IntentForResult detail = open(gallery, 0);
        assertEquals(ImageDetail.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(uri.toString(), detail.intent.getStringExtra("ImgUrl"));
        assertNull(open(gallery, 1));
    }

    /** 1, 2 and 4 designs are padded with blank cells to full rows of 3. */
    @Test
    public void galleryPadsToFullRows() throws Exception {
        // The arrays pair by index: 1 design gives 3 cells, 2 give 3, and 4 give 6, so the count
        // is rounded up to a multiple of three.
        int[] designs = {1, 2, 4};
        int[] expected = {3, 3, 6};
        int stored = 0;
        for (int i = 0; i < designs.length; i++) {
            // stored carries over between rounds, so each round inserts only the missing designs:
            // one, then one more, then two more.
            while (stored < designs[i]) {
                saved("d" + stored++ + ".png", Color.GRAY);
            }
            // A new gallery is built each round so the count reflects the store as it is now.
            assertEquals(designs[i] + " designs", expected[i], cells(gallery()));
        }
    }

    /** With no saved design the gallery toasts "Empty List." and keeps one blank row. */
    @Test
    public void emptyGalleryToastsAndKeepsBlankRow() {
        MyWorkGallery gallery = gallery();
        assertEquals("Empty List.", ShadowToast.getTextOfLatestToast());
        // Even with nothing saved, one row of three blank cells remains, and its first cell
        // launches nothing.
        assertEquals(3, cells(gallery));
        assertNull(open(gallery, 0));
    }

    /** ImageDetail shows the design and deletes it; back in the gallery it is no longer listed. */
    @Test
    public void detailShowsAndDeletesDesign() throws Exception {
        // Red is inserted first and is expected in cell 0.
        Uri red = saved("red.png", Color.RED);
        Uri blue = saved("blue.png", Color.BLUE);
        MyWorkGallery gallery = gallery();
        ShadowActivity.IntentForResult launch = open(gallery, 0);
        assertEquals(red.toString(), launch.intent.getStringExtra("ImgUrl"));

        // The detail is built from the gallery's own launch intent, so it receives the same ImgUrl
        // extra.
        ImageDetail detail = Robolectric.buildActivity(ImageDetail.class, launch.intent).setup().get();
        ImageView shown = detail.findViewById(R.id.detailImageView);
        // Glide decodes on its own threads, then delivers on the main looper.
        Drive.waitFor(() -> shown.getDrawable() != null);
        assertNotNull(shown.getDrawable());
        Bitmap pixels = Drive.draw(shown);
        // A red centre pixel proves the decoded design is drawn, not just any drawable.
        assertEquals(Color.RED, pixels.getPixel(pixels.getWidth() / 2, pixels.getHeight() / 2));

        Drive.tap(detail, R.id.deleteButton);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Deleting removes exactly one of the two rows.
        assertEquals(1, designs().getCount());

        // The gallery gets the detail's RESULT_OK as if returning from it. After idling it
        // relists, showing only blue in cell 0, still padded to three cells.
        shadowOf(gallery).receiveResult(launch.intent, Activity.RESULT_OK, new Intent());
        Drive.idle();
        assertEquals(3, cells(gallery));
        assertEquals(blue.toString(), open(gallery, 0).intent.getStringExtra("ImgUrl"));
    }

    /** A grid cell reused for a blank cell drops the design it showed; reused for a design, it drops the blank. */
    @Test
    public void reusedCellShowsOnlyItsOwnEntry() throws Exception {
        saved("red.png", Color.RED);
        RecyclerView list = gallery().findViewById(R.id.recyclerView);
        SaveWorkAdapter adapter = (SaveWorkAdapter) list.getAdapter();
        // One holder is rebound by hand to act like RecyclerView reuse: position 0 is the red
        // design and position 1 is a blank padding cell.
        SaveGalleryViewHolder holder = adapter.createViewHolder(list, 0);
        ImageView cell = holder.itemView.findViewById(R.id.imgLesson);
        adapter.bindViewHolder(holder, 0);
        Drive.waitFor(() -> cell.getDrawable() != null);
        adapter.bindViewHolder(holder, 1);
        Drive.idle();
        assertNull(cell.getDrawable());
        assertNotNull(cell.getBackground());
        adapter.bindViewHolder(holder, 0);
        assertNull(cell.getBackground());
    }

    /** FIT scales a wide and a tall bitmap to fit inside the box, keeping the aspect ratio. */
    @Test
    public void scaledBitmapFitsKeepingAspect() {
        // For 400×100 into 200×200, the width ratio is 0.5 and the height ratio is 2. The smaller
        // ratio wins, giving 200×50.
        Bitmap wide = Constant.createScaledBitmap(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888),
                ScalingUtilities.ScalingLogic.FIT, 200, 200);
        assertEquals(200, wide.getWidth());
        assertEquals(50, wide.getHeight());
        // For 90×300 into 120×150, the ratios are 1.33 and 0.5. Scaling by 0.5 gives 45×150.
        Bitmap tall = Constant.createScaledBitmap(Bitmap.createBitmap(90, 300, Bitmap.Config.ARGB_8888),
                ScalingUtilities.ScalingLogic.FIT, 120, 150);
        assertEquals(45, tall.getWidth());
        assertEquals(150, tall.getHeight());
    }
}
