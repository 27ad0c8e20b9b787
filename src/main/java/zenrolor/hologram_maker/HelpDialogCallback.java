/*
 * Holds the two overrides of l that HelpDialogListener attaches. Each calls the parent method
 * first. b then opens a help post address and c a video guide address, each through an ACTION_VIEW
 * intent started from the MainActivity reached through the parent listener.
 */
package zenrolor.hologram_maker;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

class HelpDialogCallback extends l{
    final HelpDialogListener parent;

    HelpDialogCallback(HelpDialogListener helpdialoglistener) {
        parent = helpdialoglistener;
    }

    @Override
    public void b(f dialog) {
        super.b(dialog);
        Uri uri = Uri.parse("http://help-post.example/viewer/postView");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        parent.activity.startActivity(intent);
    }

    @Override
    public void c(f dialog) {
        super.c(dialog);
        Uri uri = Uri.parse("https://video-guide.example/watch");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        parent.activity.startActivity(intent);
    }
}
