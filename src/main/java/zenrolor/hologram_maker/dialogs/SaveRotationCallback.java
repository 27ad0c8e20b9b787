/*
 * Writes the dialog's three rotation fields to the SphereRenderer when b runs, the sphere
 * counterpart of ApplyRotationCallback. Until then the seek bars change only the dialog.
 */
package zenrolor.hologram_maker.dialogs;

import zenrolor.hologram_maker.renderer.SphereRenderer;

class SaveRotationCallback extends com.afollestad.materialdialogs.l {
    final RotationDialog dialog;
    final SphereRenderer target;

    SaveRotationCallback(RotationDialog dialog, SphereRenderer target) {
        this.dialog = dialog;
        this.target = target;
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {

        target.setSpeedX(this.dialog.rotationX);
        target.setSpeedY(this.dialog.rotationY);
        target.setSpeedZ(this.dialog.rotationZ);
    }
}
