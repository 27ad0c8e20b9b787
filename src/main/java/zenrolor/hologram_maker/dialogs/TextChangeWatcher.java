package zenrolor.hologram_maker.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Writes the typed text into TextData, so the preview and the four views follow it.
 */
class TextChangeWatcher implements TextWatcher {
    final TextSettingsDialog dialog;

    TextChangeWatcher(TextSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so each keystroke hands the whole current text to the settings.
        dialog.settings.setText(s.toString());
    }
}
