package com.afollestad.materialdialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for the dialog library's builder. It collects what the app sets and f() shows it as an
 * android.app.AlertDialog (see f).
 */
public class k {
    private final Context context;
    CharSequence title;
    CharSequence content;
    CharSequence positiveText;
    CharSequence negativeText;
    l callback;
    o listCallback;
    CharSequence[] items;
    boolean wrapInScrollView;
    boolean cancelable = true;
    /**
     * The stub only stores this and returns it from c(); f draws its list without it, while the
     * library colors items with it.
     */
    int itemColor;
    af theme = af.LIGHT;
    /**
     * The custom view, inflated as soon as it is set so that subclasses can look up its views.
     */
    protected View o;

    public k(Context context) {
        this.context = context;
    }

    public final Context a() {
        return context;
    }

    public k a(CharSequence title) {
        this.title = title;
        return this;
    }

    public k b(CharSequence content) {
        this.content = content;
        return this;
    }

    public k c(CharSequence positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public k d(CharSequence negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public k a(l callback) {
        this.callback = callback;
        return this;
    }

    public k a(o listCallback) {
        this.listCallback = listCallback;
        return this;
    }

    /** List items from a string array resource. */
    public k a(int arrayRes) {
        items = context.getResources().getTextArray(arrayRes);
        return this;
    }

    public k a(int layoutRes, boolean wrapInScrollView) {
        o = LayoutInflater.from(context).inflate(layoutRes, null);
        this.wrapInScrollView = wrapInScrollView;
        return this;
    }

    public k a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public k b(int itemColor) {
        this.itemColor = itemColor;
        return this;
    }

    public k a(af theme) {
        this.theme = theme;
        return this;
    }

    public d b() {
        return d.START;
    }

    public int c() {
        return itemColor;
    }

    public Typeface d() {
        return Typeface.DEFAULT;
    }

    /** Builds the dialog and shows it. */
    public f f() {
        f dialog = new f(this);
        dialog.show();
        return dialog;
    }
}
