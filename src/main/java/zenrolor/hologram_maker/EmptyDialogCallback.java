/*
 * Overrides b of l with a body that only calls the parent method, so it adds no behaviour of its
 * own.
 */
package zenrolor.hologram_maker;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

class EmptyDialogCallback extends l {
    final MainActivity activity;

    EmptyDialogCallback(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void b(f dialog) {
        super.b(dialog);
    }
}
