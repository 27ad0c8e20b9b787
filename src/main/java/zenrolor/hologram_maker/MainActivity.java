/*
 * Start screen that wires four image buttons and an underlined credit text to listener objects,
 * then stores the content resolver, window and screen brightness in static fields. onCreate reads
 * the brightness and starts a StoreVersionChecker only when Wi-Fi, mobile or WiMAX is connected.
 * It then shows a dialog unless both brightness values are at their maximum.
 */
package zenrolor.hologram_maker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.k;

public class MainActivity extends Activity {


    ImageView guideButton;
    ImageView textTo3dButton;
    ImageView cube3dButton;
    ImageView sphere3dButton;
    /**
     * These fields are static and overwritten on each onCreate, so they hold the values of the
     * most recently created instance.
     */
    public static ContentResolver contentResolver;
    public static Window window;
    public static int systemBrightness;
    public static float windowBrightness;

    public static boolean isMobileOrWimaxConnected(Context context) {
        boolean isMobileOrWimaxConnected = false;

        final ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager != null) {
            // getNetworkInfo returns null for a network type the device lacks, and the resulting
            // exception is caught and counts as not connected.
            try {
                boolean isMobileConnected = manager.getNetworkInfo(
                        ConnectivityManager.TYPE_MOBILE)
                        .isConnected();

                // WiMAX is queried only when mobile is down, and a failure there still yields
                // false.
                isMobileOrWimaxConnected = isMobileConnected
                        || manager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX).isConnected();
            } catch (Exception e1) {
                // treated as not connected
            }
        }

        return isMobileOrWimaxConnected;

    }

    public static boolean isWifiConnected(Context context) {

        boolean isWifiConnected = false;

        final ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager != null) {
            try {
                isWifiConnected = manager.getNetworkInfo(
                        ConnectivityManager.TYPE_WIFI).isConnected();
            } catch (Exception e1) {
                // treated as not connected
            }
        }

        return isWifiConnected;

    }

    public void loadScreenBrightness() {
        try {
            // System brightness ranges from 0 to 255, and the window value is the per-window
            // override read from the current attributes.
            systemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            windowBrightness = getWindow().getAttributes().screenBrightness;

        } catch (Settings.SettingNotFoundException e) {
            // On failure the static fields keep their earlier values, which are 0 before any
            // successful read.
            Toast.makeText(MainActivity.this, "밝기 설정 로딩 실패", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        a.a.a.a.f.a(this, new com.a.a.a_2());
        // The layout must be inflated here, before the findViewById calls below.
        setContentView(R.layout.activity_main);

        guideButton = (ImageView) findViewById(R.id.GuideBtn);
        textTo3dButton = (ImageView) findViewById(R.id.textto3d);
        cube3dButton = (ImageView) findViewById(R.id.cube3d);
        sphere3dButton = (ImageView) findViewById(R.id.sphere3d);
        ((TextView) findViewById(R.id.maker)).setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) findViewById(R.id.maker)).setOnClickListener(new FacebookLinkListener(this));

        guideButton.setOnClickListener(new HelpDialogListener(this));
        textTo3dButton.setOnClickListener(new TextViewLauncher(this));
        cube3dButton.setOnClickListener(new CubeViewLauncher(this));
        sphere3dButton.setOnClickListener(new PlanetViewLauncher(this));
        contentResolver = getContentResolver();
        window = getWindow();
        loadScreenBrightness();
        // The version check runs only while some network connection is up.
        if (isWifiConnected(MainActivity.this) || isMobileOrWimaxConnected(MainActivity.this)) {
            new StoreVersionChecker(this).execute();
        }
        // The dialog appears unless system brightness is exactly 255 and the window override is
        // exactly 1.0.
        if (systemBrightness != 255 || windowBrightness != 1.0f) {
            k dialog = new k(this);
            dialog.a(getString(R.string.app_name));
            dialog.b(getString(R.string.bright));
            dialog.c(getString(R.string.crop__done));
            dialog.a(new EmptyDialogCallback(this));
            dialog.f();
        }
    }


    @Override
    protected void onPause() {
        // Only defers to the superclass and adds no pause handling.
        super.onPause();
    }


}
