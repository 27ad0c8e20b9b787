/*
 * Edits three rotation speeds with seek bars, for either a HologramRenderer or a SphereRenderer.
 * The constructor looks up the views and picks an applySettings overload by the renderer's runtime
 * type. That overload loads the current speeds into the fields and bars, wires one listener per
 * bar and registers the callback that writes the fields back. The seek listeners change only
 * rotationX/Y/Z and the labels, so the renderer sees new speeds only when that callback runs. Only
 * the hologram path uses the two switches, and they act at once.
 */
package zenrolor.hologram_maker.dialogs;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import zenrolor.hologram_maker.R;
import zenrolor.hologram_maker.renderer.HologramRenderer;
import zenrolor.hologram_maker.renderer.SphereRenderer;

public class RotationDialog extends com.afollestad.materialdialogs.k {
	String tag = "SetSpeedDialog";
	/**
	 * Speeds shared with the seek listeners and the callbacks. A bar progress p maps to p / 100,
	 * so progress 150 gives 1.5.
	 */
	float rotationX;
	float rotationY;
	float rotationZ;
	TextView[] labels = new TextView[3];
	SeekBar[] seekBars = new SeekBar[3];
	Switch transparentSwitch;
	Switch lightSwitch;
	final Context context;
	final GLSurfaceView surface;
	final GLSurfaceView.Renderer renderer;

	public RotationDialog(Context context,
			GLSurfaceView surface, GLSurfaceView.Renderer renderer) {
		super(context);
		this.context = context;
		this.surface = surface;
		this.renderer = renderer;
		c(a().getString(R.string.crop__done));
		a(a().getString(R.string.rotate));
		a(R.layout.setspeed_dialog, true);
		labels[0] = (TextView) o.findViewById(R.id.textview1);
		labels[1] = (TextView) o.findViewById(R.id.textview2);
		labels[2] = (TextView) o.findViewById(R.id.textview3);

		seekBars[0] = (SeekBar) o.findViewById(R.id.seekbar1);
		seekBars[1] = (SeekBar) o.findViewById(R.id.seekbar2);
		seekBars[2] = (SeekBar) o.findViewById(R.id.seekbar3);

		transparentSwitch = (Switch) o
				.findViewById(R.id.switch_transparent);
		lightSwitch = (Switch) o.findViewById(R.id.switch_light);
		// Any renderer that is not a HologramRenderer is cast to SphereRenderer, so another
		// Renderer type throws ClassCastException here.
		if (renderer instanceof HologramRenderer)
			applySettings((HologramRenderer) renderer);
		else
			applySettings((SphereRenderer) renderer);

	}

	public void applySettings(final HologramRenderer settings) {
		rotationX = settings.getSpeedX();
		rotationY = settings.getSpeedY();
		rotationZ = settings.getSpeedZ();

		// Converting a speed to progress multiplies by 100 and truncates, so 0.257 becomes 25 and
		// reads back as 0.25. Values outside the bar's range are clamped by SeekBar.
		seekBars[0].setProgress((int) (rotationX * 100));
		seekBars[1].setProgress((int) (rotationY * 100));
		seekBars[2].setProgress((int) (rotationZ * 100));

		// The seek listeners are attached further down, so setting the progress above fires none
		// of them, and the labels must be refreshed here by hand.
		updateLabels();

		// The switches are only ever turned on here. Their listeners are attached afterwards, so
		// syncing them does not write back to the renderer.
		if (settings.getLightingEnabled())
			lightSwitch.setChecked(true);
		if (settings.getBlendEnabled())
			transparentSwitch.setChecked(true);
		lightSwitch
				.setOnCheckedChangeListener(new LightToggleListener(this,
						settings));
		transparentSwitch
				.setOnCheckedChangeListener(new TransparentToggleListener(this,
						settings));
		seekBars[0]
				.setOnSeekBarChangeListener(new RotationXSeekListener(this));
		seekBars[1]
				.setOnSeekBarChangeListener(new RotationYSeekListener(this));
		seekBars[2]
				.setOnSeekBarChangeListener(new RotationZSeekListener(this));

		// Registers the ApplyRotationCallback through a(...). It copies the three fields into
		// settings.
		a(new ApplyRotationCallback(this, settings));
	}

	/**
	 * Sphere path: loads the speeds the same way, but hides both switches and uses the
	 * ViewRotation seek listeners and SaveRotationCallback instead.
	 */
	public void applySettings(final SphereRenderer sphere) {
		rotationX = sphere.getSpeedX();
		rotationY = sphere.getSpeedY();
		rotationZ = sphere.getSpeedZ();

		seekBars[0].setProgress((int) (rotationX * 100));
		seekBars[1].setProgress((int) (rotationY * 100));
		seekBars[2].setProgress((int) (rotationZ * 100));

		updateLabels();
		transparentSwitch.setVisibility(View.GONE);
		lightSwitch.setVisibility(View.GONE);
		seekBars[0].setOnSeekBarChangeListener(new ViewRotationXSeekListener(
				this));
		seekBars[1].setOnSeekBarChangeListener(new ViewRotationYSeekListener(
				this));
		seekBars[2].setOnSeekBarChangeListener(new ViewRotationZSeekListener(
				this));

		a(new SaveRotationCallback(this, sphere));
	}

	/**
	 * Each label is the axis letter, the rotation string, a space and the raw float, so a speed of
	 * 1.5 ends the X label with " 1.5".
	 */
	public void updateLabels() {
		labels[0].setText("X"
				+ a().getString(R.string.rotation) + " " + rotationX);
		labels[1].setText("Y"
				+ a().getString(R.string.rotation) + " " + rotationY);
		labels[2].setText("Z"
				+ a().getString(R.string.rotation) + " " + rotationZ);
	}
}
