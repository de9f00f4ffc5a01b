package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4: text on the shirt, driven through the editor's text dialog and its text footer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

    private TShirtWorkActivity editor;
    private ViewGroup canvas;

    @Before
    public void open() {
        TShirtWorkActivity.poetryEditingMode = false;
        editor = Drive.editor();
        canvas = editor.findViewById(R.id.saveView);
    }

    /** OK on an empty entry toasts and keeps the dialog; OK with text puts a drawn sticker and a layer row; Cancel adds nothing. */
    @Test
    public void addText() {
        Drive.tap(editor, R.id.addTextBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtOK).performClick();
        assertEquals("No Text Enter..", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, layers());

        StickerTextView text = type(dialog, "Hi");
        assertFalse(dialog.isShowing());
        assertEquals("Hi", text.getText());
        assertEquals(1, layers());
        assertTrue(has(shot(text), Color.BLACK));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.txtOptionalFooter).getVisibility());

        int children = canvas.getChildCount();
        Drive.tap(editor, R.id.addTextBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtCancel).performClick();
        Drive.idle();
        assertEquals(children, canvas.getChildCount());
        assertEquals(1, layers());
    }

    /** Edit reopens the dialog prefilled and OK replaces the text; each move button moves it a step; copy fills the clipboard. */
    @Test
    public void editMoveCopy() {
        StickerTextView text = add("Hello");
        Drive.tap(editor, R.id.controlImageView);
        Drive.tap(editor, R.id.editTxtBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.editText);
        assertEquals("Hello", field.getText().toString());
        assertEquals(editor.getString(R.string.edit_text_title),
                ((TextView) dialog.findViewById(R.id.titleDialogAddTxt)).getText().toString());
        int wide = text.getWidth();
        type(dialog, "W");
        assertEquals("W", text.getText());
        assertTrue(text.getWidth() < wide);

        float x = text.getX(), y = text.getY();
        Drive.tap(editor, R.id.txtRightMoveBtn);
        float step = text.getX() - x;
        assertTrue(step > 0);
        Drive.tap(editor, R.id.txtLeftMoveBtn);
        assertEquals(x, text.getX(), 0.01);
        Drive.tap(editor, R.id.txtDowntMoveBtn);
        assertEquals(y + step, text.getY(), 0.01);
        Drive.tap(editor, R.id.txtUpMoveBtn);
        assertEquals(y, text.getY(), 0.01);

        Drive.tap(editor, R.id.copyTxtBtn);
        ClipboardManager clipboard = (ClipboardManager) editor.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("W", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast());
    }

    /** A swatch colours the text, row 1 resets it to black, the custom picker's OK applies the touched colour and Cancel keeps it. */
    @Test
    public void colourPresetResetAndCustom() {
        StickerTextView text = add("Hello");
        Drive.tap(editor, R.id.colorImageView);
        Drive.pick(editor, R.id.colorPanelRecyclerView, 16);
        assertTrue(has(shot(text), Color.GREEN));
        Drive.pick(editor, R.id.colorPanelRecyclerView, 1);
        assertTrue(has(shot(text), Color.BLACK));

        Drive.pick(editor, R.id.colorPanelRecyclerView, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        View view = Drive.pickerView();
        float d = editor.getResources().getDisplayMetrics().density;
        int square = view.getWidth() - Math.round(28 * d) - Math.round(12 * d);
        Drive.touch(view, MotionEvent.ACTION_DOWN, view.getWidth() - 1, square / 2f); // hue bar halfway: 180 degrees
        Drive.answerPicker(square + 1, 0);                                           // full saturation and brightness
        assertFalse(picker.isShowing());
        assertEquals(Color.CYAN, text.getTextColorVal());
        assertTrue(has(shot(text), Color.CYAN));

        Drive.pick(editor, R.id.colorPanelRecyclerView, 0);
        picker = ShadowDialog.getLatestDialog();
        Drive.touch(Drive.pickerView(), MotionEvent.ACTION_DOWN, 0, square);
        find(picker.getWindow().getDecorView(), "Cancel").performClick();
        Drive.idle();
        assertFalse(picker.isShowing());
        assertEquals(Color.CYAN, text.getTextColorVal());
    }

    /** Bold, italic, underline, caps and each alignment change the drawn text; left alignment draws as before. */
    @Test
    public void styleAndAlignment() {
        StickerTextView text = add("Hi\nthere");
        Drive.tap(editor, R.id.alignImageView);
        Bitmap last = shot(text);
        for (int id : new int[]{R.id.alignBoldBtn, R.id.alignItalicBtn, R.id.alignUnderlineBtn, R.id.alignCapitalBtn}) {
            Drive.tap(editor, id);
            Bitmap now = shot(text);
            assertFalse(editor.getResources().getResourceEntryName(id), now.sameAs(last));
            last = now;
        }
        Drive.tap(editor, R.id.algnRi8Btn);
        Bitmap right = shot(text);
        assertFalse(right.sameAs(last));
        Drive.tap(editor, R.id.algnCenterBtn);
        assertFalse(shot(text).sameAs(right));
        Drive.tap(editor, R.id.algnLftBtn);
        assertTrue(shot(text).sameAs(last));
    }

    /** The size steps grow the text, the opacity bar fades it on the canvas, the rotate bar turns it. */
    @Test
    public void sizeOpacityRotation() {
        StickerTextView text = add("Hello");
        TextView main = (TextView) text.getMainView();
        int width = main.getWidth();
        Drive.tap(editor, R.id.resizeImageView);
        Drive.tap(editor, R.id.resize_PlusImg);
        assertEquals(41, text.getTextSizeVal());
        assertTrue(shot(text).getWidth() > width);

        Drive.tap(editor, R.id.opacityImageView);
        assertEquals(255, blackAlpha(Drive.draw(text)));
        seek(R.id.seekBarOpaCity, 50);
        int alpha = blackAlpha(Drive.draw(text));
        assertTrue("alpha " + alpha, alpha > 120 && alpha < 135);

        Drive.tap(editor, R.id.rotateImageView);
        Bitmap before = Drive.draw(canvas);
        seek(R.id.seekBarTxtRotate, 90);
        Drive.tap(editor, R.id.rotate_ri8ImgView);
        assertEquals(91, text.getZRotate());
        assertFalse(Drive.draw(canvas).sameAs(before));
    }

    /** Shadow down/up, blur and swatch colour and stroke width, colour and opacity each change the drawn glyphs. */
    @Test
    public void shadowAndStroke() {
        StickerTextView text = add("Hello");
        Bitmap plain = shot(text);
        Drive.tap(editor, R.id.shadowImageView);
        Drive.tap(editor, R.id.shadowDownImageView);
        Bitmap down = shot(text);
        assertFalse(down.sameAs(plain));
        Drive.tap(editor, R.id.shadowUpImageView);
        assertTrue(shot(text).sameAs(plain));
        Drive.tap(editor, R.id.shadowDownImageView);
        seek(R.id.seekBarShadow, 6);
        Bitmap blurred = shot(text);
        assertFalse(blurred.sameAs(down));
        Drive.pick(editor, R.id.shadowPanelRecyclerView, 14);
        assertFalse(shot(text).sameAs(blurred));

        Drive.tap(editor, R.id.strokeImageView);
        seek(R.id.strokeSizeSeekBar, 6);
        Drive.pick(editor, R.id.strokePanelRecyclerView, 14);
        assertTrue(has(shot(text), Color.GREEN));
        seek(R.id.strokeOpctySeekBar, 0);
        assertFalse(has(shot(text), Color.GREEN));
    }

    /** Each gradient type paints the text in the gradient's colours, and each change draws differently. */
    @Test
    public void gradientTypes() {
        StickerTextView text = add("Hello");
        Drive.tap(editor, R.id.gredientImageView);
        Bitmap last = shot(text);
        for (int id : new int[]{R.id.linear_Img, R.id.radial_Img, R.id.reflected_Img}) {
            Drive.tap(editor, id);
            Bitmap now = shot(text);
            assertFalse(now.sameAs(last));
            assertFalse(has(now, Color.BLACK));
            last = now;
        }
        assertEquals(3, text.getGradientType());
    }

    /** The linear extent bar opens halfway across each text, also right after a narrower text set its range. */
    @Test
    public void linearExtentOpensHalfwayForEachText() {
        add("Hi");
        Drive.tap(editor, R.id.gredientImageView);
        Drive.tap(editor, R.id.linear_Img);
        StickerTextView text = add("Hello");
        Drive.tap(editor, R.id.colorImageView);
        Drive.tap(editor, R.id.gredientImageView);
        Drive.tap(editor, R.id.linear_Img);
        SeekBar extent = editor.findViewById(R.id.seekBarTxtLinearColorControl);
        assertEquals(text.getTxtWidth(), extent.getMax());
        assertEquals(text.getTxtWidth() / 2, extent.getProgress());
    }

    /** The font panel lists 51 fonts; a pick sets that asset's typeface on the text. */
    @Test
    public void fonts() throws Exception {
        StickerTextView text = add("Hello");
        Drive.tap(editor, R.id.colorImageView);
        Drive.tap(editor, R.id.fontsImageView);
        RecyclerView list = editor.findViewById(R.id.colorPanelRecyclerView);
        assertEquals(51, list.getAdapter().getItemCount());
        TextView main = (TextView) text.getMainView();
        float plain = main.getPaint().measureText("Hello");
        Drive.pick(editor, R.id.colorPanelRecyclerView, 1);
        Drive.pick(editor, R.id.colorPanelRecyclerView, 2);
        Paint mono = new Paint(main.getPaint());
        mono.setTypeface(Typeface.createFromAsset(editor.getAssets(), "fonts/font_st_3.ttf"));
        assertEquals(mono.measureText("Hello"), main.getPaint().measureText("Hello"), 0.01);
        assertNotEquals(plain, main.getPaint().measureText("Hello"), 0.5);

        // the same font picked in the next editor
        open();
        main = (TextView) add("Hello").getMainView();
        Drive.tap(editor, R.id.colorImageView);
        Drive.tap(editor, R.id.fontsImageView);
        Drive.pick(editor, R.id.colorPanelRecyclerView, 2);
        assertEquals(mono.measureText("Hello"), main.getPaint().measureText("Hello"), 0.01);
    }

    /** With the selection cleared by tapping the canvas, or a photo selected, the text tools toast and change nothing. */
    @Test
    public void toolWithoutSelectionToasts() {
        StickerTextView text = add("Hello");
        Drive.tap(editor, R.id.saveView);
        float x = text.getX();
        Drive.tap(editor, R.id.controlImageView);
        Drive.tap(editor, R.id.txtRightMoveBtn);
        assertEquals("No Text Found..", ShadowToast.getTextOfLatestToast());
        assertEquals(x, text.getX(), 0.01);
        ShadowToast.reset();
        Drive.tap(editor, R.id.colorImageView);
        Drive.pick(editor, R.id.colorPanelRecyclerView, 16);
        assertEquals("No Text Found..", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.BLACK, text.getTextColorVal());

        // a photo picked while the text tools show is the selection: the gradient tool opens, linear toasts
        Drive.addPhoto(editor);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.txtOptionalFooter).getVisibility());
        ShadowToast.reset();
        Drive.tap(editor, R.id.gredientImageView);
        Drive.tap(editor, R.id.linear_Img);
        assertEquals("No Text Found..", ShadowToast.getTextOfLatestToast());
        assertEquals(0, text.getGradientType());
    }

    /** Adds a text through the add dialog and returns its sticker. */
    private StickerTextView add(String value) {
        Drive.tap(editor, R.id.addTextBtn);
        return type(ShadowDialog.getLatestDialog(), value);
    }

    /** Types the value into the text dialog and taps OK; returns the newest sticker. */
    private StickerTextView type(Dialog dialog, String value) {
        ((EditText) dialog.findViewById(R.id.editText)).setText(value);
        dialog.findViewById(R.id.txtOK).performClick();
        Drive.idle();
        return (StickerTextView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    private int layers() {
        ViewGroup list = editor.findViewById(R.id.layersList);
        return ((RecyclerView) list.getChildAt(0)).getAdapter().getItemCount();
    }

    private void seek(int id, int progress) {
        ((SeekBar) editor.findViewById(id)).setProgress(progress);
        Drive.idle();
    }

    /** The text view as drawn, after layout. */
    private static Bitmap shot(StickerTextView text) {
        Drive.idle();
        return Drive.draw(text.getMainView());
    }

    private static boolean has(Bitmap bitmap, int color) {
        for (int y = 0; y < bitmap.getHeight(); y++)
            for (int x = 0; x < bitmap.getWidth(); x++)
                if (bitmap.getPixel(x, y) == color) return true;
        return false;
    }

    /** The highest alpha of the black pixels (the glyphs; the border and controls are not black). */
    private static int blackAlpha(Bitmap bitmap) {
        int max = 0;
        for (int y = 0; y < bitmap.getHeight(); y++)
            for (int x = 0; x < bitmap.getWidth(); x++)
                if ((bitmap.getPixel(x, y) & 0xFFFFFF) == 0) max = Math.max(max, bitmap.getPixel(x, y) >>> 24);
        return max;
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }
}
