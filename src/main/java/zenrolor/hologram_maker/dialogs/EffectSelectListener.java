/*
 * Maps a spinner position to a TextData effect mode and rebuilds the settings dialog's preview to
 * match. Positions 0 to 4 map to the mode with the same number. Any other position, and a cleared
 * selection, leave both the mode and the preview unchanged.
 */
package zenrolor.hologram_maker.dialogs;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class EffectSelectListener implements AdapterView.OnItemSelectedListener {
    final TextSettingsDialog dialog;

    EffectSelectListener(TextSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position,
                               long id) {
        Log.i("onItemSelected", "onItemSelected " + position);
        // Each case stores the mode first and then reads it back through getMode, so the preview
        // follows the value TextData holds. For example, position 2 sets mode 2, and
        // setPreviewType(2) builds a ColorPreviewView.
        switch (position) {
            case 0:
                dialog.settings.setMode(0);
                dialog.setPreviewType(dialog.settings.getMode());
                break;
            case 1:
                dialog.settings.setMode(1);
                dialog.setPreviewType(dialog.settings.getMode());
                break;
            case 2:
                dialog.settings.setMode(2);
                dialog.setPreviewType(dialog.settings.getMode());
                break;
            case 3:
                dialog.settings.setMode(3);
                dialog.setPreviewType(dialog.settings.getMode());
                break;
            case 4:
                dialog.settings.setMode(4);
                dialog.setPreviewType(dialog.settings.getMode());
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }
}
