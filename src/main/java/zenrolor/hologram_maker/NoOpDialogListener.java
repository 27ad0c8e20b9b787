/*
 * Button listener whose onClick does nothing. StoreVersionChecker gives it to the negative button,
 * so tapping that button only lets the dialog close.
 */
package zenrolor.hologram_maker;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    final StoreVersionChecker checker;

    NoOpDialogListener(StoreVersionChecker ver) {
        checker = ver;
    }

    @Override
    public void onClick(DialogInterface dialog,int which) {

    }
}
