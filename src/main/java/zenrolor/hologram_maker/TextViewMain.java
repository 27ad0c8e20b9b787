/*
 * Shows four copies of the hologram content around a central square: above, right, below and left
 * of it, turned 0, 90, 180 and 270 degrees and mirrored, on a black full-screen layout. onCreate
 * measures the screen, builds the fixed views and calls makeViews(0). The settings button opens
 * TextSettingsDialog, and update(key) later keeps or swaps the four views through removeViews and
 * reapplies the mirroring from the shared TextData model. The view class depends on the key:
 * HologramTextView for 0 and 1, ColorPreviewView for 2 and 3, CubeHologramView for 4.
 */
package zenrolor.hologram_maker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Observer;

import zenrolor.hologram_maker.colorviews.ColorPreviewView;
import zenrolor.hologram_maker.cubeviews.CubeHologramView;
import zenrolor.hologram_maker.dialogs.TextSettingsDialog;
import zenrolor.hologram_maker.model.HologramTextView;
import zenrolor.hologram_maker.model.TextData;

public class TextViewMain extends Activity implements View.OnClickListener,HologramObserver {

    /**
     * Written in onCreate from the display width. Because it is static, every instance shares it
     * and it holds the value from the last TextViewMain created.
     */
    public static int screenWidth;
    int screenHeight;

    /**
     * Read for the reversed flag and given the view size in onCreate; onDestroy and onClick remove
     * observers from it.
     */
    TextData model;
    RelativeLayout container;
    /**
     * After makeViews it holds four views, index 0 to 3, placed above, right of, below and left of
     * the anchor with id 10.
     */
    View[] hologramViews;
    /**
     * Scratch field that makeViews reassigns for each placement, so after the call it holds the
     * parameters of view 3.
     */
    RelativeLayout.LayoutParams layoutParams;

    /**
     * Milliseconds allowed between two back presses for the second press to close the screen.
     */
    private final long backPressInterval = 2000;
    /**
     * Time of the last press that only showed the toast. It starts at zero, and currentTimeMillis
     * is far above 2000, so the first press always takes the else branch.
     */
    private long lastBackPressTime = 0;

    // A second press within the interval leaves the screen
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        long backPressLapsedTime = currentTime - lastBackPressTime;

