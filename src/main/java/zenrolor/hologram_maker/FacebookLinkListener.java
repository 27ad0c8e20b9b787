/*
 * Click listener for MainActivity that parses a fixed web address and starts an ACTION_VIEW intent
 * for it, so the system hands the page to an app that can show it.
 */
package zenrolor.hologram_maker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FacebookLinkListener implements View.OnClickListener {
    final MainActivity activity;

    FacebookLinkListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)  {
        Uri uri = Uri.parse("https://developer-page.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
