/*
 * Final class with an empty body; it declares no fields or methods.
 */
package zenrolor.hologram_maker;

public final class Utils
{
}
