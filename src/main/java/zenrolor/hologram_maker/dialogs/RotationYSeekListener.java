/*
 * Turns Y bar progress into a speed and stores it in the dialog's rotationY, then refreshes the
 * labels. The renderer is untouched until the dialog's callback runs.
 */
package zenrolor.hologram_maker.dialogs;

import android.widget.SeekBar;

class RotationYSeekListener implements SeekBar.OnSeekBarChangeListener {
    final RotationDialog dialog;

    RotationYSeekListener(RotationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The float cast keeps the fraction: progress 75 gives 0.75, where integer division would
        // give 0.
        dialog.rotationY = (float) progress / 100;
        dialog.updateLabels();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
