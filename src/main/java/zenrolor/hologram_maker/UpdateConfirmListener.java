package zenrolor.hologram_maker;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The confirm button for the update dialog. It opens this package's store listing.
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {

    final StoreVersionChecker checker;

    UpdateConfirmListener(StoreVersionChecker ver) {
        checker = ver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Asks whichever app handles the market scheme to show the listing for this package's own
        // name.
        Uri uri = Uri.parse("market://details?id=" + checker.activity.getPackageName());
        checker.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
