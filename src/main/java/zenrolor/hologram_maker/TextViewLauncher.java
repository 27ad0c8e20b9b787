/*
 * Click listener that starts TextViewMain from MainActivity with an explicit intent that carries
 * no extras.
 */
package zenrolor.hologram_maker;

import android.content.Intent;
import android.view.View;

class TextViewLauncher implements View.OnClickListener {
    final MainActivity activity;

    TextViewLauncher(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)  {
        Intent intent = new Intent(activity, TextViewMain.class);
        activity.startActivity(intent);
    }
}
