/*
 * Adapts items into rows of an icon and a title, styled from the object stored in a by a(f,
 * boolean). Until that object is stored, getView returns the plain inherited row. getView shows or
 * hides the icon, then colors and fills the title and passes it to a.a. Last, a(ViewGroup) applies
 * gravity and may reorder the two children to suit the gravity and layout direction. Item ids are
 * the positions themselves.
 */
package com.afollestad.materialdialogs.b;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.d;
import com.afollestad.materialdialogs.f;

public class a_2 extends ArrayAdapter {

    private f a;

    /**
     * Applies the dialog's item gravity to the row and, when that gravity and the layout direction
     * disagree, swaps the icon and the title.
     */
    @TargetApi(17)
    private void a(ViewGroup vg) {
        LinearLayout aL = (LinearLayout) vg;
        aL.setGravity(Gravity.CENTER_VERTICAL | a.b().b().a());
        // Gravity is set on every row, but only a row with exactly two children is reordered.
        if (vg.getChildCount() != 2) return;

        // END gravity in a left-to-right layout moves the icon after the title. Checking that
        // index 0 still holds the icon keeps a recycled, already swapped row from being swapped
        // again.
        if (a.b().b() == d.END && !a() && (vg.getChildAt(0) instanceof ImageView)) {
            // Shift right (move the icon to the right of the text)
            ImageView icon = (ImageView) vg.getChildAt(0);
            vg.removeView(icon);
            TextView title = (TextView) vg.getChildAt(0);
            vg.removeView(title);
            // Mirrors the horizontal padding so the spacing moves with the title: left 16 and
            // right 0 become left 0 and right 16.
            title.setPadding(title.getPaddingRight(), title.getPaddingTop(), title.getPaddingLeft(), title.getPaddingBottom());
            vg.addView(title);
            vg.addView(icon);
        } else if (a.b().b() == d.START && a() && (vg.getChildAt(1) instanceof ImageView)) {
            // Shift left
            ImageView icon = (ImageView) vg.getChildAt(1);
            vg.removeView(icon);
            TextView title = (TextView) vg.getChildAt(0);
            vg.removeView(title);
            title.setPadding(title.getPaddingRight(), title.getPaddingTop(), title.getPaddingLeft(), title.getPaddingBottom());
            vg.addView(icon); // move icon to 0 index
            vg.addView(title);
        }
    }

    @TargetApi(17)
    private boolean a() {
        // Below API 17 this is always false, so the left shift never happens there.
        return Build.VERSION.SDK_INT >= 17 && getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public void a(f dialog, boolean updateView) {
        this.a = dialog;
        // With updateView false the object is only stored, and rows already shown keep their old
        // look until they are redrawn.
        if (updateView)
            this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, which hasStableIds then reports as stable.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        view = super.getView(index, view, parent);
        if (a != null) {
            b item = (b) getItem(index);
            ImageView icon = (ImageView) view.findViewById(android.R.id.icon);
            if (item.a() != null) {
                icon.setImageDrawable(item.a());
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            TextView txtTitle = (TextView) view.findViewById(android.R.id.title);
            txtTitle.setTextColor(a.b().c());
            txtTitle.setText(item.b());
            a.a(txtTitle, a.b().d());

            a((ViewGroup) view);
        }
        return view;
    }

    protected a_2() {
        super(null, 0);
    }
}
