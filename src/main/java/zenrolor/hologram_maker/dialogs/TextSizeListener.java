/*
 * Writes each progress value straight into TextData as the text size. It then rebuilds the label
 * from TextData, so the label shows the value actually stored. Progress 24 gives size 24 and a
 * label ending in ": 24".
 */
package zenrolor.hologram_maker.dialogs;

import android.widget.SeekBar;

import zenrolor.hologram_maker.R;

class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
    final TextSettingsDialog dialog;

    TextSizeListener(TextSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog.settings.setTextSize(progress);
        dialog.sizeLabel.setText(dialog.a().getString(R.string.textsize)
                + ": " + dialog.settings.getTextSize());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
