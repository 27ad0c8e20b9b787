/*
 * Shows six picture slots filled from BitmapCache and reports a tapped slot's index to the hosting
 * context through ValueListener.onChanged. The constructor hands the layout to a(...) and collects
 * the six ImageViews. It paints them with updatePictures, wires their clicks and registers a
 * PicSelectDoneCallback. That callback queues a CaptureTask on the GLSurfaceView, which sets the
 * renderer's textures from the cached bitmaps on the GL thread. updatePictures can be called again
 * after the cache changes to repaint the slots.
 */
package zenrolor.hologram_maker.dialogs;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import zenrolor.hologram_maker.R;
import zenrolor.hologram_maker.ValueListener;
import zenrolor.hologram_maker.model.BitmapCache;
import zenrolor.hologram_maker.renderer.HologramRenderer;

public class PicSelectDialog extends com.afollestad.materialdialogs.k implements
		View.OnClickListener {
	String tag = "SelectPicDialog";
	final Context context;
	final GLSurfaceView surface;
	final HologramRenderer settings;
	/**
	 * Cast from the constructor's context, so a context that does not implement ValueListener
	 * makes the constructor throw ClassCastException.
	 */
	public ValueListener host;
	/**
	 * 사진을 보여주기 위한 이미지뷰
	 */
	ImageView[] pictureViews;

	public PicSelectDialog(Context context,
			final GLSurfaceView surface, final HologramRenderer settings) {
		super(context);
		this.context = context;
		this.surface = surface;
		this.settings = settings;
		host = (ValueListener) context;
		c(a().getString(R.string.crop__done));
		d(a().getString(R.string.crop__cancel));
		a(a().getString(R.string.choosepicture));
		a(R.layout.pic6_dialog, true);
		// Index i of this array matches picview i and BitmapCache slot i, and both updatePictures
		// and onClick depend on that order.
		pictureViews = new ImageView[6];
		pictureViews[0] = (ImageView) o.findViewById(R.id.picview0);
		pictureViews[1] = (ImageView) o.findViewById(R.id.picview1);
		pictureViews[2] = (ImageView) o.findViewById(R.id.picview2);
		pictureViews[3] = (ImageView) o.findViewById(R.id.picview3);
		pictureViews[4] = (ImageView) o.findViewById(R.id.picview4);
		pictureViews[5] = (ImageView) o.findViewById(R.id.picview5);
		updatePictures();

		for (int i = 0; i < pictureViews.length; i++) {
			pictureViews[i].setOnClickListener(this);

		}

		a(new PicSelectDoneCallback(this));
		Log.i(tag, "SelectPicDialog 생성자");
	}

	/**
	 * A slot whose cached bitmap is null shows the add_picture drawable, and any other slot shows
	 * its cached bitmap. For example, with only slot 3 empty, five pictures and one placeholder
	 * appear.
	 */
	public void updatePictures() {
		for (int i = 0; i < pictureViews.length; i++) {
			if (BitmapCache.getBitmap(i) == null) {
				pictureViews[i].setImageResource(R.drawable.add_picture);
			} else {
				pictureViews[i].setImageBitmap(BitmapCache.getBitmap(i));
			}
		}
	}

	/**
	 * Reports the tapped view's slot index to the host and loads nothing itself. A view that is
	 * not one of picview0 to picview5 matches no case and triggers no call.
	 */
	@Override
	public void onClick(View v) {
		// 클릭한 버튼에 대한 동작 처리
		switch (v.getId()) {
		case R.id.picview4:
			host.onChanged(4);
			break;
		case R.id.picview0:
			host.onChanged(0);
			break;
		case R.id.picview1:
			host.onChanged(1);
			break;
		case R.id.picview2:
			host.onChanged(2);
			break;
		case R.id.picview3:
			host.onChanged(3);
			break;
		case R.id.picview5:
			host.onChanged(5);
			break;

		}
	}
}
