/*
 * Keeps a list of StateListeners and calls each one's matching method, in the order they were
 * added, after the framework's onStart, onStop and onDestroy have run. CropSaveJob relies on
 * onComplete to learn that the screen is gone.
 */
package zenrolor.hologram_maker.com.soundcloud.android.crop;

import android.app.Activity;

import java.util.ArrayList;

/**
 * An activity that tells its StateListeners when it starts, stops and is done (destroyed).
 */
public class MonitoredComponent extends Activity {
    private final ArrayList<StateListener> listeners = new ArrayList<>();

    public void addStateListener(StateListener listener) {
        listeners.add(listener);
    }

    public void removeStateListener(StateListener listener) {
        // Removes one equal entry; removing a listener that is not in the list does nothing.
        listeners.remove(listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (StateListener listener : listeners)
            listener.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (StateListener listener : listeners)
            listener.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (StateListener listener : listeners)
            listener.onComplete(this);
    }
}
