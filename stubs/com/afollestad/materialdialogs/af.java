package com.afollestad.materialdialogs;

/**
 * Stand-in for the dialog library's theme choice.
 */
public enum af {
    LIGHT, DARK
}
