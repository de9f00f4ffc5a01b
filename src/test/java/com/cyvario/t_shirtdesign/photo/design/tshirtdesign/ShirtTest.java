/*
 * Robolectric tests of the editor's shirt tools that read the shirt's back and front image views
 * as bitmaps and compare their pixels. Each test opens the editor with Drive, taps tool buttons or
 * list positions, and then reads the result through shown(). fitted() builds the expected
 * screen-fitted resource bitmap, and centre() samples the middle pixel. assertSameOutline() checks
 * that a recoloured, gradient or pattern shirt keeps the plain shirt's alpha mask.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode is needed because every check compares real pixel values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShirtTest {

    /** The last icon of the shirt picker shows the last shirt, both layers fitted to the screen. */
    @Test
    public void lastShirtIconShowsLastShirtFitted() {
        TShirtWorkActivity editor = Drive.editor();
        Drive.tap(editor, R.id.addShirtBGBtn);
        RecyclerView icons = editor.findViewById(R.id.tShirtRecyclerView);
        // The last icon is found from the adapter's count, so the test follows the list's length.
        Drive.pick(editor, R.id.tShirtRecyclerView, icons.getAdapter().getItemCount() - 1);
        // sameAs compares every pixel, so both layers must be scaled exactly as fitted() does,
        // with the same rounding and filtering.
        assertTrue(shown(editor, R.id.backShirtImage).sameAs(fitted(editor, R.drawable.scolor_12)));
        assertTrue(shown(editor, R.id.frontShirtImage).sameAs(fitted(editor, R.drawable.scolor_12up)));
        assertEquals(Color.rgb(163, 206, 93), centre(shown(editor, R.id.backShirtImage)));
    }

    /** Swatch 16 tints green (and shows green), reset restores the shirt, custom tints with the picked colour. */
    @Test
    public void colourPresetResetAndCustom() {
        TShirtWorkActivity editor = Drive.editor();
        Bitmap plain = shown(editor, R.id.backShirtImage);
        Drive.tap(editor, R.id.shirtDesignBtn);
        Drive.tap(editor, R.id.solidColorImageView);
        // In the colour panel, position 16 is the green swatch, 1 is reset and 0 opens the custom
        // picker.
        Drive.pick(editor, R.id.colorPanelRecyclerView, 16);
        Bitmap green = shown(editor, R.id.backShirtImage);
        assertEquals(Color.GREEN, centre(green));
        // The tint must keep the shirt's transparent surround and soft edge.
        assertSameOutline(plain, green);
        RecyclerView swatches = editor.findViewById(R.id.colorPanelRecyclerView);
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row. The swatch's
        // background bitmap must itself be green.
        View swatch = swatches.findViewHolderForAdapterPosition(16).itemView.findViewById(R.id.verticalColorImageView);
        assertEquals(Color.GREEN, centre(((BitmapDrawable) swatch.getBackground()).getBitmap()));

        Drive.pick(editor, R.id.colorPanelRecyclerView, 1);
        // The reset must give back a pixel-identical plain shirt.
        assertTrue(shown(editor, R.id.backShirtImage).sameAs(plain));

        Drive.pick(editor, R.id.colorPanelRecyclerView, 0);
        Drive.answerPicker(0, 0);
        assertEquals(Color.WHITE, centre(shown(editor, R.id.backShirtImage)));
    }

    /** The gradient paints inside the outline, its extent bar halfway; angle, colour and each type change the picture. */
    @Test
    public void gradientPaintsShirtAndFollowsControls() {
        TShirtWorkActivity editor = Drive.editor();
        Bitmap plain = shown(editor, R.id.backShirtImage);
        Drive.tap(editor, R.id.shirtDesignBtn);
        Drive.tap(editor, R.id.gradientImageView);
        SeekBar extent = editor.findViewById(R.id.seekBarTShirtLinearColorControl);
        // The extent bar spans the shirt bitmap's width and opens halfway, so a 720-pixel-wide
        // shirt gives max 720 and progress 360.
        assertEquals(plain.getWidth(), extent.getMax());
        assertEquals(plain.getWidth() / 2, extent.getProgress());
        Bitmap linear = shown(editor, R.id.backShirtImage);
        assertSameOutline(plain, linear);
        assertNotEquals(centre(plain), centre(linear));
        // Points a quarter and three quarters of the way across the middle row must differ, so the
        // colour varies horizontally.
        assertNotEquals(linear.getPixel(linear.getWidth() / 4, linear.getHeight() / 2),
                linear.getPixel(linear.getWidth() * 3 / 4, linear.getHeight() / 2));

        ((SeekBar) editor.findViewById(R.id.seekBarTShirtRotation)).setProgress(2);
        // Moving the rotation bar must redraw the gradient.
        Bitmap angled = shown(editor, R.id.backShirtImage);
        assertFalse(angled.sameAs(linear));

        // Picking a new gradient colour must also change the picture.
        Drive.tap(editor, R.id.color_x_box);
        Drive.answerPicker(0, 1000);
        Bitmap recoloured = shown(editor, R.id.backShirtImage);
        assertFalse(recoloured.sameAs(angled));

        // Each other gradient type must stay inside the outline and differ from the linear result
        // and from each other.
        Drive.tap(editor, R.id.radial_Img);
        Bitmap radial = shown(editor, R.id.backShirtImage);
        Drive.tap(editor, R.id.reflected_Img);
        Bitmap sweep = shown(editor, R.id.backShirtImage);
        assertSameOutline(plain, radial);
        assertSameOutline(plain, sweep);
        assertFalse(radial.sameAs(recoloured));
        assertFalse(sweep.sameAs(radial));
        assertFalse(sweep.sameAs(recoloured));
    }

    /** A pattern is tiled from the top-left over the shirt and keeps its outline. */
    @Test
    public void patternTilesOverShirt() {
        TShirtWorkActivity editor = Drive.editor();
        Bitmap plain = shown(editor, R.id.backShirtImage);
        Drive.tap(editor, R.id.shirtDesignBtn);
        Drive.pick(editor, R.id.colorPanelRecyclerView, 0);
        Bitmap patterned = shown(editor, R.id.backShirtImage);
        assertSameOutline(plain, patterned);
        // The tile is decoded from the same resources, so its size matches what the editor tiles.
        Bitmap tile = BitmapFactory.decodeResource(editor.getResources(), R.drawable.ptrns_1);
        int checked = 0;
        // Every seventh pixel is sampled, and only fully opaque shirt pixels are checked, because
        // edge pixels are blended. For a 100-pixel-wide tile, x = 245 maps to tile column 45,
        // which shows the tiling starts at the top-left.
        for (int y = 0; y < plain.getHeight(); y += 7) {
            for (int x = 0; x < plain.getWidth(); x += 7) {
                if (Color.alpha(plain.getPixel(x, y)) == 255) {
                    assertEquals(tile.getPixel(x % tile.getWidth(), y % tile.getHeight()), patterned.getPixel(x, y));
                    checked++;
                }
            }
        }
        // This stops the loop from passing when too few opaque pixels were sampled.
        assertTrue(checked > 100);
    }

    private static Bitmap shown(TShirtWorkActivity editor, int id) {
        // Both casts assume the view holds a BitmapDrawable; anything else throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap();
    }

    private static int centre(Bitmap bitmap) {
        // Integer division picks the pixel, so an 81×81 bitmap is sampled at (40, 40).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The resource scaled to fit the screen, keeping its proportions. */
    private static Bitmap fitted(TShirtWorkActivity editor, int res) {
        Bitmap bitmap = BitmapFactory.decodeResource(editor.getResources(), res);
        int w = editor.getResources().getDisplayMetrics().widthPixels;
        int h = editor.getResources().getDisplayMetrics().heightPixels;
        // The smaller ratio keeps the whole bitmap on screen. For a 1000×1200 bitmap on a 720×1280
        // screen, the ratios are 0.72 and 1.07, giving 720×864.
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /** Result is transparent where the shirt is, opaque where it is, and shows its soft edge. */
    private static void assertSameOutline(Bitmap shirt, Bitmap result) {
        // Every third pixel is checked. Alpha 0 must stay 0 and 255 must stay 255, while a partly
        // transparent edge pixel only needs to stay non-zero. The failure message gives the
        // coordinates and both alphas.
        for (int y = 0; y < result.getHeight(); y += 3) {
            for (int x = 0; x < result.getWidth(); x += 3) {
                int a = Color.alpha(shirt.getPixel(x, y)), b = Color.alpha(result.getPixel(x, y));
                assertTrue(x + "," + y + ":" + a + "/" + b, a == 0 ? b == 0 : a == 255 ? b == 255 : b > 0);
            }
        }
    }

}
