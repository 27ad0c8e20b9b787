/*
 * Callback with one int argument; TextViewMain implements it and treats the value as a view-shape
 * key.
 */
package zenrolor.hologram_maker;

public interface HologramObserver {
    void update(int i);
}
