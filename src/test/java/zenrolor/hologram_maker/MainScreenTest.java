/*
 * Starts the main screen through AppDriver and checks where each button leads by reading the next
 * intent Robolectric recorded, along with the dialogs raised on start. The brightness test sets
 * the system brightness and the window's override before setup. The store test serves a page from
 * a local HttpServer, points the store.url property at it, and waits for the background check
 * before looking for the update dialog. Every test begins with AppDriver.freshProcess.
 */
package zenrolor.hologram_maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.provider.Settings;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.freshProcess();
    }

    @Test
    public void guideButtonsOpenTheHelpPostAndTheVideo() {
        MainActivity main = AppDriver.startMain();
        main.findViewById(R.id.GuideBtn).performClick();
        // Finds the help dialog by its message text; its positive button must start the help post
        // and close the dialog.
        AlertDialog help = AppDriver.dialogWithMessage(main.getString(R.string.helpcontent));
        AppDriver.click(help, AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://help-post.example/viewer/postView", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(!help.isShowing());

        // The dialog is opened again because the positive press closed it, and this time the
        // negative button must start a view intent for the video.
        main.findViewById(R.id.GuideBtn).performClick();
        AppDriver.click(AppDriver.latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://video-guide.example/watch", video.getDataString());
    }

    @Test
    public void makerLineIsUnderlinedAndOpensTheDeveloperPage() {
        MainActivity main = AppDriver.startMain();
        TextView maker = main.findViewById(R.id.maker);
        // The underline is checked as a bit in the paint flags.
        assertTrue((maker.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        maker.performClick();
        assertEquals("https://developer-page.example/", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void screenButtonsOpenTheTextCubeAndPlanetScreens() {
        MainActivity main = AppDriver.startMain();
        main.findViewById(R.id.textto3d).performClick();
        assertEquals(TextViewMain.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.cube3d).performClick();
        // The cube and planet buttons start the same activity and are told apart by the boolean
        // isCube extra: true for the cube and false for the sphere. The extra is read with the
        // opposite default, so a missing extra fails.
        Intent cube = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenglViewMain.class.getName(), cube.getComponent().getClassName());
        assertTrue(cube.getBooleanExtra("isCube", false));
        main.findViewById(R.id.sphere3d).performClick();
        assertEquals(false, shadowOf(main).getNextStartedActivity().getBooleanExtra("isCube", true));
    }

    @Test
    public void brightnessPromptShowsUnlessBothBrightnessesAreFull() {
        // A system brightness of 255 together with a window override of 1.0, both set before
        // setup, is the case where no prompt may appear.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        ActivityController<MainActivity> full = Robolectric.buildActivity(MainActivity.class);
        full.get().getWindow().getAttributes().screenBrightness = 1.0f;
        full.setup();
        assertNull(AppDriver.dialogWithMessage(full.get().getString(R.string.bright)));

        // The system is at full, but the window has no override.
        MainActivity main = AppDriver.startMain();
        AlertDialog prompt = AppDriver.dialogWithMessage(main.getString(R.string.bright));
        assertEquals(main.getString(R.string.crop__done), prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        AppDriver.click(prompt, AlertDialog.BUTTON_POSITIVE);
        assertTrue(!prompt.isShowing());
    }

    @Test
    public void storeCheckOffersTheUpdateOnlyWhenTheStoreVersionDiffers() throws Exception {
        // The same 120 spaces are appended to all three pages, so the pages differ only in the
        // text before the padding.
        String padding = new String(new char[120]).replace('\0', ' ');
        AlertDialog update = checkStoreWith("<div itemprop=\"softwareVersion\"> 2.0 </div>" + padding);
        // A store version of 2.0 brings up the update dialog, whose negative button uses the
        // crop__cancel string and whose positive button opens the store listing for the package.
        assertNotNull(update);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.crop__cancel),
                update.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        AppDriver.click(update, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=zenrolor.hologram_maker", store.getDataString());

        // The reset clears Robolectric's record of shown dialogs, so the checks below cannot pick
        // up the dialog from the previous page.
        ShadowDialog.reset();
        // A page giving 1.0 and a page with no softwareVersion element must both bring up no
        // update dialog.
        assertNull(checkStoreWith("<div itemprop=\"softwareVersion\"> 1.0 </div>" + padding));
        ShadowDialog.reset();
        assertNull(checkStoreWith("<html>no version here</html>" + padding));
    }

    /** Starts the app against a store page served on 127.0.0.1; returns the update dialog or null. */
    private AlertDialog checkStoreWith(String page) throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same page, with status 200 and its exact byte length.
        server.createContext("/", exchange -> {
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The old value of store.url is saved and put back in the finally block, and the server is
        // stopped there too, even when the check fails.
        String setting = System.getProperty("store.url");
        System.setProperty("store.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/details?id=");
        try {
            MainActivity main = AppDriver.startMain();
            // The check runs on AsyncTask's serial executor, so this ends after it.
            FutureTask<Void> after = new FutureTask<>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(after);
            // Waits at most 20 seconds, so a check that never ends fails the test with a timeout
            // instead of hanging it.
            after.get(20, TimeUnit.SECONDS);
            // Gives null when no dialog with the update message was shown.
            return AppDriver.dialogWithMessage(main.getString(R.string.update));
        } finally {
            System.setProperty("store.url", setting);
            server.stop(0);
        }
    }
}
