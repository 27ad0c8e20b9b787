package zenrolor.hologram_maker.dialogs;

import android.widget.CompoundButton;

/**
 * Writes the switch state into TextData's reversed flag, the same flag initViews reads to set the
 * switch.
 */
class ReverseToggleListener implements CompoundButton.OnCheckedChangeListener {
    final TextSettingsDialog settings;

    ReverseToggleListener(TextSettingsDialog settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.settings.settings.setReversed(isChecked);
    }
}
