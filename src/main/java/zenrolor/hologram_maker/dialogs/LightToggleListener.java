/*
 * On every toggle, passes the light switch's checked state straight to the HologramRenderer's
 * lighting flag. It takes effect at once, without waiting for RotationDialog's b callback.
 */
package zenrolor.hologram_maker.dialogs;

import android.widget.CompoundButton;

import zenrolor.hologram_maker.renderer.HologramRenderer;

class LightToggleListener implements CompoundButton.OnCheckedChangeListener {
    final RotationDialog dialog;
    final HologramRenderer settings;

    LightToggleListener(RotationDialog dialog,
                        HologramRenderer settings) {
        this.dialog = dialog;
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        settings.setLightingEnabled(isChecked);
    }
}
