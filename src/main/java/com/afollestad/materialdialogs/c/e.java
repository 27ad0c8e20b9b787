package com.afollestad.materialdialogs.c;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.g.m;

/**
 * <p>A simple cache of the Typefaces loaded from assets, so that each font
 * is created only once.
 * </p>
 */
public class e {
    /**
     * Keyed by font path. Every access is synchronized on this map.
     */
    private static final m a;

    static {
        a = new m();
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
            return (Typeface) a.get(fontPath);
        }
    }
}
