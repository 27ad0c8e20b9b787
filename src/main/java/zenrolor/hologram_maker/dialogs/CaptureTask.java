package zenrolor.hologram_maker.dialogs;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import zenrolor.hologram_maker.model.BitmapCache;

/**
 * Runs on the GL thread and pushes every cached bitmap to the renderer. Any failure ends in a
 * short error toast, not a crash.
 */
class CaptureTask implements Runnable {
    final PicSelectDoneCallback callback;

    CaptureTask(PicSelectDoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            callback.dialog.settings.setTextures(BitmapCache.getBitmaps());
        } catch (Exception e) {
            // runs on the GL thread, which has no Looper for the Toast, so the main thread shows it
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(callback.dialog.a(), "Error! Retry plz",
                    Toast.LENGTH_SHORT).show());
        }
    }
}
