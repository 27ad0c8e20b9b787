/*
 * Implements a of o. The picked position, which, is wrapped in a PlanetSelectTask and passed to
 * the activity's glSurfaceView through queueEvent instead of running here.
 */
package zenrolor.hologram_maker;

import android.view.View;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.o;

class PlanetSelectCallback implements o {
    final PlanetDialogListener parent;

    PlanetSelectCallback(PlanetDialogListener planetdialoglistener) {
        parent = planetdialoglistener;
    }

    @Override
    public void a(f dialog, View view, int which, CharSequence text) {
        parent.activity.glSurfaceView.queueEvent(new PlanetSelectTask(this, which));
    }
}
