/*
 * Static helpers that read one theme attribute at a time with a fallback, scale color alpha, build
 * an enabled or disabled text color list, post listener tasks and judge color darkness. Each
 * attribute reader obtains a one-entry TypedArray, reads index 0 and recycles it in finally, so on
 * every return path the value is taken before recycling. Gravity is stored as the integers 0, 1
 * and 2, mapped one way by a(d) and back by a(Context, int, d).
 */
package com.afollestad.materialdialogs.c;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import com.afollestad.materialdialogs.d;
import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.k;

public class a_2 {

    /**
     * Scales the color's existing alpha rather than replacing it. An opaque color (255) at 0.4
     * becomes 102, while one already at 128 becomes round(51.2) = 51.
     */
    public static int a(int color, float alpha) {
        int alphaBytes = Color.alpha(color);
        int originalRed = Color.red(color);
        int originalGreen = Color.green(color);
        int originalBlue = Color.blue(color);
        alphaBytes = Math.round(alphaBytes * alpha);
        return Color.argb(alphaBytes, originalRed, originalGreen, originalBlue);
    }

    public static int a(Context context, int attr) {
        return a(context, attr, 0);
    }

    public static int a(Context context, int attr, int fallback) {
        TypedArray arr = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return arr.getColor(0, fallback);
        } finally {
            arr.recycle();
        }
    }

    /**
     * Must stay the inverse of the switch in a(Context, int, d). Any constant other than CENTER
     * and END maps to 0, as START does.
     */
    private static int a(d gravity) {
        switch (gravity) {
            default:
            case START:
                return 0;
            case CENTER:
                return 1;
            case END:
                return 2;
        }
    }

    public static ColorStateList a(Context context, int attr, ColorStateList fallback) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            TypedValue tv = a.peekValue(0);
            // A missing attribute gives the fallback. A plain color value skips getColorStateList
            // and becomes a list through f, so it gains a dimmed disabled state.
            if (tv == null)
                return fallback;
            else if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT)
                return f(context, tv.data);
            ColorStateList result = a.getColorStateList(0);
            return result != null ? result : fallback;
        } finally {
            a.recycle();
        }
    }

    private static Drawable a(Context context, int attr, Drawable defValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            Drawable d = a.getDrawable(0);
            // A null drawable falls back to defValue only when one is given, so with a null
            // defValue the result is null.
            if (d == null && defValue != null) {
                return defValue;
            }
            return d;
        } finally {
            a.recycle();
        }
    }

    public static Drawable c(Context context, int attr) {
        return a(context, attr, (Drawable) null);
    }

    public static d a(Context context, int attr, d defGravity) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // An unset attribute reads the default's integer, and any stored value other than 1 or
            // 2 comes back as START.
            switch (a.getInt(0, a(defGravity))) {
                default:
                case 0:
                    return d.START;
                case 1:
                    return d.CENTER;
                case 2:
                    return d.END;
            }
        } finally {
            a.recycle();
        }
    }

    public static int d(Context context, int attr) {
        // Returns -1 when the attribute gives no dimension.
        return b(context, attr, -1);
    }

    private static int b(Context context, int attr, int defValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getDimensionPixelSize(0, defValue);
        } finally {
            a.recycle();
        }
    }

    public static boolean e(Context context, int attr) {
        return a(context, attr, false);
    }

    public static boolean a(Context context, int attr, boolean defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    public static String b(Context context, int attr) {
        TypedValue tv = new TypedValue();
        // If the attribute does not resolve, the fresh TypedValue keeps a null string, so null is
        // returned.
        context.getTheme().resolveAttribute(attr, tv, true);
        return (String) tv.string;
    }

    public static void a(DialogInterface dialogInterface, k listener) {
        final f dialog = (f) dialogInterface;
        // Nothing is queued when dialog.f() returns null, so the listener is skipped without
        // notice. The cast throws for a DialogInterface that is not an f.
        if (dialog.f() != null)
            dialog.f().post(new b(dialog, listener));
    }

    public static void b(DialogInterface dialogInterface, k listener) {
        final f dialog = (f) dialogInterface;
        if (dialog.f() != null)
            dialog.f().post(new c(dialog, listener));
    }

    public static void a(View v, Drawable background) {
        // setBackground exists from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16)
            v.setBackgroundDrawable(background);
        else
            v.setBackground(background);
    }

    public static ColorStateList f(Context context, int color) {
        int selectedColor = a(context, android.R.attr.textColorPrimary);
        // A color of 0 means the theme's textColorPrimary is used, so fully transparent black
        // cannot be requested.
        if (color == 0) color = selectedColor;
        // States are matched in order. A disabled view takes the first entry at 40% alpha, and the
        // empty set catches every other state.
        final int[][] states = {{-android.R.attr.state_enabled}, new int[]{}};
        final int[] colors = new int[]{a(color, 0.4f), color};
        return new ColorStateList(states, colors);
    }

    // True when the color is dark
    public static boolean a(int color) {
        // Weights the channels by perceived brightness (0.299, 0.587, 0.114). Pure red gives 1 -
        // 76.245/255 ≈ 0.70, which counts as dark; mid gray 128 gives about 0.498, which does not.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness >= 0.5;
    }
}
