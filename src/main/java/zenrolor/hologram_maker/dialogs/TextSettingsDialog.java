/*
 * Edits the shared TextData singleton: the text, size, color, reversed flag and effect mode, with
 * a preview view above the controls. The constructor casts the context to HologramObserver, hands
 * the layout to the base class and runs initViews. initViews fills each control from TextData and
 * only then attaches its listener. The listeners write TextData as the user edits, and choosing an
 * effect calls setPreviewType to swap the preview. TextSettingsDoneCallback finally passes the
 * mode to the host's update.
 */
package zenrolor.hologram_maker.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import zenrolor.hologram_maker.HologramObserver;
import zenrolor.hologram_maker.R;
import zenrolor.hologram_maker.TextViewMain;
import zenrolor.hologram_maker.colorviews.ColorPreviewView;
import zenrolor.hologram_maker.cubeviews.CubeHologramView;
import zenrolor.hologram_maker.model.HologramTextView;
import zenrolor.hologram_maker.model.TextData;

public class TextSettingsDialog extends com.afollestad.materialdialogs.k {
	View previewView;
	/**
	 * Cast from the constructor's context, so a context that is not a HologramObserver throws
	 * ClassCastException.
	 */
	HologramObserver host;
	LinearLayout settingLayout;
	TextView sizeLabel;
	TextView colorView;
	EditText textEdit;
	SeekBar sizeSeekBar;
	String tag = "SetTextDialog";
	TextData settings = TextData.getInstance();
	Context context;
	Spinner effectSpinner;
	ArrayAdapter effectAdapter;
	Switch reverseSwitch;

	public TextSettingsDialog(Context context) {
		super(context);
		this.context = context;
		host = (HologramObserver) context;
		c(context.getString(R.string.crop__done));
		a(false);
		a(context.getString(R.string.settext));
		a(R.layout.text_dialog, true);
		initViews();
		a(new TextSettingsDoneCallback(this));

	}

	/**
	 * Replaces the preview at index 0 of settingLayout with a view for the mode. Modes 0 and 1 get
	 * a HologramTextView, 2 and 3 a ColorPreviewView, and 4 a CubeHologramView.
	 */
	public void setPreviewType(int type) {
		settings.deleteObservers();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				TextViewMain.screenWidth / 3, TextViewMain.screenWidth / 3);
		params.setMargins(0, 0, 0, 5);
		// The old view, either an earlier preview or the showcase_view taken in initViews, is
		// removed from settingLayout before a replacement is added.
		if (previewView != null) {
			settingLayout.removeView(previewView);
			previewView = null;
			System.gc();
		}
		switch (type) {

		case 0:
			previewView = new HologramTextView(a());
			previewView.setLayoutParams(params);
			settingLayout.addView(previewView, 0);
			break;
		case 1:
			previewView = new HologramTextView(a());
			previewView.setLayoutParams(params);
			settingLayout.addView(previewView, 0);
			break;
		case 2:
			previewView = new ColorPreviewView(a());
			previewView.setLayoutParams(params);
			settingLayout.addView(previewView, 0);
			break;
		case 3:
			previewView = new ColorPreviewView(a());
			previewView.setLayoutParams(params);
			settingLayout.addView(previewView, 0);
			break;
		case 4:
			previewView = new CubeHologramView(a());
			previewView.setLayoutParams(params);
			settingLayout.addView(previewView, 0);
			break;

		}
		// Every preview gets a black background, whatever its type.
		previewView.setBackgroundColor(Color.BLACK);
	}

	/**
	 * Each control is set from TextData before its listener is attached, so the starting values
	 * are not written back. The spinner uses getMode as its position, so mode n must be entry n of
	 * R.array.textviews.
	 */
	public void initViews() {
		reverseSwitch = (Switch) o.findViewById(R.id.reverse);
		reverseSwitch.setChecked(settings.isReversed());

		settingLayout = (LinearLayout) o.findViewById(R.id.text_setting_layout);
		// previewView starts as the layout's showcase_view, and the first setPreviewType call
		// removes it.
		previewView = o.findViewById(R.id.showcase_view);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				TextViewMain.screenWidth / 3, TextViewMain.screenWidth / 3);
		params.setMargins(0, 0, 0, 5);
		previewView.setLayoutParams(params);
		sizeLabel = (TextView) o.findViewById(R.id.textsize_textview);
		sizeLabel.setText(a().getString(R.string.textsize) + ": "
				+ settings.getTextSize());

		colorView = (TextView) o.findViewById(R.id.textcolorView);
		colorView.setTextColor(settings.getTextColor());
		colorView.setOnClickListener(new ColorPickerOpenListener(this));

		textEdit = (EditText) o.findViewById(R.id.text_edittext);
		textEdit.setText(settings.getText());

		textEdit.addTextChangedListener(new TextChangeWatcher(this));

		sizeSeekBar = (SeekBar) o.findViewById(R.id.textsizeseekbar);
		// The text size is stored as the raw progress value, so progress 40 means size 40.
		sizeSeekBar.setProgress(settings.getTextSize());
		sizeSeekBar.setOnSeekBarChangeListener(new TextSizeListener(this));

		effectSpinner = (Spinner) o.findViewById(R.id.effect_listView);

		effectAdapter = new ArrayAdapter<String>(a(),
				android.R.layout.simple_spinner_dropdown_item, a().getResources().getStringArray(R.array.textviews));

		effectSpinner.setAdapter(effectAdapter);
		effectSpinner.setSelection(settings.getMode());
		effectSpinner
				.setOnItemSelectedListener(new EffectSelectListener(this));
		reverseSwitch.setOnCheckedChangeListener(new ReverseToggleListener(this));

	}

}
