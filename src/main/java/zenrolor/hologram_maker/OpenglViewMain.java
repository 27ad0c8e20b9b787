/*
 * Full-screen, keep-awake screen hosting a continuously drawn GLSurfaceView, with image controls
 * and a credit text laid over it. It uses the cube renderer when the launching intent's isCube
 * extra is true and the sphere renderer otherwise. Picture choice runs as a chain: onChanged
 * records the target slot and starts an image pick, and onActivityResult sends the picked image
 * into a square or 4:3 crop. The crop results then load bitmaps into BitmapCache and refresh
 * picSelectDialog. Cached bitmaps are recycled in onDestroy, and leaving by back needs two presses
 * within two seconds.
 */
package zenrolor.hologram_maker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import zenrolor.hologram_maker.com.soundcloud.android.crop.Crop;
import zenrolor.hologram_maker.dialogs.PicSelectDialog;
import zenrolor.hologram_maker.model.BitmapCache;
import zenrolor.hologram_maker.renderer.HologramRenderer;
import zenrolor.hologram_maker.renderer.SphereRenderer;

public class OpenglViewMain extends Activity implements ValueListener {

    // Resource URIs use the application's own package as authority
    private static final String RESOURCE_URI_PREFIX = "android.resource://" + OpenglViewMain.class.getPackage().getName() + "/";

    /**
     * Twelve public static URIs, each the prefix followed by a fixed number string, reachable
     * without an instance.
     */
    public static String[] imageUris = {RESOURCE_URI_PREFIX + "2130837606",
            RESOURCE_URI_PREFIX + "2130837604",
            RESOURCE_URI_PREFIX + "2130837605",
            RESOURCE_URI_PREFIX + "2130837610",
            RESOURCE_URI_PREFIX + "2130837613",
            RESOURCE_URI_PREFIX + "2130837609",
            RESOURCE_URI_PREFIX + "2130837615",
            RESOURCE_URI_PREFIX + "2130837608",
            RESOURCE_URI_PREFIX + "2130837607",
            RESOURCE_URI_PREFIX + "2130837612",
            RESOURCE_URI_PREFIX + "2130837614",
            RESOURCE_URI_PREFIX + "2130837611"};
    GLSurfaceView glSurfaceView; //The actual OpenGL view
    HologramRenderer cubeRenderer; //Our custom renderer
    SphereRenderer sphereRenderer; //Our custom renderer
    /**
     * Boxed and set only in onCreate, then unboxed when choosing the renderer and the select
     * button's image and listener.
     */
    Boolean isCube;
    /**
     * The slot chosen in onChanged, used as the BitmapCache key when a single crop comes back.
     */
    int pendingPosition;
    PicSelectDialog picSelectDialog;
    private final long backPressInterval = 2000;
    /**
     * Starts at 0, so the first back press always falls far outside the window and only shows the
     * toast.
     */
    private long lastBackPressTime = 0;
    boolean singleImage = false;
    public static int selectedPlanet = 1;
    String logTag = "OpenglViewMain";

