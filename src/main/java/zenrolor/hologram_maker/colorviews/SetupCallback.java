/*
 * Notifies a caller that a ColorPreviewView has finished its setup.
 */
package zenrolor.hologram_maker.colorviews;

public interface SetupCallback {
    void onSetup(ColorPreviewView view);
}
