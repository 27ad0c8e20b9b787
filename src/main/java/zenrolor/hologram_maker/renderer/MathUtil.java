/*
 * Raises n to pow by square-and-multiply, reading both as unsigned and truncating to int.
 */
package zenrolor.hologram_maker.renderer;

class MathUtil {
	public static int pow(int n, int pow) {
		final long longN = 0xFFFFFFFFL & n;
		long longRet = 1L;
		long x = longN;
		for (long i = 0xFFFFFFFFL & pow; i != 0; i >>>= 1, x *= x)
			if ((i & 1) != 0)
				longRet *= x;
		return (int) longRet;
	}
}
