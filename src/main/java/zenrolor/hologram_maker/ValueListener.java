/*
 * Callback interface with one method, onChanged, which receives a single int value.
 */
package zenrolor.hologram_maker;

public interface ValueListener {

    void onChanged(int value);
}