        // Worked example: a press at 10000 ms stores 10000 and shows the toast; a press at 11500
        // gives 1500, within 2000, so the activity closes. The lower bound rejects a negative gap,
        // as when the system clock moves backward.
        if (0 <= backPressLapsedTime && backPressInterval >= backPressLapsedTime) {
            super.onBackPressed();
        } else {
            lastBackPressTime = currentTime;
            Toast.makeText(getApplicationContext(), getString(R.string.exittoast), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds four new views of the class chosen by shape and adds them to container, so container
     * and model must already be set. Each view is a square one third of the screen width, e.g. 360
     * by 360 pixels on a 1080 pixel wide screen, the same size as the anchor. Shape must be 0 to
     * 4. This method only adds, so removeViews takes the old four out before calling it.
     */
    public void makeViews(int shape){
        layoutParams =  new RelativeLayout.LayoutParams(screenWidth/3, screenWidth /3);
        hologramViews = new View[4];


        // Shapes 0 and 1 map to the same class, as do 2 and 3, so removeViews keeps the views when
        // the key moves within a pair.
        for(int i = 0; i < hologramViews.length; i ++ ){
            if(shape==0){
                hologramViews[i] = new HologramTextView(getApplication());
            }
            else if(shape==1){
                hologramViews[i] = new HologramTextView(getApplication());
            }
            else if(shape==2){
                hologramViews[i] = new ColorPreviewView(getApplication());
            }
            else if(shape==3){
                hologramViews[i] = new ColorPreviewView(getApplication());
            }
            else if(shape==4){
                hologramViews[i] = new CubeHologramView(getApplication());
            }
            // Ids 0 to 3 stay distinct from the anchor's id 10, which the position rules below
            // refer to.
            hologramViews[i].setId(i);
            // Every view first gets this same LayoutParams object; views 1 to 3 get their own
            // objects below, so in the end only view 0 keeps it.
            hologramViews[i].setLayoutParams(layoutParams);
            Log.i("---","for "+hologramViews[i].hashCode());
        }

        // View 0's rules go onto the loop's object: above the anchor and centred.
        layoutParams.addRule(RelativeLayout.ABOVE, 10);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        hologramViews[0].setLayoutParams(layoutParams);

       // A fresh object per view, because rules belong to the object, and sharing one would give
       // every view the same position.
       layoutParams =  new RelativeLayout.LayoutParams(screenWidth/3, screenWidth /3);
        layoutParams.addRule(RelativeLayout.RIGHT_OF,10);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        hologramViews[1].setLayoutParams(layoutParams);
        // Rotation turns each copy toward its side of the anchor: 0 above, 90 right, 180 below,
        // 270 left.
        hologramViews[1].setRotation(90);

       layoutParams =  new RelativeLayout.LayoutParams(screenWidth/3, screenWidth /3);
        layoutParams.addRule(RelativeLayout.BELOW, 10);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        hologramViews[2].setLayoutParams(layoutParams);
        hologramViews[2].setRotation(180);

       layoutParams =  new RelativeLayout.LayoutParams(screenWidth/3, screenWidth /3);
        layoutParams.addRule(RelativeLayout.LEFT_OF,10);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        hologramViews[3].setLayoutParams(layoutParams);
        hologramViews[3].setRotation(270);

        // The reversed state mirrors the views vertically. Otherwise they are mirrored horizontally.
        // Either way, one axis is flipped.
        if(model.isReversed()){
            hologramViews[0].setScaleY(-1);
            hologramViews[1].setScaleY(-1);
            hologramViews[2].setScaleY(-1);
            hologramViews[3].setScaleY(-1);
            hologramViews[0].setScaleX(1);
            hologramViews[1].setScaleX(1);
            hologramViews[2].setScaleX(1);
            hologramViews[3].setScaleX(1);
            Log.i("observers","makeViews 뒤집힘");
        }
        else{

            hologramViews[0].setScaleY(1);
            hologramViews[1].setScaleY(1);
            hologramViews[2].setScaleY(1);
            hologramViews[3].setScaleY(1);
            hologramViews[0].setScaleX(-1);
            hologramViews[1].setScaleX(-1);
            hologramViews[2].setScaleX(-1);
            hologramViews[3].setScaleX(-1);
            Log.i("observers","makeViews 안뒤집힘");
        }
        // Views are added last, after size, rotation and scale are set, so they follow the fixed
        // views added in onCreate in child order.
        container.addView(hologramViews[0]);
        container.addView(hologramViews[1]);
        container.addView(hologramViews[2]);
        container.addView(hologramViews[3]);
        Log.i("---","makeViews "+container.getChildCount());
    }

    /**
     * Despite the name, the views are removed only when the class needed for key differs from the
     * current one; otherwise registerObserver is called on each of the four kept views. Example:
     * key 1 with HologramTextView in place keeps the views, then key 2 removes them, clears the
     * slots and rebuilds them as ColorPreviewView through makeViews(2). A key outside 0 to 4
     * matches no case and changes nothing.
     */
    public void removeViews(int key){
        switch (key){
            case 0:
                // Only index 0 is checked; the other three share its class because makeViews
                // builds all four in one loop with the same shape.
                if(hologramViews[0] instanceof HologramTextView){
                    ((HologramTextView)hologramViews[0]).registerObserver();
                    ((HologramTextView)hologramViews[1]).registerObserver();
                    ((HologramTextView)hologramViews[2]).registerObserver();
                    ((HologramTextView)hologramViews[3]).registerObserver();
                }
                else{
                    container.removeView(hologramViews[0]);
                    container.removeView(hologramViews[1]);
                    container.removeView(hologramViews[2]);
                    container.removeView(hologramViews[3]);
                    hologramViews[0]=null;
                    hologramViews[1]=null;
                    hologramViews[2]=null;
                    hologramViews[3]=null;
                    makeViews(key);
                }
                break;
            case 1:
                if(hologramViews[0] instanceof HologramTextView){
                    ((HologramTextView)hologramViews[0]).registerObserver();
                    ((HologramTextView)hologramViews[1]).registerObserver();
                    ((HologramTextView)hologramViews[2]).registerObserver();
                    ((HologramTextView)hologramViews[3]).registerObserver();
                }
                else
                {
                    container.removeView(hologramViews[0]);
                    container.removeView(hologramViews[1]);
                    container.removeView(hologramViews[2]);
                    container.removeView(hologramViews[3]);
                    hologramViews[0]=null;
                    hologramViews[1]=null;
                    hologramViews[2]=null;
                    hologramViews[3]=null;
                    makeViews(key);
                }
                break;
            case 2:
                if(hologramViews[0] instanceof ColorPreviewView){
                    ((ColorPreviewView)hologramViews[0]).registerObserver();
                    ((ColorPreviewView)hologramViews[1]).registerObserver();
                    ((ColorPreviewView)hologramViews[2]).registerObserver();
                    ((ColorPreviewView)hologramViews[3]).registerObserver();
                }
                else
                {
                    container.removeView(hologramViews[0]);
                    container.removeView(hologramViews[1]);
                    container.removeView(hologramViews[2]);
                    container.removeView(hologramViews[3]);
                    hologramViews[0]=null;
                    hologramViews[1]=null;
                    hologramViews[2]=null;
                    hologramViews[3]=null;
                    makeViews(key);
                }
                break;
            case 3:
                if(hologramViews[0] instanceof ColorPreviewView){
                    ((ColorPreviewView)hologramViews[0]).registerObserver();
                    ((ColorPreviewView)hologramViews[1]).registerObserver();
                    ((ColorPreviewView)hologramViews[2]).registerObserver();
                    ((ColorPreviewView)hologramViews[3]).registerObserver();
                }
                else
                {
                    container.removeView(hologramViews[0]);
                    container.removeView(hologramViews[1]);
                    container.removeView(hologramViews[2]);
                    container.removeView(hologramViews[3]);
                    hologramViews[0]=null;
                    hologramViews[1]=null;
                    hologramViews[2]=null;
                    hologramViews[3]=null;
                    makeViews(key);
                }
                break;
            case 4:
                if(hologramViews[0] instanceof CubeHologramView){
                    ((CubeHologramView)hologramViews[0]).registerObserver();
                    ((CubeHologramView)hologramViews[1]).registerObserver();
                    ((CubeHologramView)hologramViews[2]).registerObserver();
                    ((CubeHologramView)hologramViews[3]).registerObserver();
                }
                else
                {
                    container.removeView(hologramViews[0]);
                    container.removeView(hologramViews[1]);
                    container.removeView(hologramViews[2]);
                    container.removeView(hologramViews[3]);
                    hologramViews[0]=null;
                    hologramViews[1]=null;
                    hologramViews[2]=null;
                    hologramViews[3]=null;
                    makeViews(key);
                }
                break;
        }
        // System.gc is only a request to the runtime. It is made for every key, whether or not
        // views were replaced.
        System.gc();
        Log.i("---","removeViews"+container.getChildCount());
    }

    @Override
    protected void onCreate(Bundle inState){
        // Order matters here. The window feature is requested before setContentView, as Android
        // requires, and screenWidth, model and container are all set before makeViews(0), which
        // reads each of them.
        super.onCreate(inState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        a.a.a.a.f.a(this, new com.a.a.a_2());
        model = TextData.getInstance();

        Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        Point  size = new Point();
        display.getSize(size);
        // Only the width drives the sizes below: every hologram square and the anchor are
        // screenWidth/3 on each side.
        screenWidth = size.x;
        screenHeight = size.y;

        // The model gets the same square size as the views, width and height both a third of the
        // screen width, e.g. 360 for 1080.
        model.setWidth(screenWidth/3);
        model.setHeight(screenWidth/3);

        container = new RelativeLayout(TextViewMain.this);
        container.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams containerParams = new  RelativeLayout.LayoutParams(  RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerParams);

        ImageView settingButton  = new ImageView(TextViewMain.this);
        settingButton.setImageResource(R.drawable.text_setting);
        RelativeLayout.LayoutParams settingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        settingParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        settingParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        settingButton.setLayoutParams(settingParams);
        // The activity itself handles this click, so onClick serves only the settings button.
        settingButton.setOnClickListener(this);
        container.addView(settingButton);


        View anchor = new View(TextViewMain.this);
        // Id 10 is the reference for every position rule in makeViews; changing it means changing
        // those rules as well.
        anchor.setId(10);
        // Black on the black container, so the anchor only reserves the centre space the four
        // views surround.
        anchor.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams anchorParams = new RelativeLayout.LayoutParams(screenWidth/3,screenWidth/3);
        anchorParams.addRule(RelativeLayout.CENTER_VERTICAL);
        anchorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        anchorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        anchor.setLayoutParams(anchorParams);
        container.addView(anchor);

        ImageView center  = new ImageView(TextViewMain.this);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        centerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        center.setLayoutParams(centerParams);
        center.setImageResource(R.drawable.center);
        // The centre image is centred the same way as the anchor, so it sits over it.
        container.addView(center);

        TextView maker = new TextView(TextViewMain.this);
        RelativeLayout.LayoutParams makerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        makerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        makerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        maker.setLayoutParams(makerParams);
        maker.setText(R.string.maker);
        maker.setTextColor(Color.DKGRAY);
        maker.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        container.addView(maker);

        setContentView(container);

        // The first layout uses shape 0, the HologramTextView class.
        makeViews(0);
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    // The views observe the app-wide TextData, which would otherwise keep them and this screen.
    @Override
    protected void onDestroy(){
        super.onDestroy();
        for(View view : hologramViews){
            // Each view is cast to java.util.Observer, so every class makeViews can create must
            // implement it, or this cast throws ClassCastException.
            model.deleteObserver((Observer) view);
        }
    }

    @Override
    public void update(int key) {

        // removeViews keeps or rebuilds the views first. The mirroring is then set again because
        // kept views still carry the scale from when they were built, and makeViews sets it only
        // at build time.
        removeViews(key);
        // This block must stay identical to the one in makeViews, or kept and rebuilt views would
        // be mirrored differently.
        if(model.isReversed()){
            hologramViews[0].setScaleY(-1);
            hologramViews[1].setScaleY(-1);
            hologramViews[2].setScaleY(-1);
            hologramViews[3].setScaleY(-1);
            hologramViews[0].setScaleX(1);
            hologramViews[1].setScaleX(1);
            hologramViews[2].setScaleX(1);
            hologramViews[3].setScaleX(1);
            Log.i("observers", "makeViews 뒤집힘");
        }
        else{
            hologramViews[0].setScaleY(1);
            hologramViews[1].setScaleY(1);
            hologramViews[2].setScaleY(1);
            hologramViews[3].setScaleY(1);
            hologramViews[0].setScaleX(-1);
            hologramViews[1].setScaleX(-1);
            hologramViews[2].setScaleX(-1);
            hologramViews[3].setScaleX(-1);
            Log.i("observers", "makeViews 안뒤집힘");
        }

        // Each view is invalidated so it is redrawn with its new scale.
        hologramViews[0].invalidate();

        hologramViews[1].invalidate();

        hologramViews[2].invalidate();

        hologramViews[3].invalidate();
        Log.i("---", "observers" + model.countObservers());
    }

    @Override
    public void onClick(View v) {
        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
        model.deleteObservers();
        TextSettingsDialog dialog = new TextSettingsDialog(TextViewMain.this);
        dialog.f();
    }
}
