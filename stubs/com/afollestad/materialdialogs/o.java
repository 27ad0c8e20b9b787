package com.afollestad.materialdialogs;

import android.view.View;

/**
 * Stand-in for the dialog library's list callback: tells which item was picked.
 */
public interface o {
    void a(f dialog, View view, int which, CharSequence text);
}
