/*
 * Starts OpenglViewMain from MainActivity with the boolean extra isCube set to true;
 * PlanetViewLauncher sends false instead.
 */
package zenrolor.hologram_maker;

import android.content.Intent;
import android.view.View;

class CubeViewLauncher implements View.OnClickListener {
    final MainActivity activity;

    CubeViewLauncher(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, OpenglViewMain.class);
        intent.putExtra("isCube", true);
        activity.startActivity(intent);
    }
}
