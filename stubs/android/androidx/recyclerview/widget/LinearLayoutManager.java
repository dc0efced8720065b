// Stand-in for androidx.recyclerview:recyclerview (LinearLayoutManager): stacks every row of its
// RecyclerView top to bottom, honouring the rows' margins and the list's padding, and lets the
// list scroll vertically.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /** The visible part of the list: its height less its vertical padding. */
    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        RecyclerView rv = mRecyclerView;
        return rv == null ? 0 : Math.max(0, rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom());
    }

    /**
     * Every row is measured and later placed here, not just those that fit. The library's
     * LinearLayoutManager lays out only the rows inside the visible area, so a long list costs far
     * more in this stub.
     */
    @Override
    void measureChildren(RecyclerView rv, int widthSpec, int heightSpec) {
        int padH = rv.getPaddingLeft() + rv.getPaddingRight();
        int padV = rv.getPaddingTop() + rv.getPaddingBottom();
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int contentHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    padH + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec;
            if (lp.height >= 0) {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
            } else if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT
                    && heightMode != View.MeasureSpec.UNSPECIFIED) {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(
                        Math.max(0, heightSize - padV - lp.topMargin - lp.bottomMargin),
                        View.MeasureSpec.EXACTLY);
            } else {
                // Rows wrap their content: the list scrolls, so their height is not bounded.
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            contentHeight += lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
            maxWidth = Math.max(maxWidth, lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin);
        }
        rv.mContentHeight = contentHeight + padV;
        int width = View.resolveSize(Math.max(maxWidth + padH, rv.minimumWidth()), widthSpec);
        int height = View.resolveSize(Math.max(contentHeight + padV, rv.minimumHeight()), heightSpec);
        rv.setMeasuredDimensionFromLayout(width, height);
    }

    /**
     * Rows stay at their unscrolled offsets, and the list's own scroll position moves them. The
     * library instead shifts the child views and keeps the list's scroll position at zero.
     */
    @Override
    void layoutChildren(RecyclerView rv) {
        int left = rv.getPaddingLeft();
        int top = rv.getPaddingTop();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
            top = childTop + child.getMeasuredHeight() + lp.bottomMargin;
        }
    }
}
