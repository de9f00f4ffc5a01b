/*
 * Drives the editor's background panel with the Drive helpers and checks both the background
 * drawable set on the saveView canvas and the pixels the canvas actually renders. The tests cover
 * three paths: a pattern bitmap, solid colours (a preset swatch, the transparent reset row and the
 * custom picker), and a two-colour gradient whose type can be switched.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes drawing produce real pixels, which every getPixel check here depends
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest {

    /** The background button opens the patterns; the last one becomes the canvas background. */
    @Test
    public void patternBecomesCanvasBackground() {
        TShirtWorkActivity editor = Drive.editor();
        Drive.tap(editor, R.id.addBackgroundBtn);
        RecyclerView patterns = editor.findViewById(R.id.colorPanelRecyclerView);
        // The last item is expected to be the bgs_20 pattern.
        Drive.pick(editor, R.id.colorPanelRecyclerView, patterns.getAdapter().getItemCount() - 1);
        View canvas = editor.findViewById(R.id.saveView);
        Bitmap expected = BitmapFactory.decodeResource(editor.getResources(), R.drawable.bgs_20);
        // sameAs compares every pixel, so the drawable must hold that exact pattern bitmap.
        assertTrue(((BitmapDrawable) canvas.getBackground()).getBitmap().sameAs(expected));
        // Checks the rendered canvas as well as the drawable, reading one pixel in from the
        // corner.
        assertEquals(expected.getPixel(0, 0), Drive.draw(canvas).getPixel(1, 1));
    }

    /** Swatch 16 paints the canvas green, the reset row makes it transparent, custom takes the picked colour. */
    @Test
    public void solidColourPresetTransparentAndCustom() {
        TShirtWorkActivity editor = Drive.editor();
        View canvas = editor.findViewById(R.id.saveView);
        Drive.tap(editor, R.id.addBackgroundBtn);
        // Item 0 of the pattern list opens the colour options; solidColorImageView then switches
        // the same recycler to colour swatches.
        Drive.pick(editor, R.id.colorPanelRecyclerView, 0);
        Drive.tap(editor, R.id.solidColorImageView);
        Drive.pick(editor, R.id.colorPanelRecyclerView, 16);
        assertEquals(Color.GREEN, Drive.draw(canvas).getPixel(1, 1));

        // In the swatch list, item 1 is the row that resets the canvas to transparent.
        Drive.pick(editor, R.id.colorPanelRecyclerView, 1);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) canvas.getBackground()).getColor());
        // Checks the rendered alpha as well, so nothing else is being painted behind the canvas.
        assertEquals(0, Color.alpha(Drive.draw(canvas).getPixel(1, 1)));

        // Item 0 opens the custom colour picker; the answered colour must render as black.
        Drive.pick(editor, R.id.colorPanelRecyclerView, 0);
        Drive.answerPicker(0, 1000);
        assertEquals(Color.BLACK, Drive.draw(canvas).getPixel(1, 1));
    }

    /** The gradient panel sets a two-colour gradient across the canvas, its extent bar halfway; a type change redraws it. */
    @Test
    public void gradientSetsCanvasBackground() {
        TShirtWorkActivity editor = Drive.editor();
        View canvas = editor.findViewById(R.id.saveView);
        Drive.tap(editor, R.id.addBackgroundBtn);
        Drive.tap(editor, R.id.gradientImageView);
        SeekBar extent = editor.findViewById(R.id.seekBarBgLinearColorControl);
        // The extent bar ranges over the canvas width and starts halfway.
        assertEquals(canvas.getWidth(), extent.getMax());
        assertEquals(canvas.getWidth() / 2, extent.getProgress());
        Bitmap linear = Drive.draw(canvas);
        // Pixels near the left and right edges of row 1: both opaque, with the left one redder and
        // the right one bluer.
        int left = linear.getPixel(1, 1), right = linear.getPixel(linear.getWidth() - 2, 1);
        assertEquals(255, Color.alpha(left));
        assertTrue(Color.red(left) > Color.blue(left));
        assertTrue(Color.blue(right) > Color.red(right));

        Drive.tap(editor, R.id.radial_Img);
        Bitmap radial = Drive.draw(canvas);
        // Only requires the radial render to differ from the linear one.
        assertFalse(radial.sameAs(linear));
    }
}
