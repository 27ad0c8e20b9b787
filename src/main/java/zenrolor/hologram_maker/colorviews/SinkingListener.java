/*
 * Resets the preview when the sinking set ends: clears its sinking flag, schedules a redraw and
 * drops the owner's set reference; other events are ignored.
 */
package zenrolor.hologram_maker.colorviews;

import android.animation.Animator;
import android.os.Build;
import android.util.Log;

class SinkingListener implements Animator.AnimatorListener {
    final SinkingAnimationTask task;
    SinkingListener(SinkingAnimationTask task) {
        this.task = task;
    }
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Log.i("---", "onAnimationEnd ");
        task.view.setSinking(false);
        // postInvalidateOnAnimation exists from API 16; older devices use postInvalidate, and both
        // may be called off the UI thread.
        if (Build.VERSION.SDK_INT < 16)
            task.view.postInvalidate();
        else
            task.view.postInvalidateOnAnimation();
        task.owner.animatorSet = null;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
