/*
 * Turns X bar progress into a speed and stores it in the dialog's rotationX, then refreshes the
 * labels. The renderer is untouched until the dialog's callback runs.
 */
package zenrolor.hologram_maker.dialogs;

import android.widget.SeekBar;

class RotationXSeekListener implements SeekBar.OnSeekBarChangeListener {
    final RotationDialog dialog;

    RotationXSeekListener(RotationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The float cast keeps the fraction: progress 75 gives 0.75, where integer division would
        // give 0.
        dialog.rotationX = (float) progress / 100;
        dialog.updateLabels();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
