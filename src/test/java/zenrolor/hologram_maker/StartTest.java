/*
 * Finds the app's launcher activity through the package manager rather than by name, starts it
 * with the launch intent, and checks that the brightness prompt shows over a screen whose cube
 * button is visible.
 */
package zenrolor.hologram_maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, as a launcher does it: resolve the launcher intent, start what it names, and
 * write PNGs of the screen and of the dialog over it to the folder in the screens.dir property.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherStartsTheStartScreenWithTheBrightnessPrompt() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first resolved activity is taken, and setting its class name on the intent makes the
        // intent explicit before the activity is built from it.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo;
        launch.setClassName(info.packageName, info.name);
        // The class is loaded by the resolved name and checked with asSubclass, so an entry that
        // is not an Activity fails here with a ClassCastException.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch)
                .setup().get();

        // The prompt is the latest dialog shown during setup, and it must still be showing.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(activity.getString(R.string.bright),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cube3d).getVisibility());

        // Falls back to target/screens when the property is unset.
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        writePng(activity.getWindow().getDecorView(), new File(dir, "start.png"));
        writePng(prompt.getWindow().getDecorView(), new File(dir, "start-dialog.png"));
    }

    static void writePng(View view, File file) throws Exception {
        // Makes the folder first, because FileOutputStream fails when the parent folder does not
        // exist.
        file.getParentFile().mkdirs();
        Bitmap bitmap = AppDriver.draw(view);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Prints the absolute path so the written files can be found.
        System.out.println("wrote " + file.getAbsolutePath());
    }
}
