package com.afollestad.materialdialogs.c;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.k;

/**
 * Stand-in for the dialog library's task that shows the soft keyboard on the dialog's input field.
 */
class b implements Runnable {
    private final f dialog;

    b(f dialog, k builder) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.f().requestFocus();
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(dialog.f(), InputMethodManager.SHOW_IMPLICIT);
    }
}
