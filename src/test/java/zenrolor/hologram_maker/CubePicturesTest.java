/*
 * Robolectric tests that walk the cube screen's picture flow end to end. They open the picture
 * dialog, answer the faked picker with generated PNG files, run the real crop screen, and check
 * what lands in BitmapCache, in the dialog's slots and in the textures uploaded on the GL thread.
 * Each picture is built from solid colour blocks, so one pixel identifies each expected square.
 */
package zenrolor.hologram_maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import zenrolor.hologram_maker.com.soundcloud.android.crop.CropImageActivity;
import zenrolor.hologram_maker.model.BitmapCache;

/**
 * Native graphics mode makes Bitmap, Canvas and PNG encoding produce real pixels, which the colour
 * checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {GlRecorder.ShadowGLUtils.class, CubePicturesTest.ShadowMedia.class})
public class CubePicturesTest {
    private static final int[] SLOTS = {R.id.picview0, R.id.picview1, R.id.picview2, R.id.picview3, R.id.picview4, R.id.picview5};
    private OpenglViewMain screen;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshProcess();
        screen = AppDriver.open(R.id.cube3d, OpenglViewMain.class);
        // Creating the surface by hand with a recording GL lets uploads be captured. Clearing
        // afterwards drops whatever that creation uploaded, so later counts start from zero.
        screen.cubeRenderer.onSurfaceCreated(new GlRecorder().gl, null);
        GlRecorder.ShadowGLUtils.uploads.clear();
    }

    /** Robolectric's own MediaStore gives a blank bitmap; this one decodes the file, as a device does. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** Opens the picture dialog, answering the six-or-one question with the given button. */
    private AlertDialog choose(int button) {
        ((ViewGroup) screen.glSurfaceView.getParent()).findViewById(9).performClick();
        // The first latest dialog is the six-or-one question; once it is answered, the latest
        // dialog is the picture dialog.
        AppDriver.click(AppDriver.latestDialog(), button);
        return AppDriver.latestDialog();
    }

    /** A picture file whose columns are painted, left to right, in the given colours. */
    private Uri picture(String name, int width, int height, int rows, int... colors) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Colours fill a grid row by row. For example, 12 colours in 3 rows give 4 columns, so in
        // a 400 by 300 picture colour i covers the 100 by 100 cell at column i % 4, row i / 4.
        int columns = colors.length / rows;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            float left = width * (i % columns) / (float) columns;
            float top = height * (i / columns) / (float) rows;
            canvas.drawRect(left, top, left + width / (float) columns, top + height / (float) rows, paint);
        }
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps a slot, answers the picker with the picture and returns the crop screen it opens. */
    private IntentForResult pick(AlertDialog dialog, int slot, Uri picture) {
        dialog.findViewById(SLOTS[slot]).performClick();
        IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // Answering the picker makes the screen start the crop request, which is read back next.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture));
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Runs the crop screen, presses the button with the given text, and hands its result back. */
    private Intent crop(IntentForResult request, int button) throws Exception {
        assertEquals(6709, request.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        // When the picture cannot be loaded, the crop screen finishes inside onCreate with code
        // 404, so there is no button to press.
        if (!cropper.isFinishing()) {
            ArrayList<View> found = new ArrayList<>();
            cropper.getWindow().getDecorView().findViewsWithText(found, cropper.getString(button), View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
        }
        // Saving runs on a separate thread and posts its result to the main looper. The loop keeps
        // idling the looper, for at most 500 waits of 20 ms, until the crop screen finishes.
        for (int wait = 0; wait < 500 && !cropper.isFinishing(); wait++) {
            Thread.sleep(20);
            AppDriver.idle();
        }
        Intent result = shadowOf(cropper).getResultIntent();
        // Forwarding the crop's code and intent plays the screen's onActivityResult, as the system
        // would after the crop finishes.
        shadowOf(screen).receiveResult(request.intent, shadowOf(cropper).getResultCode(), result);
        AppDriver.idle();
        return result;
    }

    private static int color(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private void pressDoneAndAwaitTextures(AlertDialog dialog) throws Exception {
        AppDriver.click(dialog, AlertDialog.BUTTON_POSITIVE);
        AppDriver.awaitGlThread(screen.glSurfaceView);
        // All six faces are uploaded on Done, even when only some slots were picked.
        assertEquals(6, GlRecorder.ShadowGLUtils.uploads.size());
    }

    @Test
    public void sixPicturesEachCroppedSquareFillsItsSlotAndReachesTheCube() throws Exception {
        AlertDialog dialog = choose(AlertDialog.BUTTON_POSITIVE);
        crop(pick(dialog, 0, picture("blue.png", 60, 60, 1, Color.BLUE)), R.string.crop__done);
        // The square is the middle half of a 200 by 100 picture: all green.
        crop(pick(dialog, 2, picture("three.png", 200, 100, 1, Color.RED, Color.GREEN, Color.GREEN, Color.BLUE)), R.string.crop__done);

        // A square frame in a 200 by 100 picture is 100 by 100 at x 50 to 150, which covers
        // exactly the two middle quarters, each 50 wide.
        Bitmap square = BitmapCache.getBitmap(2);
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
        assertEquals(Color.GREEN, square.getPixel(0, 0));
        assertEquals(Color.GREEN, square.getPixel(99, 99));
        assertSame(square, ((BitmapDrawable) ((ImageView) dialog.findViewById(SLOTS[2])).getDrawable()).getBitmap());

        pressDoneAndAwaitTextures(dialog);
        // Upload order follows face order, so upload 0 is slot 0's blue and upload 2 is slot 2's
        // green.
        assertEquals(Color.BLUE, color(GlRecorder.ShadowGLUtils.uploads.get(0)));
        assertEquals(Color.GREEN, color(GlRecorder.ShadowGLUtils.uploads.get(2)));
    }

    @Test
    public void onePictureIsCutIntoTheSixSquaresOfTheCubesNet() throws Exception {
        AlertDialog dialog = choose(AlertDialog.BUTTON_NEGATIVE);
        // Each cell gets its own colour (red rises by 20 and green falls by 20 per index), so a
        // square's centre pixel tells which cell it came from.
        int[] cells = new int[12];
        for (int i = 0; i < 12; i++)
            cells[i] = Color.rgb(20 * i, 255 - 20 * i, 100);
        // A 4 by 3 grid of colours in a 400 by 300 picture.
        crop(pick(dialog, 3, picture("net.png", 400, 300, 3, cells)), R.string.crop__done);

        // Front, right, back, left, top and bottom, as HologramFaces orders its faces.
        int[] net = {5, 6, 7, 4, 1, 9};
        // The 4:3 frame fills the whole picture, so side is 100 and face f comes from cell
        // NET_ROWS[f] * 4 + NET_COLUMNS[f]. Front is row 1, column 1, giving cell 5; top is row 0,
        // column 1, giving cell 1; bottom is row 2, column 1, giving cell 9.
        for (int face = 0; face < 6; face++) {
            assertEquals(100, BitmapCache.getBitmap(face).getWidth());
            assertEquals(cells[net[face]], color(BitmapCache.getBitmap(face)));
        }
        pressDoneAndAwaitTextures(dialog);
        for (int face = 0; face < 6; face++)
            assertEquals(cells[net[face]], color(GlRecorder.ShadowGLUtils.uploads.get(face)));
    }

    @Test
    public void doneWithoutPicturesAsksForARetryEachTime() throws Exception {
        for (int press = 0; press < 2; press++) {
            AlertDialog dialog = choose(AlertDialog.BUTTON_POSITIVE);
            // Counting toasts before the press keeps the check valid on the second round, when an
            // earlier toast already exists.
            int toasts = ShadowToast.shownToastCount();
            AppDriver.click(dialog, AlertDialog.BUTTON_POSITIVE);
            // The count is read only after the GL thread's queue and then the main looper have
            // run.
            AppDriver.awaitGlThread(screen.glSurfaceView);
            AppDriver.idle();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("Error! Retry plz", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void failedCropShowsItsMessageAndCancelsChangeNothing() throws Exception {
        AlertDialog dialog = choose(AlertDialog.BUTTON_POSITIVE);
        // missing.png is never written, so the crop screen fails to open it and returns 404 with
        // the error attached.
        Intent failure = crop(pick(dialog, 1, Uri.fromFile(new File(screen.getCacheDir(), "missing.png"))), R.string.crop__done);
        String message = ((Throwable) failure.getSerializableExtra("error")).getMessage();
        assertNotNull(message);
        // The screen shows the error's own message as a toast.
        assertEquals(message, ShadowToast.getTextOfLatestToast());

        dialog.findViewById(SLOTS[1]).performClick();
        IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // A cancelled picker must not start a crop screen.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        // Cancel on the crop screen leaves slot 1 empty, as the failed crop did before it.
        crop(pick(dialog, 1, picture("red.png", 50, 50, 1, Color.RED)), R.string.crop__cancel);
        assertNull(BitmapCache.getBitmap(1));
    }
}
