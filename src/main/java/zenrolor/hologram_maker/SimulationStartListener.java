/*
 * Click listener on OpenglViewMain. After a 50 ms vibration it builds a RotationDialog over the
 * activity's glSurfaceView and calls f on it. The renderer handed over depends on activity.isCube:
 * cubeRenderer when true, sphereRenderer otherwise.
 */
package zenrolor.hologram_maker;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import zenrolor.hologram_maker.dialogs.RotationDialog;

class SimulationStartListener implements View.OnClickListener {

    final OpenglViewMain activity;

    SimulationStartListener(OpenglViewMain openglviewmain) {
        activity = openglviewmain;
    }

    @Override
    public void onClick(View view) {
        Vibrator vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
        if(activity.isCube)
        {RotationDialog dialog = new RotationDialog(activity,activity.glSurfaceView,activity.cubeRenderer);
            dialog.f();}
        else{
            RotationDialog dialog = new RotationDialog(activity,activity.glSurfaceView,activity.sphereRenderer);
            dialog.f();
        }
    }

}
