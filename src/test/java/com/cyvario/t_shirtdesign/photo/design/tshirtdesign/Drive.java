package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerImageView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import mediastore.MediaStoreProvider;

/** Drives the app's screens as a user does: taps, list picks, pixels. Shared by the tests. */
final class Drive {

    private Drive() {
    }

    /** Opens the editor as the menu's Create does, with the media store stand-in registered. */
    static TShirtWorkActivity editor() {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        TShirtWorkActivity activity = Robolectric.buildActivity(TShirtWorkActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Picks a photo through the picker and the crop screen, as addImageBtn does: a red 200 x 100 image. */
    static StickerImageView addPhoto(TShirtWorkActivity editor) {
        tap(editor, R.id.addImageBtn);
        ShadowActivity shadow = shadowOf(editor);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        idle();
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("BytesImage", png.toByteArray()));
        idle();
        ViewGroup canvas = editor.findViewById(R.id.saveView);
        return (StickerImageView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with that id. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps row pos of the list with that id, scrolling it into view first. */
    static void pick(Activity activity, int listId, int pos) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(pos);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
    }

    /** Idles the main looper until the condition holds (work done on other threads), 5 s at most. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Sends one touch event at (x, y), in the view's coordinates. */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /** The open colour picker's drawing view (saturation/brightness square, hue bar at its right). */
    static View pickerView() {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /** Answers the open colour picker: touches its view at (x, y), then OK. */
    static void answerPicker(float x, float y) {
        View view = pickerView();
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        ((ViewGroup) ((ViewGroup) view.getParent()).getChildAt(1)).getChildAt(1).performClick();
        idle();
    }

    /** Draws the view as the screen shows it. */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
