/*
 * Holds up to six bitmaps in a process-wide static array, indexed by slot, and can pad or recycle
 * them all at once.
 */
package zenrolor.hologram_maker.model;

import android.graphics.Bitmap;
import android.util.Log;

public class BitmapCache {
    public static Bitmap[] bitmaps = new Bitmap[6];
    static String TAG = "Bitmaps";
    public static Bitmap getBitmap(int n) {
        return bitmaps[n];
    }
    /**
     * n must be 0 to 5 and bitmap non-null, since its byte count is logged.
     */
    public static void setBitmap(int n, Bitmap bitmap) {
        bitmaps[n] = bitmap;
        Log.i(TAG, "setBitmaps " + n + "__" +bitmap.getByteCount() +"__");
    }
    // Fills empty slots with the last non-empty bitmap
    public static Bitmap[] getBitmaps() {
        int lastIndex = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] != null) lastIndex = i;
        }

        // Example: with only slots 1 and 3 set, slots 0, 2, 4 and 5 receive slot 3's bitmap; with
        // none set they stay null.
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] == null) {
                Log.i(TAG, "getBitmaps in null");
                bitmaps[i] = bitmaps[lastIndex];
            }
        }
        return bitmaps;
    }
    public static void recycleBitmaps() {
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] != null) {
                bitmaps[i].recycle();
                bitmaps[i] = null;
            }
        }
        Log.i(TAG, "setBitmapsClear ");
    }
}
