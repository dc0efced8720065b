// Stand-in for com.mikepenz:materialdrawer (model.PrimaryDrawerItem): one drawer row, a name and icon
// resource plus a tag object that the click listener reads back. generateView draws the row.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class PrimaryDrawerItem {
    private int nameRes;
    private int iconRes;
    private Object tag;
    private boolean selectable = true;

    public PrimaryDrawerItem withName(int nameRes) {
        this.nameRes = nameRes;
        return this;
    }

    public PrimaryDrawerItem withIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public PrimaryDrawerItem withTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PrimaryDrawerItem withSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /** The row: the name as text with the icon at its start. */
    public View generateView(Context ctx) {
        TextView row = new TextView(ctx);
        if (nameRes != 0) row.setText(nameRes);
        if (iconRes != 0) row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, ctx.getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        row.setCompoundDrawablePadding(pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setClickable(true);
        return row;
    }
}