    private void handleCropResult(int resultCode, Intent result) {
        // 111 marks a successful crop and 404 a failed one; any other code is ignored.
        if (resultCode == 111) {
            final Uri uri = result.getParcelableExtra("output");
            Log.i("android-crop", "handle_Normal_Crop uri " + uri);

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                        getContentResolver(), uri);
                // Replaces the bitmap in the pending slot. Failures while loading, caching or
                // refreshing picSelectDialog are caught and reported with a toast.
                BitmapCache.setBitmap(pendingPosition, bitmap);
                picSelectDialog.updatePictures();
            } catch (Exception e) {
                Toast.makeText(this, "에러 발생! 다시 한 번 해보세요.", Toast.LENGTH_SHORT).show();
            }


        } else if (resultCode == 404) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void beginNormalCrop(Uri source) {
        Log.i("android-crop", "beginCrop_Normal ");

        // A fixed file name in the cache directory, so each crop overwrites the previous output.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "normal_crop"));
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleOneToSixCropResult(int resultCode, Intent result) {

        // 666 carries a list of cropped URIs. Each goes to slot i counting from 0, whatever
        // pendingPosition is, so three URIs fill slots 0, 1 and 2.
        if (resultCode == 666) {
            ArrayList<Uri> imageUris = result.getParcelableArrayListExtra("output");

            Log.i("android-crop", "handle_One_To_6_Crop uri size: " + imageUris.size());
            try {
                for (int i = 0; i < imageUris.size(); i++) {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), imageUris.get(i));
                    BitmapCache.setBitmap(i, bitmap);
                }
                picSelectDialog.updatePictures();
            } catch (Exception e) {
                Toast.makeText(this, "에러 발생! 다시 한 번 해보세요.", Toast.LENGTH_SHORT).show();
            }


        } else if (resultCode == 404) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onChanged(int changedValue) {
        Log.i(logTag, "orderPick " + changedValue);
        pendingPosition = changedValue;
        if (singleImage) {
            // Request code 6161 leads to the 4:3 crop in beginOneToSixCrop and 9162 to the square
            // crop, as routed in onActivityResult.
            Crop.pickImage(this, 6161);
        } else {
            Crop.pickImage(this, 9162);
        }
    }

    private void beginOneToSixCrop(Uri source) {
        Log.i("android-crop", "beginCrop_One_To_6 ");
        Uri destination = Uri.fromFile(new File(getCacheDir(), "one6_crop"));
        Crop.of(source, destination).withAspect(4, 3).start(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        Log.i("android-crop", "requestcode: " + requestCode + "___resultCode:  " + resultCode);
        // Picks continue only with RESULT_OK, and a crop for request 6709 reaches handleCropResult
        // only with result 111.
        if ((requestCode == 9162) && (resultCode == RESULT_OK)) {
            beginNormalCrop(result.getData());
        } else if ((requestCode == 6161) && (resultCode == RESULT_OK)) {
            beginOneToSixCrop(result.getData());
        } else if ((requestCode == 6709) && (resultCode == 111)) {
            handleCropResult(resultCode, result);
        }
        // Runs for every result whatever the request code, acting only on 666 or 404. A failed
        // crop (404) therefore reaches only this call and shows exactly one error toast.
        handleOneToSixCropResult(resultCode, result);


    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        long gapTime = currentTime - lastBackPressTime;

        // Gaps from 0 to 2000 ms inclusive exit: a second press 1500 ms after the first leaves,
        // while one at 2500 ms shows the toast and restarts the window. A negative gap, from the
        // clock moving back, counts as a first press.
        if (0 <= gapTime && backPressInterval >= gapTime) {
            super.onBackPressed();
        } else {
            lastBackPressTime = currentTime;
            Toast.makeText(getApplicationContext(),
                    getString(R.string.exittoast), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which runs at the end of
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        a.a.a.a.f.a(this, new com.a.a.a_2());
        glSurfaceView = new GLSurfaceView(this); //Allocate a GLSurfaceView
        // A missing extra means false, which selects the sphere renderer.
        isCube = getIntent().getBooleanExtra("isCube", false);
        if (isCube) {
            cubeRenderer = new HologramRenderer(this);
            glSurfaceView.setRenderer(cubeRenderer); //Use a custom renderer

        } else {
            sphereRenderer = new SphereRenderer(this);
            glSurfaceView.setRenderer(sphereRenderer); //Use a custom renderer

        }


        // Frames are drawn continuously rather than only when a render is requested.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        //This tells the renderer to keep refreshing


        RelativeLayout mainLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mainLayout.setLayoutParams(mainLayoutParams);


        // Main GrayCenter ImageView
        ImageView center = new ImageView(this);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        centerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        center.setLayoutParams(centerParams);
        center.setImageResource(R.drawable.center);

        // Speed ImageView    speed
        ImageView speed = new ImageView(this);
        RelativeLayout.LayoutParams spdParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Id 9 is the select button's id set below, so speed sits to its left along the top.
        spdParams.addRule(RelativeLayout.LEFT_OF, 9);
        spdParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        speed.setLayoutParams(spdParams);
        speed.setImageResource(R.drawable.speed);
        speed.setOnClickListener(new SimulationStartListener(this));

        // Selecter Button
        ImageView select = new ImageView(this);
        RelativeLayout.LayoutParams selParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        selParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        selParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Must match the LEFT_OF rule on speed, or speed loses its anchor.
        select.setId(9);
        select.setLayoutParams(selParams);
        if (isCube) {
            select.setImageResource(R.drawable.select_pic);
            select.setOnClickListener(new CubeDialogListener(this));
        } else {
            select.setImageResource(R.drawable.planet);
            select.setOnClickListener(new PlanetDialogListener(this));
        }


        // Later children draw on top, so the GL view is added first as the background for the
        // controls.
        mainLayout.addView(glSurfaceView);
        mainLayout.addView(select);
        mainLayout.addView(center);
        mainLayout.addView(speed);


        // Maker credit text
        TextView maker = new TextView(this);
        RelativeLayout.LayoutParams makerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        makerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        makerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        maker.setLayoutParams(makerParams);
        maker.setText(R.string.maker);
        maker.setTextColor(Color.DKGRAY);
        // Scaled pixels, so the size follows the user's font scale.
        maker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mainLayout.addView(maker);
        setContentView(mainLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cached bitmaps when the activity is destroyed, after which they can no
        // longer be drawn.
        BitmapCache.recycleBitmaps();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // GLSurfaceView needs these pause and resume calls forwarded to stop and restart its
        // rendering thread.
        glSurfaceView.onPause(); //Pause the OpenGL view
    }

    @Override
    protected void onResume() {
        super.onResume();
        glSurfaceView.onResume(); //Resume the OpenGL view
    }
}
