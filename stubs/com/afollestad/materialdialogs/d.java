package com.afollestad.materialdialogs;

import android.view.Gravity;

/**
 * Stand-in for the dialog library's item gravity.
 */
public enum d {
    START(Gravity.START), CENTER(Gravity.CENTER_HORIZONTAL), END(Gravity.END);

    private final int gravity;

    d(int gravity) {
        this.gravity = gravity;
    }

    /** The matching android.view.Gravity value. */
    public int a() {
        return gravity;
    }
}
