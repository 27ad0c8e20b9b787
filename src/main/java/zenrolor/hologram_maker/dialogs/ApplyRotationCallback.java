/*
 * Copies the three rotation speeds held by a RotationDialog into a HologramRenderer when b runs.
 * The seek bars only change the dialog's fields, so the renderer gets new speeds at this point and
 * not before.
 */
package zenrolor.hologram_maker.dialogs;

import zenrolor.hologram_maker.renderer.HologramRenderer;

class ApplyRotationCallback extends com.afollestad.materialdialogs.l {
    final RotationDialog dialog;
    final HologramRenderer settings;

    ApplyRotationCallback(RotationDialog dialog, HologramRenderer settings) {
        this.dialog = dialog;
        this.settings = settings;
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {

        settings.setSpeedX(this.dialog.rotationX);
        settings.setSpeedY(this.dialog.rotationY);
        settings.setSpeedZ(this.dialog.rotationZ);
    }
}
