package com.afollestad.materialdialogs.b;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the dialog library's list item: an icon and a text.
 */
public interface b {
    Drawable a();

    CharSequence b();
}
