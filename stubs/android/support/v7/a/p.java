package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's alert-dialog builder, on android.app.AlertDialog.Builder.
 */
public class p extends AlertDialog.Builder {

    public p(Context context) {
        super(context);
    }

    /** The message. */
    public p b(CharSequence message) {
        setMessage(message);
        return this;
    }

    public p a(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /** The positive button. */
    public p a(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    /** The negative button. */
    public p b(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    /** Creates the dialog. */
    public AlertDialog b() {
        return create();
    }
}
