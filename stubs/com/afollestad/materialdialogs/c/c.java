package com.afollestad.materialdialogs.c;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.k;

/**
 * Stand-in for the dialog library's task that hides the soft keyboard from the dialog's input field.
 */
class c implements Runnable {
    private final f dialog;

    c(f dialog, k builder) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(dialog.f().getWindowToken(), 0);
    }
}
