package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Stickers on the canvas (job 9) and the layers panel (job 10). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayersTest {

    private static final int HIDE = 2, LOCK = 3, DELETE = 4;

    private TShirtWorkActivity editor;
    private ViewGroup canvas;

    @Before
    public void openEditor() {
        TShirtWorkActivity.poetryEditingMode = false;
        editor = Drive.editor();
        canvas = editor.findViewById(R.id.saveView);
    }

    /** Tap selects (controls drawn), a drag moves, a canvas tap deselects, the close control deletes it and its layer row. */
    @Test
    public void stickerSelectsMovesDeselectsAndCloses() {
        View item = addItem(0);
        Drive.tap(editor, R.id.saveView);
        assertFalse(selected(item));
        drag(item, 0);
        assertTrue(selected(item));
        float x = item.getX();
        drag(item, 40);
        assertEquals(x + 40, item.getX(), 0.5f);
        Drive.tap(editor, R.id.saveView);
        assertFalse(selected(item));
        drag(item, 0);
        Drive.touch(canvas, MotionEvent.ACTION_DOWN, item.getX() + 6, item.getY() + 12);
        Drive.touch(canvas, MotionEvent.ACTION_UP, item.getX() + 6, item.getY() + 12);
        assertEquals(2, canvas.getChildCount());
        assertEquals(0, rows().getAdapter().getItemCount());
    }

    /** With no layers the panel toasts and stays shut; with an item it opens showing its row. */
    @Test
    public void panelOpensOnlyWithLayers() {
        Drive.tap(editor, R.id.layerOpenClick);
        assertEquals("No Poetry Found in Layer.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.layersList).getVisibility());
        addItem(0);
        Drive.tap(editor, R.id.layerOpenClick);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layersList).getVisibility());
        assertEquals(1, rows().getChildCount());
    }

    /** A locked sticker neither selects nor moves; unlocking selects it and it drags again. */
    @Test
    public void lockStopsTheStickerReactingAndUnlockRestores() {
        View item = openWithItems(1)[0];
        row(0, LOCK).performClick();
        Drive.idle();
        assertFalse(selected(item));
        float x = item.getX();
        drag(item, 30);
        assertFalse(selected(item));
        assertEquals(x, item.getX(), 0f);
        row(0, LOCK).performClick();
        Drive.idle();
        assertTrue(selected(item));
        drag(item, 30);
        assertEquals(x + 30, item.getX(), 0.5f);
    }

    /** Hide takes the sticker off the drawn canvas; show puts it back. */
    @Test
    public void hideAndShow() {
        View item = openWithItems(1)[0];
        row(0, HIDE).performClick();
        Drive.idle();
        assertFalse(item.isShown());
        row(0, HIDE).performClick();
        Drive.idle();
        assertTrue(item.isShown());
    }

    /** Delete asks first: no keeps the sticker, a locked one toasts "Layer Locked..", yes removes it and its row. */
    @Test
    public void deleteAsksAndRemovesUnlessLocked() {
        View item = openWithItems(1)[0];
        answerDelete(R.id.unSaveNo);
        assertSame(item, canvas.getChildAt(2));
        row(0, LOCK).performClick();
        answerDelete(R.id.unSaveYes);
        assertEquals("Layer Locked..", ShadowToast.getTextOfLatestToast());
        assertSame(item, canvas.getChildAt(2));
        row(0, LOCK).performClick();
        Dialog dialog = answerDelete(R.id.unSaveYes);
        assertEquals("Deletion Alert.", ((TextView) dialog.findViewById(R.id.titleDialogTxt)).getText().toString());
        assertEquals(2, canvas.getChildCount());
        assertEquals(0, rows().getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, editor.findViewById(R.id.layersList).getVisibility());
    }

    /** Dragging the top row's handle over the next row puts the other sticker on top of the canvas. */
    @Test
    public void draggingARowReordersTheStacking() {
        View[] items = openWithItems(2);
        View front = canvas.getChildAt(0), back = canvas.getChildAt(1);
        View handle = row(0, 1);
        float h = ((View) handle.getParent()).getHeight();
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10 + h, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10 + h, 0));
        Drive.idle();
        assertSame(front, canvas.getChildAt(0));
        assertSame(back, canvas.getChildAt(1));
        assertSame(items[1], canvas.getChildAt(2));
        assertSame(items[0], canvas.getChildAt(3));
    }

    /** Adds bubble number pos from the item footer; returns its sticker. */
    private View addItem(int pos) {
        Drive.tap(editor, R.id.addItemBtn);
        Drive.pick(editor, R.id.colorPanelRecyclerView, pos);
        return canvas.getChildAt(canvas.getChildCount() - 1);
    }

    /** Adds n items (oldest first) and opens the layers panel. */
    private View[] openWithItems(int n) {
        View[] items = new View[n];
        for (int i = 0; i < n; i++) items[i] = addItem(i);
        Drive.tap(editor, R.id.layerOpenClick);
        return items;
    }

    private RecyclerView rows() {
        return (RecyclerView) ((DragListView) editor.findViewById(R.id.layersList)).getChildAt(0);
    }

    /** Child index child of the layer row at pos (newest first). */
    private View row(int pos, int child) {
        return ((ViewGroup) rows().findViewHolderForAdapterPosition(pos).itemView).getChildAt(child);
    }

    private Dialog answerDelete(int answer) {
        row(0, DELETE).performClick();
        Drive.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(answer).performClick();
        Drive.idle();
        return dialog;
    }

    /** Its close control is drawn only while it is selected. */
    private static boolean selected(View sticker) {
        return Drive.draw(sticker).getPixel(6, 12) == Color.RED;
    }

    /** A finger down on the sticker, moved dx to the right, and up (dx 0: a tap). */
    private void drag(View sticker, float dx) {
        float x = sticker.getX() + sticker.getWidth() / 2f, y = sticker.getY() + sticker.getHeight() / 2f;
        Drive.touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        Drive.touch(canvas, MotionEvent.ACTION_MOVE, x + dx, y);
        Drive.touch(canvas, MotionEvent.ACTION_UP, x + dx, y);
    }

}
