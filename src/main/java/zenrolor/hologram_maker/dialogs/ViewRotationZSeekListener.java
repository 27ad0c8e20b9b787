package zenrolor.hologram_maker.dialogs;

import android.widget.SeekBar;

/**
 * Used on the SphereRenderer path of RotationDialog. It turns Z progress into progress / 100, so
 * 30 gives 0.3, stores it in rotationZ and refreshes the labels. SaveRotationCallback applies the
 * value later.
 */
class ViewRotationZSeekListener implements SeekBar.OnSeekBarChangeListener {
    final RotationDialog dialog;

    ViewRotationZSeekListener(RotationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog.rotationZ = (float) progress / 100;
        dialog.updateLabels();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
