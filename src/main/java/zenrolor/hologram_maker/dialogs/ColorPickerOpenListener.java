/*
 * Each click on the bound view builds a new TextColorDialog from the settings dialog's a() value
 * and calls its f().
 */
package zenrolor.hologram_maker.dialogs;

import android.view.View;

class ColorPickerOpenListener implements View.OnClickListener {
    final TextSettingsDialog dialog;

    ColorPickerOpenListener(TextSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        new TextColorDialog(dialog.a()).f();
    }
}
