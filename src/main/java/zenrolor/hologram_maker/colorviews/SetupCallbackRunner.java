/*
 * Adapts a Runnable to SetupCallback: when the view reports setup, the stored action runs and the
 * view argument is ignored.
 */
package zenrolor.hologram_maker.colorviews;

class SetupCallbackRunner implements SetupCallback {
    final SinkingAnimator owner;
    final Runnable action;
    SetupCallbackRunner(SinkingAnimator owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }
    @Override
    public void onSetup(ColorPreviewView view) {
        action.run();
    }
}
