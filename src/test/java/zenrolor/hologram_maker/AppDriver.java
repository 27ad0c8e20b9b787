package zenrolor.hologram_maker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import zenrolor.hologram_maker.model.BitmapCache;
import zenrolor.hologram_maker.model.TextData;

/**
 * Drives the app as a person does, from its start screen.
 */
final class AppDriver {

    /** Puts the app's shared state back as a fresh process has it. */
    static void freshProcess() throws Exception {
        // Tests share one JVM, so statics set by one test would otherwise carry into the next.
        Field instance = TextData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        BitmapCache.bitmaps = new android.graphics.Bitmap[6];
        OpenglViewMain.selectedPlanet = 1;
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a start-screen button and starts the screen that it asks for. */
    static <T extends Activity> T open(int buttonId, Class<T> screen) {
        MainActivity main = startMain();
        main.findViewById(buttonId).performClick();
        shadowOf(main).getNextStartedActivityForResult();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void idle() {
        // Runs the main-thread tasks queued so far, such as posted callbacks and dialog shows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog latestDialog() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The shown dialog whose message is the given text, or null. */
    static AlertDialog dialogWithMessage(String message) {
        idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.findViewById(android.R.id.message);
            // The shown-dialog list still holds dismissed dialogs, hence the isShowing check.
            if (dialog.isShowing() && view != null && message.contentEquals(view.getText()))
                return (AlertDialog) dialog;
        }
        return null;
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    static Bitmap draw(View view) {
        // The view must already be laid out, because a zero size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Waits until the work queued so far on the GL thread has run. */
    static void awaitGlThread(GLSurfaceView view) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The GL thread runs queued events in order, so this one counts down after all earlier
        // work.
        view.queueEvent(done::countDown);
        // The ten-second limit makes a stuck GL thread fail the test instead of hanging it.
        if (!done.await(10, TimeUnit.SECONDS))
            throw new AssertionError("GL thread did not run");
    }
}
