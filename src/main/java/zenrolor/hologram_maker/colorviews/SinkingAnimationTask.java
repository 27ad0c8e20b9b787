/*
 * Starts the sinking effect on a ColorPreviewView: marks it sinking, animates its mask offsets
 * with two endlessly reversing animators played together, and stores the set in the owning
 * SinkingAnimator so SinkingListener can reset the view and clear it when the set ends.
 */
package zenrolor.hologram_maker.colorviews;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;

class SinkingAnimationTask implements Runnable {
    final SinkingAnimator owner;
    final ColorPreviewView view;
    SinkingAnimationTask(SinkingAnimator owner, ColorPreviewView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        Log.i("---", "run ");
        view.setSinking(true);

        // Size is read when run executes, so the view must already be laid out; integer halving
        // makes a 301-pixel width sweep maskX from 150 to -150.
        int viewWidth = view.getWidth();
        ObjectAnimator animatorW = ObjectAnimator
                .ofFloat(view, "maskX", viewWidth / 2, -viewWidth / 2);
        animatorW.setRepeatCount(ValueAnimator.INFINITE);
        animatorW.setRepeatMode(ValueAnimator.REVERSE);
        animatorW.setDuration(1000);
        animatorW.setStartDelay(0);

        int viewHeight = view.getHeight();
        ObjectAnimator animatorH = ObjectAnimator
                .ofFloat(view, "maskY", viewHeight / 2, -viewHeight / 2);
        animatorH.setRepeatCount(ValueAnimator.INFINITE);
        animatorH.setRepeatMode(ValueAnimator.REVERSE);
        animatorH.setDuration(2000);
        animatorH.setStartDelay(0);

        owner.animatorSet = new AnimatorSet();
        owner.animatorSet.playTogether(animatorW, animatorH);
        owner.animatorSet.setInterpolator(new DecelerateInterpolator());
        // Listeners are notified in the order added, so the view is reset before the owner's
        // listener hears the end.
        owner.animatorSet.addListener(new SinkingListener(this));
        if (owner.listener != null) {
            owner.animatorSet.addListener(owner.listener);
        }
        owner.animatorSet.start();
    }
}
