package zenrolor.hologram_maker;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.afollestad.materialdialogs.k;

/**
 * Shows the planet list. The chosen index goes to PlanetSelectCallback.
 */
class PlanetDialogListener implements View.OnClickListener {
    final OpenglViewMain activity;

    PlanetDialogListener(OpenglViewMain openglviewmain) {
        activity = openglviewmain;
    }

    @Override
    public void onClick(View view) {
        Vibrator vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
        k k1 = new k(activity);
        k1.a(activity.getString(R.string.chooseplanet));
        k1.a(R.array.planets);
        k1.a(new PlanetSelectCallback(this));
        k1.c(activity.getString(R.string.crop__done));
        k1.f();
    }
}
