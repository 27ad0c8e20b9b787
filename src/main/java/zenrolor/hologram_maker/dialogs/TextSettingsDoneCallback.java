/*
 * When b runs, calls the base implementation and then asks the host HologramObserver to update
 * with the current TextData mode, for example mode 4 for the cube preview.
 */
package zenrolor.hologram_maker.dialogs;

import android.util.Log;

class TextSettingsDoneCallback extends com.afollestad.materialdialogs.l {
    final TextSettingsDialog dialog;

    TextSettingsDoneCallback(TextSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void b(com.afollestad.materialdialogs.f materialDialog) {
        super.b(materialDialog);
        Log.i("---", "onPositive 호출");
        dialog.host.update(dialog.settings.getMode());
    }
}
