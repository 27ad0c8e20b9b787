/*
 * When clicked in MainActivity, creates a k and calls a, b, c and d on it with the app name, the
 * help text and two labels from string resources. It passes a HelpDialogCallback for this listener
 * to a and calls f. Unlike the cube and planet listeners, it does not vibrate.
 */
package zenrolor.hologram_maker;

import android.view.View;

import com.afollestad.materialdialogs.k;

class HelpDialogListener implements View.OnClickListener{
    final MainActivity activity;

    HelpDialogListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        k builder = new k(activity);
        builder.a(activity.getString(R.string.app_name));
        builder.b(activity.getString(R.string.helpcontent));
        builder.c(activity.getString(R.string.helpposi));
        builder.d(activity.getString(R.string.helpnega));
        builder.a(new HelpDialogCallback(this));
        builder.f();
    }
}
