package zenrolor.hologram_maker;

import android.view.View;

import com.afollestad.materialdialogs.k;

/**
 * Shows the help dialog with two buttons, each opening an external resource.
 */
class HelpDialogListener implements View.OnClickListener{
    final MainActivity activity;

    HelpDialogListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        k k1 = new k(activity);
        k1.a(activity.getString(R.string.app_name));
        k1.b(activity.getString(R.string.helpcontent));
        k1.c(activity.getString(R.string.helpposi));
        k1.d(activity.getString(R.string.helpnega));
        // The callback receives this listener so it can reach the activity and start intents.
        k1.a(new HelpDialogCallback(this));
        k1.f();
    }
}
