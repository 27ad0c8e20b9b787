/*
 * Click listener on OpenglViewMain. It vibrates for 50 ms, then creates a k for the activity and
 * calls a, b, c and d on it with the app name, the cube text and two labels from string resources.
 * It hands a CubeDialogCallback for this listener to a, then calls f.
 */
package zenrolor.hologram_maker;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.afollestad.materialdialogs.k;

class CubeDialogListener implements View.OnClickListener {
    final OpenglViewMain activity;

    CubeDialogListener(OpenglViewMain openglviewmain) {
        activity = openglviewmain;
    }

    @Override
    public void onClick(View view) {
        Vibrator vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
        k builder = new k(activity);
        builder.a(activity.getString(R.string.app_name));
        builder.b(activity.getString(R.string.cubecontent));
        builder.c(activity.getString(R.string.select6));
        builder.d(activity.getString(R.string.select1));
        // The callback reaches the activity through this listener's activity field, so the
        // listener must keep that reference.
        builder.a(new CubeDialogCallback(this));
        builder.f();
    }
}
