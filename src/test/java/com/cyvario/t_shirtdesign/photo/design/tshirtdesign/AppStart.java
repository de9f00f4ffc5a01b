/*
 * Starts the app in Robolectric from whatever launcher activity the manifest names, lets its main
 * looper run for two seconds, and checks that the next activity it asked to start is MenuClass.
 * MenuClass is then built from that same intent, because Robolectric only records started
 * activities and does not run them. The visible view tree is printed and the window is drawn into
 * a PNG file.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import mediastore.MediaStoreProvider;

/**
 * Starts the app as its host does: `mvn -q test -Dtest=AppStart`. The launcher activity from the
 * manifest opens, and after 2 s the menu it leads to is printed and drawn to target/menu-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Registers the MediaStore provider under the "media" authority before any activity is
        // created, so media queries made during startup resolve.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        Application app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launcher, so the test does not hard-code the first
        // screen's class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Application: " + app.getClass().getSimpleName());
        System.out.println("Reached: " + launcher.getSimpleName());

        // Moves the main looper's clock forward, running any task posted with a delay of up to two
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This is only the recorded intent; the assert fails if the splash started anything other
        // than MenuClass.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuClass.class.getName(), next.getComponent().getClassName());
        MenuClass menu = Robolectric.buildActivity(MenuClass.class, next).setup().get();
        // Runs the work that MenuClass posted while it was being set up, before its views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Reached: MenuClass" + (splash.isFinishing() ? " (splash finished)" : ""));
        View decor = menu.getWindow().getDecorView();
        show(menu.findViewById(android.R.id.content), "  ");

        // Needs the decor view laid out with a non-zero size, or the bitmap cannot be created.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // A relative path, so it resolves against the working directory that Maven runs the test
        // in.
        File png = new File("target/menu-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png.getAbsolutePath() + " (" + screen.getWidth() + "x"
                + screen.getHeight() + ")");
    }

    /** Prints the visible views that have an id or a text, indented by depth. */
    private static void show(View view, String indent) {
        // Hidden or gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Only views with an id or a TextView's text are printed, but the children of unprinted
        // groups are still visited.
        if (view.getId() != View.NO_ID || !text.isEmpty()) {
            // getResourceEntryName gives the id's bare name, without package or type.
            String id = view.getId() == View.NO_ID ? ""
                    : " " + view.getResources().getResourceEntryName(view.getId());
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                show(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
