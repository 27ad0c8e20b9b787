/*
 * Drives the cube screen under Robolectric with native graphics and checks its renderer against a
 * GlRecorder in place of a real GL context. Each test starts from AppDriver.freshProcess and an
 * empty upload list, because ShadowGLUtils keeps its bitmaps in a static list that every test
 * shares. The first test calls the renderer's surface and frame callbacks by hand and counts the
 * recorded calls. The second works the rotation dialog and reads the renderer's speeds back. The
 * third checks the double back press and that destroying the screen frees the cached pictures.
 */
package zenrolor.hologram_maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import zenrolor.hologram_maker.model.BitmapCache;
import zenrolor.hologram_maker.renderer.HologramRenderer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = GlRecorder.ShadowGLUtils.class)
public class CubeScreenTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.freshProcess();
        GlRecorder.ShadowGLUtils.uploads.clear();
    }

    @Test
    public void cubeIsBuiltFromTheSixDefaultPicturesAndDrawnFourTimesAFrame() {
        OpenglViewMain screen = AppDriver.open(R.id.cube3d, OpenglViewMain.class);
        ViewGroup layout = (ViewGroup) screen.glSurfaceView.getParent();
        // The surface's parent holds five children, and the dialog test below clicks the one at
        // index 3, so changing this layout's order breaks both tests.
        assertEquals(5, layout.getChildCount());
        HologramRenderer renderer = screen.cubeRenderer;
        // A fresh recorder starts with an empty call list, so every count below covers only the
        // calls made from here on.
        GlRecorder recorder = new GlRecorder();

        renderer.onSurfaceCreated(recorder.gl, null);
        // The prefix matches one glGenTextures call whose first argument begins with 6, that is,
        // one request for six texture names rather than six single requests.
        assertEquals(1, recorder.count("glGenTextures[6"));
        assertEquals(6, GlRecorder.ShadowGLUtils.uploads.size());
        // number1 is red and number6 purple, each with its digit in white.
        Bitmap first = GlRecorder.ShadowGLUtils.uploads.get(0);
        // The & 0xFFFFFF drops the alpha byte so only RGB is compared, and pixel (4, 4) is read
        // from the copy ShadowGLUtils kept rather than from the app's bitmap.
        assertEquals(0xD32F2F, first.getPixel(4, 4) & 0xFFFFFF);
        assertEquals(0x7B1FA2, GlRecorder.ShadowGLUtils.uploads.get(5).getPixel(4, 4) & 0xFFFFFF);

        renderer.onSurfaceChanged(recorder.gl, 300, 600);
        renderer.onDrawFrame(recorder.gl);
        // Counts add up from the moment the recorder was made: 24 draws whose mode argument is 5
        // are four copies times six faces from one frame, and the 24 + 6 binds add six from the
        // setup steps before that frame.
        assertEquals(4 * 6, recorder.count("glDrawArrays[5, "));
        assertEquals(4 * 6 + 6, recorder.count("glBindTexture"));
        // Five viewport calls are expected so far, written as one plus four, and contains() passes
        // if any recorded call matches, so one of them must be a 100 by 100 square at x 100, y 350
        // on the 300 by 600 surface.
        assertEquals(1 + 4, recorder.count("glViewport"));
        assertTrue(recorder.calls.contains("glViewport[100, 350, 100, 100]"));
        assertTrue(recorder.calls.contains("glEnable[2896]")); // lighting on

        // The next frame turns by the speeds: 0.3, 0.2 and 0.4 degrees.
        renderer.onDrawFrame(recorder.gl);
        // contains() searches every recorded call, so these pass if any of the second frame's
        // draws rotates by 0.3 about X or by 0.4 about Z.
        assertTrue(recorder.calls.contains("glRotatef[0.3, 1.0, 0.0, 0.0]"));
        assertTrue(recorder.calls.contains("glRotatef[0.4, 0.0, 0.0, 1.0]"));
    }

    @Test
    public void rotationDialogShowsTheRendererAndGivesItTheNewSpeeds() {
        OpenglViewMain screen = AppDriver.open(R.id.cube3d, OpenglViewMain.class);
        HologramRenderer renderer = screen.cubeRenderer;
        ((ViewGroup) screen.glSurfaceView.getParent()).getChildAt(3).performClick();
        // The dialog is taken as the latest one shown after the layout child at index 3 is
        // clicked.
        AlertDialog dialog = AppDriver.latestDialog();

        SeekBar x = dialog.findViewById(R.id.seekbar1);
        // Seekbar progress is a hundred times the speed: progress 30 stands for 0.3, 20 stands for
        // 0.2, and the Z label reads 0.4.
        assertEquals(30, x.getProgress());
        assertEquals(20, ((SeekBar) dialog.findViewById(R.id.seekbar2)).getProgress());
        assertEquals("Z" + screen.getString(R.string.rotation) + " 0.4",
                ((TextView) dialog.findViewById(R.id.textview3)).getText().toString());
        Switch light = dialog.findViewById(R.id.switch_light);
        Switch transparent = dialog.findViewById(R.id.switch_transparent);
        assertTrue(light.isChecked());
        assertFalse(transparent.isChecked());

        // The switches act at once rather than on the positive button: clicking them turns
        // lighting off and blending on in the renderer while the dialog is still open.
        light.performClick();
        transparent.performClick();
        assertFalse(renderer.getLightingEnabled());
        assertTrue(renderer.getBlendEnabled());

        // Moving X to 75 changes its label to 0.75 straight away, but the renderer keeps 0.3 until
        // the positive button is pressed; Y, left at 20, comes out as 0.2.
        x.setProgress(75);
        assertEquals("X" + screen.getString(R.string.rotation) + " 0.75",
                ((TextView) dialog.findViewById(R.id.textview1)).getText().toString());
        assertEquals(0.3f, renderer.getSpeedX(), 0);
        AppDriver.click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0.75f, renderer.getSpeedX(), 0);
        assertEquals(0.2f, renderer.getSpeedY(), 0);
    }

    @Test
    public void backTwiceLeavesAndRecyclesTheCachedPictures() {
        OpenglViewMain screen = AppDriver.open(R.id.cube3d, OpenglViewMain.class);
        // The first press only shows the exit toast and keeps the screen open; the second press
        // finishes it.
        screen.onBackPressed();
        assertEquals(screen.getString(R.string.exittoast), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        // A bitmap is put in slot 0 of the shared cache just before a second screen is built with
        // the same intent and destroyed, and that destroy must recycle the bitmap and leave the
        // slot null.
        Bitmap cached = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        BitmapCache.setBitmap(0, cached);
        Robolectric.buildActivity(OpenglViewMain.class, screen.getIntent()).setup().destroy();
        assertTrue(cached.isRecycled());
        assertEquals(null, BitmapCache.getBitmap(0));
    }
}
