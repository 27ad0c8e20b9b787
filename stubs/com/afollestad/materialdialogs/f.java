/*
 * Builds the dialog from builder k's fields with the dark or light device-default alert theme;
 * when k holds both list items and a custom view, only the list is shown, and button clicks with
 * no callback set are ignored.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Stand-in for the dialog library's dialog: an android.app.AlertDialog made from a builder k. A
 * button or a list pick calls the builder's callback, then the dialog closes.
 */
public class f extends AlertDialog implements DialogInterface.OnClickListener {
    private final k builder;

    f(k builder) {
        super(builder.a(), builder.theme == af.DARK
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        this.builder = builder;
        setTitle(builder.title);
        setMessage(builder.content);
        setCancelable(builder.cancelable);
        if (builder.positiveText != null)
            setButton(BUTTON_POSITIVE, builder.positiveText, this);
        if (builder.negativeText != null)
            setButton(BUTTON_NEGATIVE, builder.negativeText, this);
        if (builder.items != null) {
            ListView list = new ListView(getContext());
            list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, builder.items));
            list.setOnItemClickListener((parent, view, which, id) -> {
                builder.listCallback.a(this, view, which, builder.items[which]);
                dismiss();
            });
            setView(list);
        } else if (builder.o != null && builder.wrapInScrollView) {
            ScrollView scroll = new ScrollView(getContext());
            scroll.addView(builder.o);
            setView(scroll);
        } else if (builder.o != null) {
            setView(builder.o);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (builder.callback == null)
            return;
        if (which == BUTTON_POSITIVE)
            builder.callback.b(this);
        else
            builder.callback.c(this);
    }

    public k b() {
        return builder;
    }

    /** The input field; these dialogs have none. */
    public EditText f() {
        return null;
    }

    public void a(TextView view, Typeface typeface) {
        view.setTypeface(typeface);
    }
}
