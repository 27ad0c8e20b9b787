/*
 * Overrides b and c of l for the dialog that CubeDialogListener builds. b sets singleImage to
 * false and c sets it to true on the owning OpenglViewMain. Both then create a fresh
 * PicSelectDialog over that activity's glSurfaceView and cubeRenderer and call f on it.
 */
package zenrolor.hologram_maker;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

import zenrolor.hologram_maker.dialogs.PicSelectDialog;

class CubeDialogCallback extends l {
    final CubeDialogListener parent;

    CubeDialogCallback(CubeDialogListener cubedialoglistener) {
        parent = cubedialoglistener;
    }

    @Override
    public void b(f dialog) {
        super.b(dialog);
        parent.activity.singleImage = false;
        // Each call replaces the activity's picSelectDialog reference with a new instance; it does
        // not reuse the old one.
        parent.activity.picSelectDialog = new PicSelectDialog(parent.activity,parent.activity.glSurfaceView,parent.activity.cubeRenderer);
        parent.activity.picSelectDialog.f();

    }

    @Override
    public void c(f dialog) {
        super.c(dialog);
        parent.activity.singleImage = true;
        parent.activity.picSelectDialog = new PicSelectDialog(parent.activity,parent.activity.glSurfaceView,parent.activity.cubeRenderer);
        parent.activity.picSelectDialog.f();
    }
}
