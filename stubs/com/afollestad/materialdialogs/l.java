package com.afollestad.materialdialogs;

/**
 * Stand-in for the dialog library's button callback: b is the positive button, c the negative one.
 */
public abstract class l {

    public void b(f dialog) {
    }

    public void c(f dialog) {
    }
}
