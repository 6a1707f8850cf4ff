/*
 * Finds the launcher activity through the package manager and runs it through its lifecycle on a
 * 360x640dp xhdpi screen. Then drives the main looper so the background loads can post their
 * results. Finally walks the view tree, printing each visible non-empty text, and renders the
 * decor view into a PNG.
 */
package all.in.one.calculator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The app's start command (see README): Robolectric is its host. Creates the application, launches
 * the manifest's launcher activity, prints the texts on screen and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // The class is taken from the manifest's launch intent, so the test follows whichever
        // activity the manifest marks as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup runs the activity through create, start and resume, and visible attaches its
        // window so the views are measured and laid out.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        // The screen list loads on background threads: a second lets it show.
        for (int i = 0; i < 50; i++) {
            // The sleep gives the background threads time to finish their work.
            Thread.sleep(20);
            // Idling runs what the background threads posted to the main looper; without it their
            // results would stay queued and never reach the views.
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getSimpleName() + " ==");
        print(root);
        // The bitmap takes the decor view's laid-out width and height, so drawing the root fills
        // it exactly.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the test run's working directory, and the target
        // directory must already exist there.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/screenshot.png ==");
    }

    private static void print(View view) {
        // isShown is false for any view with a hidden ancestor, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        // getGlobalVisibleRect is false when no part of the view is on screen, so clipped or
        // scrolled-off texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
