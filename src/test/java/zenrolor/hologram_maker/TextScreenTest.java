/*
 * Exercises the text screen, where four mirrored copies of a shared TextData text stand around a
 * centre view. Choreographer frames are paused, so layouts, animations and the work they post run
 * only when the test moves the main looper's clock forward through passTime or settle. Tests
 * change the text, size, colour, mirroring and effect through the settings dialog and its Done
 * button, then check the four views. The last test compares TextData's observer count before and
 * after a full activity lifecycle.
 */
package zenrolor.hologram_maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import zenrolor.hologram_maker.colorviews.ColorPreviewView;
import zenrolor.hologram_maker.cubeviews.CubeHologramView;
import zenrolor.hologram_maker.model.HologramTextView;
import zenrolor.hologram_maker.model.TextData;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextScreenTest {
    private TextViewMain screen;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshProcess();
        // Frames come only as time passes, so that movement can be seen.
        ShadowChoreographer.setPaused(true);
        screen = AppDriver.open(R.id.textto3d, TextViewMain.class);
        settle();
    }

    /**
     * The container's first child opens the settings dialog, and settle lets the dialog lay out
     * before the latest dialog is taken.
     */
    private AlertDialog openSettings() {
        screen.container.getChildAt(0).performClick();
        settle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Lets the frames and the work they post run: layouts, then what layouts post. */
    private void settle() {
        passTime(300);
        passTime(300);
    }

    private void passTime(int millis) {
        // idleFor runs every main-looper task that falls due within the period and moves the clock
        // forward by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void fourMirroredCopiesOfTheTextStandAroundTheCentre() {
        // The centre is the view with id 10.
        View centre = screen.findViewById(10);
        String text = TextData.getInstance().getText();
        assertFalse(TextUtils.isEmpty(text));
        for (int i = 0; i < 4; i++) {
            HologramTextView copy = (HologramTextView) screen.hologramViews[i];
            assertEquals(text, copy.getText().toString());
            // Copy i is turned by 90 times i degrees, giving 0, 90, 180 and 270, and flipped
            // across its width by scaleX -1.
            assertEquals(90f * i, copy.getRotation(), 0);
            assertEquals(-1f, copy.getScaleX(), 0);
            assertEquals(1f, copy.getScaleY(), 0);
        }
        // Copy 0 sits above the centre, copy 1 to its right, copy 2 below and copy 3 to its left,
        // each touching the matching edge.
        assertEquals(centre.getTop(), screen.hologramViews[0].getBottom());
        assertEquals(centre.getRight(), screen.hologramViews[1].getLeft());
        assertEquals(centre.getBottom(), screen.hologramViews[2].getTop());
        assertEquals(centre.getLeft(), screen.hologramViews[3].getRight());
    }

    @Test
    public void typedTextSizeAndPickedColourReachTheFourViewsAfterDone() {
        AlertDialog settings = openSettings();
        ((EditText) settings.findViewById(R.id.text_edittext)).setText("Hi there");
        ((SeekBar) settings.findViewById(R.id.textsizeseekbar)).setProgress(40);
        // The size label and the preview in the settings layout update while the values change,
        // before Done is pressed.
        assertEquals(screen.getString(R.string.textsize) + ": 40",
                ((TextView) settings.findViewById(R.id.textsize_textview)).getText().toString());
        assertEquals("Hi there", ((TextView) ((LinearLayout) settings.findViewById(R.id.text_setting_layout)).getChildAt(0)).getText().toString());

        settings.findViewById(R.id.textcolorView).performClick();
        settle();
        AlertDialog colors = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPicker picker = colors.findViewById(R.id.picker);
        long now = SystemClock.uptimeMillis();
        // The touch lands at the picker's horizontal middle, a tenth of the way down its height,
        // then moves one pixel; a picked colour other than red shows that the touch changed it.
        float x = picker.getWidth() / 2f;
        float y = picker.getHeight() * 0.1f;
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + 1, y, 0));
        int picked = picker.getColor();
        assertNotEquals(Color.RED, picked);
        // TextData takes the colour as soon as it is picked, before Done is pressed in either
        // dialog.
        assertEquals(picked, TextData.getInstance().getTextColor());
        AppDriver.click(colors, AlertDialog.BUTTON_POSITIVE);

        // Reverse swaps the mirroring, so after Done the copies have scaleX 1 and scaleY -1, the
        // opposite of how they started.
        settings.findViewById(R.id.reverse).performClick();
        AppDriver.click(settings, AlertDialog.BUTTON_POSITIVE);
        settle();
        for (View view : screen.hologramViews) {
            HologramTextView copy = (HologramTextView) view;
            assertEquals("Hi there", copy.getText().toString());
            assertEquals(40f, copy.getTextSize(), 0);
            assertEquals(picked, copy.getCurrentTextColor());
            assertEquals(1f, copy.getScaleX(), 0);
            assertEquals(-1f, copy.getScaleY(), 0);
        }
    }

    /** Picks an effect in the settings dialog, checks its preview, and presses Done. */
    private View[] chooseEffect(int mode, Class<?> viewType) {
        AlertDialog settings = openSettings();
        ((Spinner) settings.findViewById(R.id.effect_listView)).setSelection(mode);
        settle();
        // assertSame on the class demands that exact type, so a subclass would fail.
        assertSame(viewType, ((LinearLayout) settings.findViewById(R.id.text_setting_layout)).getChildAt(0).getClass());
        AppDriver.click(settings, AlertDialog.BUTTON_POSITIVE);
        settle();
        for (View view : screen.hologramViews)
            assertSame(viewType, view.getClass());
        return screen.hologramViews;
    }

    @Test
    public void eachEffectGivesFourViewsOfItsType() {
        View[] marquee = chooseEffect(1, HologramTextView.class);
        // Mode 1 keeps HologramTextView and turns on marquee ellipsizing.
        assertEquals(TextUtils.TruncateAt.MARQUEE, ((TextView) marquee[0]).getEllipsize());

        ColorPreviewView moving = (ColorPreviewView) chooseEffect(3, ColorPreviewView.class)[0];
        // Mode 3 must have its animation set up, and two reads of maskX taken 150 ms apart must
        // differ by more than 0.01.
        assertTrue(moving.isAnimationSetup());
        passTime(100);
        float before = moving.getMaskX();
        passTime(150);
        assertNotEquals(before, moving.getMaskX(), 0.01f);

        // The same views stay for the fixed wave, which stands.
        assertSame(moving, chooseEffect(2, ColorPreviewView.class)[0]);
        // After settling, the mask stands still, so two reads taken 200 ms apart must match
        // exactly.
        settle();
        float stopped = moving.getMaskX();
        passTime(200);
        assertEquals(stopped, moving.getMaskX(), 0);

        // Mode 4 gives CubeHologramView, and two draws in a row must differ, so each draw moves
        // the cube on.
        CubeHologramView cube = (CubeHologramView) chooseEffect(4, CubeHologramView.class)[0];
        Bitmap first = AppDriver.draw(cube);
        assertFalse(first.sameAs(AppDriver.draw(cube)));
        int textColour = 0;
        // At least one pixel must be exactly opaque Color.RED for the text to count as drawn on
        // the cube.
        for (int x = 0; x < first.getWidth(); x++)
            for (int y = 0; y < first.getHeight(); y++)
                if (first.getPixel(x, y) == Color.RED) textColour++;
        assertTrue(textColour > 0);

        // Ends back on mode 0, which must again give four plain HologramTextViews.
        chooseEffect(0, HologramTextView.class);
    }

    @Test
    public void backTwiceLeaves() {
        screen.onBackPressed();
        // The first press only shows the exit toast; the second press finishes the screen.
        assertEquals(screen.getString(R.string.exittoast), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aClosedScreenLeavesNoCopyObservingTheText() {
        // The count is taken while the test's own screen is already observing, so a second screen
        // built and destroyed must leave it unchanged, meaning each copy it added stops observing
        // by the time it is destroyed.
        int observers = TextData.getInstance().countObservers();
        Robolectric.buildActivity(TextViewMain.class).setup().pause().stop().destroy();
        assertEquals(observers, TextData.getInstance().countObservers());
    }
}
