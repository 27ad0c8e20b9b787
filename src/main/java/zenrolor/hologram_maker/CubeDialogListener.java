package zenrolor.hologram_maker;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.afollestad.materialdialogs.k;

/**
 * Asks whether the cube uses six images or one.
 */
class CubeDialogListener implements View.OnClickListener {
    final OpenglViewMain activity;

    CubeDialogListener(OpenglViewMain openglviewmain) {
        activity = openglviewmain;
    }

    @Override
    public void onClick(View view) {
        Vibrator vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
        k k1 = new k(activity);
        k1.a(activity.getString(R.string.app_name));
        k1.b(activity.getString(R.string.cubecontent));
        // The positive button picks six images and the negative button picks one.
        // CubeDialogCallback maps these to singleImage.
        k1.c(activity.getString(R.string.select6));
        k1.d(activity.getString(R.string.select1));
        k1.a(new CubeDialogCallback(this));
        k1.f();
    }
}
