// Stand-in for com.google.android.material:material (TabLayout): a horizontal scroll view inflated
// from XML that shows its tabs as a row of texts; a tap selects a tab and tells the listeners
// (AgentBillsActivity's paid / unpaid tabs).
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private LinearLayout strip;
    private int selected = -1;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /** Adds the tab at the end; the first tab added is selected. */
    public void addTab(Tab tab) {
        if (strip == null) {
            strip = new LinearLayout(getContext());
            addView(strip);
        }
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setPadding(32, 24, 32, 24);
        tab.view.setOnClickListener(v -> selectTab(tab));
        tabs.add(tab);
        strip.addView(tab.view);
        if (selected < 0) selectTab(tab);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // A listener added twice is kept twice and called twice per event, unlike Material's
        // TabLayout, which skips a listener it already holds.
        listeners.add(listener);
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /**
     * Every callback here goes to the listeners in the order they were added, unlike Material's
     * TabLayout, which calls its listeners from the last added to the first.
     */
    void selectTab(Tab tab) {
        int position = tabs.indexOf(tab);
        if (position == selected) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            return;
        }
        Tab old = getTabAt(selected);
        selected = position;
        for (Tab t : tabs) t.view.setSelected(t == tab);
        if (old != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(old);
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
    }

    public static class Tab {
        private final TabLayout parent;
        final TextView view;

        Tab(TabLayout parent) {
            this.parent = parent;
            this.view = new TextView(parent.getContext());
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public Tab setText(int resId) {
            view.setText(resId);
            return this;
        }

        public CharSequence getText() {
            return view.getText();
        }

        public int getPosition() {
            return parent.tabs.indexOf(this);
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
