/*
 * Shows a ColorPicker and writes every color change straight into the shared TextData singleton's
 * text color. The constructor passes the layout and options to the base class and then calls
 * initPicker. initPicker must run after the layout is set, because it finds the picker in o.
 */
package zenrolor.hologram_maker.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.afollestad.materialdialogs.af;
import com.larswerkman.holocolorpicker.ColorPicker;

import zenrolor.hologram_maker.R;
import zenrolor.hologram_maker.model.TextData;

public class TextColorDialog extends com.afollestad.materialdialogs.k implements
		ColorPicker.OnColorChangedListener {
	ColorPicker colorPicker;
	String tag = "SetTextDialog";
	TextData settings = TextData.getInstance();
	Context context;

	public TextColorDialog(Context context) {
		super(context);
		this.context = context;
		c(a().getString(R.string.crop__done));
		b(Color.WHITE);
		a(a().getString(R.string.settextcolor));
		a(R.layout.colorpicker_dialog, true);
		a(af.DARK);
		initPicker();
	}

	/**
	 * Writes each reported color into TextData at once, and nothing here reverts it if the dialog
	 * is dismissed.
	 */
	@Override
	public void onColorChanged(int color) {
		Log.i(tag, "onColorChanged " + color);
		settings.setTextColor(color);
	}

	public void initPicker() {
		colorPicker = (ColorPicker) o.findViewById(R.id.picker);
		// The old center shows the current text color for comparison.
		colorPicker.setOldCenterColor(settings.getTextColor());
		colorPicker.setTouchAnywhereOnColorWheelEnabled(true);
		colorPicker.setShowOldCenterColor(true);
		colorPicker.setOnColorChangedListener(this);
	}
}
