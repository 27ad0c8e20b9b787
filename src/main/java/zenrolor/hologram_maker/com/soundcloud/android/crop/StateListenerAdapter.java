/*
 * Implements every StateListener callback as a no-op so subclasses override only the events they
 * need to handle.
 */
package zenrolor.hologram_maker.com.soundcloud.android.crop;

public class StateListenerAdapter implements StateListener {
    @Override
    public void onStart(MonitoredComponent component) {
    }

    @Override
    public void onStop(MonitoredComponent component) {
    }

    @Override
    public void onChange(MonitoredComponent component) {
    }

    @Override
    public void onComplete(MonitoredComponent component) {
    }
}
