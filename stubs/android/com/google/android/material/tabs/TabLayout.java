// Stand-in for com.google.android.material:material (TabLayout): the sources only hold it as a
// view of their layouts, so it is a horizontal scroll view inflated from XML with no tab API.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class TabLayout extends HorizontalScrollView {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
