package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerImageView;
import com.woxthebox.draglistview.DragListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Items on the canvas (job 5) and the image sticker tools (job 6). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemsTest {

    private TShirtWorkActivity editor;
    private ViewGroup canvas;

    @Before
    public void openEditor() {
        TShirtWorkActivity.poetryEditingMode = false;
        editor = Drive.editor();
        canvas = editor.findViewById(R.id.saveView);
    }

    /** Each kind of item lands on the canvas as an image sticker of its art, with a layer row; the item footer stays. */
    @Test
    public void eachKindOfItemLandsAsAnImageStickerWithALayerRow() {
        int[] icons = {R.id.addBubbleImageView, R.id.addIllusImageView, R.id.addLogoImageView,
                R.id.addShapeImageView, R.id.addStickImageView, R.id.addTattooImageView};
        int[] art = {R.drawable.bubbles_1, R.drawable.ills_1, R.drawable.logos_1,
                R.drawable.shapes_1, R.drawable.stkr_1, R.drawable.tatos_1};
        Drive.tap(editor, R.id.addItemBtn);
        for (int i = 0; i < icons.length; i++) {
            Drive.tap(editor, icons[i]);
            Drive.pick(editor, R.id.colorPanelRecyclerView, 0);
            assertEquals(3 + i, canvas.getChildCount());
            assertEquals(opaqueColour(BitmapFactory.decodeResource(editor.getResources(), art[i])),
                    opaqueColour(image(top())));
            assertEquals(i + 1, layerRows().getAdapter().getItemCount());
        }
        assertEquals(View.VISIBLE, editor.findViewById(R.id.itemOptionalFooter).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.poetryOptionalFooter).getVisibility());
    }

    /** Tapping a sticker opens the image tools: items without mask/colour/gradient, shapes with colour and gradient, photos with mask. */
    @Test
    public void tappingAStickerOpensTheToolsForItsKind() {
        addItem(R.id.addBubbleImageView);
        tap(top());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.poetryOptionalFooter).getVisibility());
        assertTools(View.GONE, View.GONE);
        addItem(R.id.addShapeImageView);
        tap(top());
        assertTools(View.GONE, View.VISIBLE);
        tap(Drive.addPhoto(editor));
        assertTools(View.VISIBLE, View.GONE);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.seekBarPoetryXImageView).getVisibility());
    }

    /** A mask makes the photo transparent outside its shape; "no mask" brings the photo back. */
    @Test
    public void maskCutsThePhotoAndNoMaskRestoresIt() {
        StickerImageView photo = Drive.addPhoto(editor);
        tap(photo);
        Drive.tap(editor, R.id.maskPoetryImageView);
        Drive.pick(editor, R.id.colorPanelRecyclerView, 0);
        Bitmap cut = image(photo);
        assertEquals(0, Color.alpha(cut.getPixel(0, 0)));
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
        Drive.pick(editor, R.id.colorPanelRecyclerView, 10);
        assertEquals(Color.RED, image(photo).getPixel(0, 0));
    }

    /** A mask picked in one editor is picked again in the next: it cuts that editor's photo too. */
    @Test
    public void sameMaskCutsInTheNextEditor() {
        for (int round = 0; round < 2; round++) {
            if (round > 0) openEditor();
            StickerImageView photo = Drive.addPhoto(editor);
            tap(photo);
            Drive.tap(editor, R.id.maskPoetryImageView);
            Drive.pick(editor, R.id.colorPanelRecyclerView, 0);
            assertEquals(0, Color.alpha(image(photo).getPixel(0, 0)));
        }
    }

    /** The X and Y bars tilt the sticker (narrower, shorter as drawn), the Z bar turns it. */
    @Test
    public void rotationBarsTiltAndTurnTheSticker() {
        StickerImageView sticker = selectedItem(R.id.addLogoImageView);
        int wide = opaqueRun(Drive.draw(sticker), true), tall = opaqueRun(Drive.draw(sticker), false);
        seek(R.id.seekBarPoetryXImageView, R.id.seekBarPoetryRotationX, 60);
        assertTrue(opaqueRun(Drive.draw(sticker), true) < wide * 3 / 4);
        assertEquals(tall, opaqueRun(Drive.draw(sticker), false), tall / 10);
        seek(R.id.seekBarPoetryXImageView, R.id.seekBarPoetryRotationX, 0);
        seek(R.id.seekBarPoetryYImageView, R.id.seekBarPoetryRotationY, 60);
        assertTrue(opaqueRun(Drive.draw(sticker), false) < tall * 3 / 4);
        seek(R.id.seekBarPoetryZImageView, R.id.seekBarPoetryRotationZ, 90);
        assertEquals(90f, sticker.getRotation(), 0f);
    }

    /** The zoom control and the size bar resize the sticker, always square; the bar opens at the sticker's width. */
    @Test
    public void resizeKeepsTheStickerSquare() {
        StickerImageView sticker = selectedItem(R.id.addBubbleImageView);
        zoom(sticker, 25);
        assertEquals(160 + 50, sticker.getWidth());
        Drive.tap(editor, R.id.seekBarPoetrySizeImageView);
        SeekBar bar = editor.findViewById(R.id.seekBarPoetryResize1);
        assertEquals(210 - 320 / 4, bar.getProgress());
        bar.setProgress(bar.getProgress() + 5);
        Drive.idle();
        assertEquals(215, sticker.getWidth());
        assertEquals(sticker.getWidth(), sticker.getHeight());
    }

    /** With the size bar opened before any sticker is selected, moving from one sticker to another reloads it at the new one's width. */
    @Test
    public void sizeBarReloadsForTheNextSticker() {
        StickerImageView first = selectedItem(R.id.addBubbleImageView);
        zoom(first, 20);
        StickerImageView second = selectedItem(R.id.addLogoImageView);
        Drive.tap(editor, R.id.saveView);
        Drive.tap(editor, R.id.seekBarPoetrySizeImageView);
        tap(second);
        // The first sticker shows 20 px on each side of the second.
        tap(first, 10);
        assertEquals(200 - 320 / 4, ((SeekBar) editor.findViewById(R.id.seekBarPoetryResize1)).getProgress());
    }

    /** The opacity bar at 50 draws the sticker half transparent. */
    @Test
    public void opacityBarFadesTheSticker() {
        StickerImageView sticker = selectedItem(R.id.addBubbleImageView);
        seek(R.id.seekBarPoetryAlphaImageView, R.id.seekBarPoetryOpacity, 50);
        Bitmap drawn = Drive.draw(sticker);
        assertEquals(128, Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)), 2);
    }

    /** Colour preset tints the shape only, clear restores its own colour, custom takes the picker's colour. */
    @Test
    public void colourPresetClearAndCustomTintTheShape() {
        StickerImageView shape = selectedItem(R.id.addShapeImageView);
        int own = opaqueColour(image(shape));
        Drive.tap(editor, R.id.poetryColorImageView);
        Drive.pick(editor, R.id.colorPanelRecyclerView, 16);
        assertEquals(Color.GREEN, opaqueColour(image(shape)));
        assertEquals(0, Color.alpha(image(shape).getPixel(0, 0)));
        Drive.pick(editor, R.id.colorPanelRecyclerView, 1);
        assertEquals(own, opaqueColour(image(shape)));
        Drive.pick(editor, R.id.colorPanelRecyclerView, 0);
        int width = Drive.pickerView().getWidth();
        Drive.answerPicker(width - 4, (width - 40) * 2 / 3f);
        int custom = opaqueColour(image(shape));
        assertEquals(0, Color.red(custom));
        assertTrue(Color.blue(custom) == 255 && Color.green(custom) < 16);
    }

    /** The linear gradient runs from red on the shape's left to blue on its right; its extent bar opens halfway across the shape. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void linearGradientFillsTheShape() {
        StickerImageView shape = selectedItem(R.id.addShapeImageView);
        Drive.tap(editor, R.id.poetryGradientImageView);
        Drive.tap(editor, R.id.linear_Img);
        SeekBar extent = editor.findViewById(R.id.seekBarPoetryLinearColorControl);
        assertEquals(shape.getTxtWidth(), extent.getMax());
        assertEquals(shape.getTxtWidth() / 2, extent.getProgress());
        Bitmap filled = image(shape);
        int row = filled.getHeight() / 2, left = -1, right = -1;
        for (int x = 0; x < filled.getWidth(); x++) {
            if (Color.alpha(filled.getPixel(x, row)) == 255) {
                right = x;
                if (left < 0) left = x;
            }
        }
        int l = filled.getPixel(left, row), r = filled.getPixel(right, row);
        assertTrue(Color.red(l) > Color.blue(l) && Color.blue(r) > Color.red(r));
    }

    /** With the sticker deselected, the colour and gradient tools toast "No Poetry Sticker Found.". */
    @Test
    public void toolsWithoutAStickerToast() {
        StickerImageView shape = selectedItem(R.id.addShapeImageView);
        Drive.tap(editor, R.id.poetryColorImageView);
        Drive.tap(editor, R.id.saveView);
        Drive.pick(editor, R.id.colorPanelRecyclerView, 5);
        assertEquals("No Poetry Sticker Found.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Drive.tap(editor, R.id.poetryGradientImageView);
        Drive.tap(editor, R.id.linear_Img);
        assertEquals("No Poetry Sticker Found.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shape.getGradientType());
    }

    /** Drags the sticker's zoom control by step px down and right. */
    private void zoom(StickerImageView sticker, int step) {
        View zoom = sticker.getChildAt(2);
        float x = sticker.getX() + zoom.getX() + 5, y = sticker.getY() + zoom.getY() + 5;
        Drive.touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        Drive.touch(canvas, MotionEvent.ACTION_MOVE, x + step, y + step);
        Drive.touch(canvas, MotionEvent.ACTION_UP, x + step, y + step);
    }

    private void addItem(int icon) {
        Drive.tap(editor, R.id.addItemBtn);
        Drive.tap(editor, icon);
        Drive.pick(editor, R.id.colorPanelRecyclerView, 0);
    }

    /** Adds an item and taps it, which opens the image tools. */
    private StickerImageView selectedItem(int icon) {
        addItem(icon);
        tap(top());
        return top();
    }

    private void assertTools(int mask, int colourAndGradient) {
        assertEquals(mask, editor.findViewById(R.id.maskPoetryImageView).getVisibility());
        assertEquals(colourAndGradient, editor.findViewById(R.id.poetryColorImageView).getVisibility());
        assertEquals(colourAndGradient, editor.findViewById(R.id.poetryGradientImageView).getVisibility());
    }

    /** Opens a tool and sets its bar. */
    private void seek(int tool, int bar, int progress) {
        Drive.tap(editor, tool);
        ((SeekBar) editor.findViewById(bar)).setProgress(progress);
        Drive.idle();
    }

    private StickerImageView top() {
        return (StickerImageView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    private RecyclerView layerRows() {
        return (RecyclerView) ((DragListView) editor.findViewById(R.id.layersList)).getChildAt(0);
    }

    /** A finger down and up at the sticker's centre. */
    private void tap(StickerImageView sticker) {
        tap(sticker, sticker.getWidth() / 2f);
    }

    /** A finger down and up x px in from the sticker's left edge, on its middle row. */
    private void tap(StickerImageView sticker, float x) {
        float y = sticker.getY() + sticker.getHeight() / 2f;
        Drive.touch(canvas, MotionEvent.ACTION_DOWN, sticker.getX() + x, y);
        Drive.touch(canvas, MotionEvent.ACTION_UP, sticker.getX() + x, y);
    }

    private static Bitmap image(StickerImageView sticker) {
        return ((BitmapDrawable) ((ImageView) sticker.getMainView()).getDrawable()).getBitmap();
    }

    /** The first fully opaque pixel's colour. */
    private static int opaqueColour(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) == 255) return bitmap.getPixel(x, y);
            }
        }
        return 0;
    }

    /** The extent of visible pixels across the middle row (across) or down the middle column, inside the border. */
    private static int opaqueRun(Bitmap b, boolean across) {
        int first = -1, last = -1, n = across ? b.getWidth() : b.getHeight();
        for (int i = 14; i < n - 14; i++) {
            int p = across ? b.getPixel(i, b.getHeight() / 2) : b.getPixel(b.getWidth() / 2, i);
            if (Color.alpha(p) > 128) {
                last = i;
                if (first < 0) first = i;
            }
        }
        return last - first;
    }
}
