/*
 * Click listener on OpenglViewMain. It vibrates for 50 ms, then creates a k and passes it the
 * chooseplanet title, the R.array.planets item list, a PlanetSelectCallback for this listener and
 * the crop__done label, and calls f.
 */
package zenrolor.hologram_maker;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.afollestad.materialdialogs.k;

class PlanetDialogListener implements View.OnClickListener {
    final OpenglViewMain activity;

    PlanetDialogListener(OpenglViewMain openglviewmain) {
        activity = openglviewmain;
    }

    @Override
    public void onClick(View view) {
        Vibrator vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
        k builder = new k(activity);
        builder.a(activity.getString(R.string.chooseplanet));
        // The position picked from this array becomes the index into OpenglViewMain.imageUris, so
        // the array and imageUris must keep the same order and length.
        builder.a(R.array.planets);
        builder.a(new PlanetSelectCallback(this));
        builder.c(activity.getString(R.string.crop__done));
        builder.f();
    }
}
