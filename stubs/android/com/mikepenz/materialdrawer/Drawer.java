// Stand-in for com.mikepenz:materialdrawer (Drawer): a real slider view (header + one row per item)
// laid over the activity's content frame, hidden until the toolbar's navigation button is pressed.
// Clicking a row calls the OnDrawerItemClickListener with (row view, position, item); position counts
// the header as 0 when there is one, and returning false closes the drawer.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toolbar;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import java.util.ArrayList;
import java.util.List;

public class Drawer {
    public interface OnDrawerItemClickListener {
        /** @return true if the click was consumed (the drawer then stays open) */
        boolean onItemClick(View view, int position, PrimaryDrawerItem drawerItem);
    }

    private final Activity activity;
    private final View header;
    private final ScrollView slider;
    private final LinearLayout rows;
    private final List<PrimaryDrawerItem> items = new ArrayList<>();
    private OnDrawerItemClickListener listener;

    Drawer(Activity activity, View toolbar, View header, boolean toggle) {
        this.activity = activity;
        this.header = header;
        rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        slider = new ScrollView(activity);
        slider.setBackgroundColor(Color.WHITE);
        slider.addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        slider.setVisibility(View.GONE);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, activity.getResources().getDisplayMetrics());
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(slider, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        if (toggle && toolbar != null) hookToolbar(toolbar);
        render();
    }

    public void addItem(PrimaryDrawerItem item) {
        items.add(item);
        render();
    }

    /** position is among the items (the header not counted), as in ArrayList.add(index, item). */
    public void addItemAtPosition(PrimaryDrawerItem item, int position) {
        items.add(position, item);
        render();
    }

    public void setOnDrawerItemClickListener(OnDrawerItemClickListener listener) {
        this.listener = listener;
    }

    void openDrawer() {
        slider.setVisibility(View.VISIBLE);
        slider.bringToFront();
    }

    void closeDrawer() {
        slider.setVisibility(View.GONE);
    }

    boolean isDrawerOpen() {
        return slider.getVisibility() == View.VISIBLE;
    }

    private void render() {
        rows.removeAllViews();
        int offset = 0;
        if (header != null) {
            if (header.getParent() instanceof ViewGroup) ((ViewGroup) header.getParent()).removeView(header);
            rows.addView(header);
            offset = 1;
        }
        for (int i = 0; i < items.size(); i++) {
            final PrimaryDrawerItem item = items.get(i);
            final int position = i + offset;
            final View row = item.generateView(activity);
            row.setOnClickListener(v -> onRowClicked(v, position, item));
            rows.addView(row);
        }
    }

    private void onRowClicked(View row, int position, PrimaryDrawerItem item) {
        if (item.isSelectable()) {
            for (int i = 0; i < rows.getChildCount(); i++) rows.getChildAt(i).setSelected(false);
            row.setSelected(true);
        }
        boolean consumed = listener != null && listener.onItemClick(row, position, item);
        if (!consumed) closeDrawer();
    }

    /**
     * The toolbar (appcompat's, a framework Toolbar) shows the drawer's toggle as its navigation
     * button: a plain framework icon standing in for the toggle's arrow, which opens and closes the drawer.
     */
    private void hookToolbar(View toolbar) {
        if (!(toolbar instanceof Toolbar)) return;
        Toolbar bar = (Toolbar) toolbar;
        bar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        bar.setNavigationContentDescription("Open the drawer");
        bar.setNavigationOnClickListener(v -> {
            if (isDrawerOpen()) closeDrawer(); else openDrawer();
        });
    }
}
