/*
 * Opens the planet screen, the same OpenglViewMain as the cube, and creates its sphere renderer's
 * surface on a GlRecorder in setUp, so each test starts with exactly one uploaded picture. The
 * tests check the draw counts, switching the planet through the list dialog with loading on the GL
 * thread, and the sphere form of the rotation dialog.
 */
package zenrolor.hologram_maker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import zenrolor.hologram_maker.renderer.SphereRenderer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = GlRecorder.ShadowGLUtils.class)
public class PlanetScreenTest {
    private OpenglViewMain screen;
    private GlRecorder recorder;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshProcess();
        GlRecorder.ShadowGLUtils.uploads.clear();
        screen = AppDriver.open(R.id.sphere3d, OpenglViewMain.class);
        recorder = new GlRecorder();
        screen.sphereRenderer.onSurfaceCreated(recorder.gl, null);
    }

    /**
     * Reads the RGB of pixel (8, 8) in the upload at the given index, with alpha masked off.
     */
    private int uploadedColor(int index) {
        return GlRecorder.ShadowGLUtils.uploads.get(index).getPixel(8, 8) & 0xFFFFFF;
    }

    @Test
    public void planetAtIndexOneIsTheSpheresTextureAndIsDrawnFourTimes() {
        // imageUris[1] is 2130837604, the first planet picture, in blue.
        assertEquals(1, GlRecorder.ShadowGLUtils.uploads.size());
        assertEquals(0x1E88E5, uploadedColor(0));
        SphereRenderer renderer = screen.sphereRenderer;
        renderer.onSurfaceChanged(recorder.gl, 300, 600);
        renderer.onDrawFrame(recorder.gl);
        // The count is four copies times 40 draws each, all from one frame, and the viewports are
        // one set when the surface changed plus four drawn.
        assertEquals(4 * 40, recorder.count("glDrawArrays"));
        assertEquals(1 + 4, recorder.count("glViewport"));
    }

    @Test
    public void choosingTheThirdPlanetLoadsItsPictureOnTheGlThread() throws Exception {
        ((ViewGroup) screen.glSurfaceView.getParent()).findViewById(9).performClick();
        // The button clicked is the layout's view with id 9, and the list in its dialog offers 12
        // planets.
        AlertDialog dialog = AppDriver.latestDialog();
        assertEquals(12, findList(dialog).getCount());
        // Picking index 2 leaves the load to the GL thread, and awaitGlThread waits for that work;
        // after it, the static selectedPlanet is 2 and a second upload has joined the first.
        shadowOf(findList(dialog)).performItemClick(2);
        AppDriver.awaitGlThread(screen.glSurfaceView);

        assertEquals(2, OpenglViewMain.selectedPlanet);
        assertEquals(2, GlRecorder.ShadowGLUtils.uploads.size());
        // imageUris[2] is 2130837605, in grey.
        assertEquals(0xBDBDBD, uploadedColor(1));
    }

    /**
     * The list is the first child of the dialog's custom frame rather than a list the AlertDialog
     * owns itself.
     */
    private static ListView findList(AlertDialog dialog) {
        return (ListView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
    }

    @Test
    public void rotationDialogHidesTheSwitchesAndGivesTheSphereTheNewSpeeds() {
        ((ViewGroup) screen.glSurfaceView.getParent()).getChildAt(3).performClick();
        AlertDialog dialog = AppDriver.latestDialog();
        // The sphere form of the rotation dialog hides both switches and leaves only the seekbars.
        assertEquals(View.GONE, dialog.findViewById(R.id.switch_light).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.switch_transparent).getVisibility());
        SeekBar y = dialog.findViewById(R.id.seekbar2);
        assertEquals(20, y.getProgress());
        y.setProgress(55);
        ((SeekBar) dialog.findViewById(R.id.seekbar3)).setProgress(10);
        AppDriver.click(dialog, AlertDialog.BUTTON_POSITIVE);
        // X ends at 0 although its seekbar was never moved, while Y and Z follow progress over
        // 100: 55 gives 0.55 and 10 gives 0.1.
        assertEquals(0f, screen.sphereRenderer.getSpeedX(), 0);
        assertEquals(0.55f, screen.sphereRenderer.getSpeedY(), 0);
        assertEquals(0.1f, screen.sphereRenderer.getSpeedZ(), 0);
    }
}
