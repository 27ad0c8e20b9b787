package zenrolor.hologram_maker.com.soundcloud.android.crop;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Saves the crop away from the UI thread, then hands the result to the crop screen, unless the
 * screen was done (destroyed) meanwhile.
 */
class CropSaveJob extends StateListenerAdapter implements Runnable {
    final CropImageActivity activity;
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set once the screen is destroyed; after that the result is dropped.
     */
    private volatile boolean componentDone;

    CropSaveJob(CropImageActivity activity) {
        this.activity = activity;
        activity.addStateListener(this);
    }

    @Override
    public void run() {
        Intent result = new Intent();
        int resultCode;
        try {
            resultCode = activity.save(result);
        } catch (Exception e) {
            // 404 is the failure code; OpenglViewMain shows the error's message.
            resultCode = 404;
            result.putExtra("error", e);
        }
        final int code = resultCode;
        handler.post(() -> {
            // The listener is removed first, so the screen no longer holds this job whatever the
            // outcome.
            activity.removeStateListener(this);
            // A destroyed screen takes no result and is not finished a second time.
            if (!componentDone) {
                activity.setResult(code, result);
                activity.finish();
            }
        });
    }

    @Override
    public void onComplete(MonitoredComponent component) {
        componentDone = true;
    }
}
