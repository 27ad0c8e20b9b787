package zenrolor.hologram_maker.colorviews;

import android.animation.Animator;
import android.animation.AnimatorSet;

public class SinkingAnimator {

    AnimatorSet animatorSet;
    Animator.AnimatorListener listener;
    /**
     * Runs the animation at once when the view is ready, otherwise hands it to the view's setup
     * callback.
     */
    public void startSinking(ColorPreviewView view) {
        Runnable runnable = new SinkingAnimationTask(this, view);
        // Defer the animation until the view reports that it is set up
        if (!view.isAnimationSetup()) {
            view.setAnimationSetupCallback(new SetupCallbackRunner(this, runnable));
        } else {
            runnable.run();
        }
    }
}
