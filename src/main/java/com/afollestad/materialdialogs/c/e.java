package com.afollestad.materialdialogs.c;

import android.content.Context;
import android.graphics.Typeface;
import android.util.ArrayMap;

/**
 * <p>A simple cache of the Typefaces loaded from assets, so that each font
 * is created only once.
 * </p>
 */
public class e {
    /**
     * Keyed by font path. Every access is synchronized on this map.
     */
    private static final ArrayMap<String, Typeface> a;

    static {
        a = new ArrayMap<>();
    }

    /**
     * Create or get a cached Typeface
     *
     * @param c                 the context
     * @param fontPath          the Typeface's file path
     * @return the Typeface specified by fontPath
     */
    public static Typeface a(Context c, String fontPath) {
        synchronized (a) {
            if (!a.containsKey(fontPath)) {
                Typeface t;
                try {
                    // Paths are relative to assets/fonts. A failed load returns null and caches
                    // nothing, so it is retried on the next call.
                    t = Typeface.createFromAsset(c.getAssets(), String.format("fonts/%s", fontPath));
                    a.put(fontPath, t);
                } catch (RuntimeException e) {
                    return null;
                }
            }
            return a.get(fontPath);
        }
    }
}
