/*
 * Starts OpenglViewMain from MainActivity with the isCube extra set to false; it is the
 * counterpart of CubeViewLauncher, which passes true.
 */
package zenrolor.hologram_maker;

import android.content.Intent;
import android.view.View;

class PlanetViewLauncher implements View.OnClickListener {
    final MainActivity activity;

    PlanetViewLauncher(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, OpenglViewMain.class);
        intent.putExtra("isCube", false);
        activity.startActivity(intent);
    }
}
