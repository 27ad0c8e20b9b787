/*
 * When b runs, queues a CaptureTask on the dialog's GLSurfaceView, so the renderer's textures are
 * set from BitmapCache on the GL thread. c does nothing.
 */
package zenrolor.hologram_maker.dialogs;

class PicSelectDoneCallback extends com.afollestad.materialdialogs.l {
    final PicSelectDialog dialog;

    PicSelectDoneCallback(PicSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        this.dialog.surface.queueEvent(new CaptureTask(this));
    }

    @Override
    public void c(com.afollestad.materialdialogs.f dialog) {
    }
}
