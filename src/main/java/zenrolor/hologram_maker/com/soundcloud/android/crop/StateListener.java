/*
 * Callbacks reporting start, stop, change and completion of a MonitoredComponent to an observer.
 */
package zenrolor.hologram_maker.com.soundcloud.android.crop;

public interface StateListener {
    void onStart(MonitoredComponent component);
    void onStop(MonitoredComponent component);
    void onChange(MonitoredComponent component);
    void onComplete(MonitoredComponent component);
}
