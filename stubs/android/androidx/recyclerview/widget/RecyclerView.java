// Stand-in for androidx.recyclerview:recyclerview (RecyclerView and its nested Adapter, ViewHolder,
// LayoutManager, ItemAnimator, OnScrollListener, State). A plain ViewGroup that asks its Adapter for
// EVERY row (there is no recycling window: each row is a real child view), lets its LayoutManager
// measure and stack them, and applies notify* changes on the next layout pass or main-looper turn,
// as the real list does. Vertical drag scrolling is honoured when the LayoutManager allows it.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private ItemAnimator mItemAnimator = new DefaultItemAnimator();
    private boolean mHasFixedSize;
    final State mState = new State();

    /** One holder per adapter position, in order; null marks a row not created yet. */
    private final ArrayList<ViewHolder> mSlots = new ArrayList<>();
    /** Parallel to mSlots: rows that need onBindViewHolder on the next update. */
    private final ArrayList<Boolean> mDirty = new ArrayList<>();
    /** Holders dropped by removals or type changes, kept per view type for reuse. */
    private final SparseArray<ArrayList<ViewHolder>> mPool = new SparseArray<>();

    private boolean mUpdatePending;
    private boolean mUpdatePosted;
    private boolean mInUpdate;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            mUpdatePosted = false;
            applyPendingUpdates(false);
        }
    };

    /** Height of the stacked rows plus padding, set by the LayoutManager on each measure. */
    int mContentHeight;

    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- adapter, layout manager, animator ----

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        mSlots.clear();
        mDirty.clear();
        mPool.clear();
        removeAllViews();
        scrollTo(0, 0);
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
            onDataSetChanged();
        }
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        if (layout != null && layout.mRecyclerView != null) {
            throw new IllegalArgumentException("LayoutManager " + layout
                    + " is already attached to a RecyclerView: " + layout.mRecyclerView);
        }
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        // Rows are only created once there is a layout manager to place them.
        scheduleUpdate();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * The flag is stored but nothing here reads it, so every notification still requests a full
     * layout. In the library, a list with fixed size handles item-level notifications without
     * asking for its own re-measure.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
        mHasFixedSize = hasFixedSize;
    }

    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    // ---- adapter notifications: bookkeeping now, create/bind on the next update ----

    void onDataSetChanged() {
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        resizeSlots(count);
        Collections.fill(mDirty, Boolean.TRUE);
        scheduleUpdate();
    }

    /**
     * The existing holder is bound again in place. With the library's default animator, a change
     * that has no payload gets a second holder so that the old and new rows can cross-fade.
     */
    void onItemRangeChanged(int start, int count) {
        for (int i = start; i < start + count && i < mDirty.size(); i++) {
            if (i >= 0) {
                mDirty.set(i, Boolean.TRUE);
            }
        }
        scheduleUpdate();
    }

    void onItemRangeInserted(int start, int count) {
        int at = Math.max(0, Math.min(start, mSlots.size()));
        for (int i = 0; i < count; i++) {
            mSlots.add(at + i, null);
            mDirty.add(at + i, Boolean.TRUE);
        }
        scheduleUpdate();
    }

    void onItemRangeRemoved(int start, int count) {
        for (int i = 0; i < count && start >= 0 && start < mSlots.size(); i++) {
            ViewHolder holder = mSlots.remove(start);
            mDirty.remove(start);
            if (holder != null) {
                recycle(holder);
            }
        }
        scheduleUpdate();
    }

    private void resizeSlots(int count) {
        while (mSlots.size() > count) {
            ViewHolder holder = mSlots.remove(mSlots.size() - 1);
            mDirty.remove(mDirty.size() - 1);
            if (holder != null) {
                recycle(holder);
            }
        }
        while (mSlots.size() < count) {
            mSlots.add(null);
            mDirty.add(Boolean.TRUE);
        }
    }

    /**
     * Pooled holders pile up without limit. The library's RecycledViewPool keeps at most five
     * holders per view type by default and drops the rest.
     */
    private void recycle(ViewHolder holder) {
        holder.mPosition = -1;
        ArrayList<ViewHolder> list = mPool.get(holder.mItemViewType);
        if (list == null) {
            list = new ArrayList<>();
            mPool.put(holder.mItemViewType, list);
        }
        list.add(holder);
    }

    private ViewHolder takeFromPool(int viewType) {
        ArrayList<ViewHolder> list = mPool.get(viewType);
        return list == null || list.isEmpty() ? null : list.remove(list.size() - 1);
    }

    private void scheduleUpdate() {
        mUpdatePending = true;
        if (mInUpdate) {
            return;
        }
        if (!mUpdatePosted) {
            mUpdatePosted = true;
            mMainHandler.post(mUpdateRunnable);
        }
        requestLayout();
    }

    /** Creates missing rows, binds changed ones and puts the row views in adapter order. */
    private void applyPendingUpdates(boolean inLayoutPass) {
        if (!mUpdatePending || mInUpdate || mAdapter == null || mLayout == null) {
            return;
        }
        mUpdatePending = false;
        mInUpdate = true;
        try {
            int count = mAdapter.getItemCount();
            if (count != mSlots.size()) {
                // The notifications did not add up to the adapter's size: rebind everything.
                resizeSlots(count);
                Collections.fill(mDirty, Boolean.TRUE);
            }
            // First give every row its holder and final position, then bind.
            for (int i = 0; i < count; i++) {
                int type = mAdapter.getItemViewType(i);
                ViewHolder holder = mSlots.get(i);
                if (holder != null && holder.mItemViewType != type) {
                    recycle(holder);
                    holder = null;
                }
                if (holder == null) {
                    holder = takeFromPool(type);
                    if (holder == null) {
                        holder = mAdapter.createViewHolder(this, type);
                    }
                    mSlots.set(i, holder);
                    mDirty.set(i, Boolean.TRUE);
                }
                holder.mPosition = i;
            }
            for (int i = 0; i < count; i++) {
                if (mDirty.get(i)) {
                    mDirty.set(i, Boolean.FALSE);
                    mAdapter.bindViewHolder(mSlots.get(i), i);
                }
            }
            syncChildren();
        } finally {
            mInUpdate = false;
        }
        if (!inLayoutPass) {
            requestLayout();
            invalidate();
        }
        // A notify call made from inside onBindViewHolder is accepted here and simply starts
        // another pass. The library's RecyclerView throws IllegalStateException when it is
        // notified while computing a layout.
        if (mUpdatePending) {
            // A bind notified the adapter again.
            scheduleUpdate();
        }
    }

    private void syncChildren() {
        Set<View> wanted = Collections.newSetFromMap(new IdentityHashMap<View, Boolean>());
        for (ViewHolder holder : mSlots) {
            wanted.add(holder.itemView);
        }
        for (int c = getChildCount() - 1; c >= 0; c--) {
            if (!wanted.contains(getChildAt(c))) {
                removeViewInLayout(getChildAt(c));
            }
        }
        for (int i = 0; i < mSlots.size(); i++) {
            View view = mSlots.get(i).itemView;
            if (i < getChildCount() && getChildAt(i) == view) {
                continue;
            }
            if (view.getParent() == this) {
                removeViewInLayout(view);
            } else if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LayoutParams lp = view.getLayoutParams();
            if (lp == null || !checkLayoutParams(lp)) {
                lp = lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp);
            }
            addViewInLayout(view, i, lp, true);
        }
    }

    // ---- measuring and layout, delegated to the LayoutManager ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        applyPendingUpdates(true);
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        mLayout.measureChildren(this, widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout != null) {
            mLayout.layoutChildren(this);
        }
        int maxScroll = Math.max(0, mContentHeight - getHeight());
        if (getScrollY() > maxScroll) {
            scrollTo(0, maxScroll);
        }
    }

    void setMeasuredDimensionFromLayout(int width, int height) {
        setMeasuredDimension(width, height);
    }

    int minimumWidth() {
        return getSuggestedMinimumWidth();
    }

    int minimumHeight() {
        return getSuggestedMinimumHeight();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p)
                : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- vertical scrolling ----

    private boolean canScrollByLayout() {
        return mLayout != null && mLayout.canScrollVertically();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return canScrollByLayout() ? mLayout.computeVerticalScrollExtent(mState) : 0;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return canScrollByLayout() ? mContentHeight : 0;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return canScrollByLayout() ? getScrollY() : 0;
    }

    /**
     * Scrolling here uses the View scroll position, so getScrollY reports the offset. The
     * library's RecyclerView does not support scrollTo, only logging a warning, and keeps
     * getScrollY at zero.
     */
    private void scrollVerticallyBy(int dy) {
        int maxScroll = Math.max(0, mContentHeight - getHeight());
        int target = Math.max(0, Math.min(maxScroll, getScrollY() + dy));
        if (target != getScrollY()) {
            scrollTo(0, target);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (canScrollByLayout() && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mLastY = ev.getY();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScrollByLayout()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollVerticallyBy((int) (mLastY - ev.getY()));
                mLastY = ev.getY();
                return true;
            // ACTION_UP and ACTION_CANCEL end the drag where it is, with no fling. The library's
            // list keeps scrolling with the release velocity.
            default:
                return true;
        }
    }

    // ---- nested types ----

    /** Snapshot passed to LayoutManager callbacks. */
    public static class State {
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when"
                        + " created. Ensure that you are not passing 'true' to the attachToRoot"
                        + " parameter of LayoutInflater.inflate(..., boolean attachToRoot)");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        @SuppressWarnings("unchecked")
        final void bindViewHolder(ViewHolder holder, int position) {
            onBindViewHolder((VH) holder, position);
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.onDataSetChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.onItemRangeChanged(positionStart, itemCount);
            }
        }

        public final void notifyItemInserted(int position) {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.onItemRangeInserted(position, 1);
            }
        }

        public final void notifyItemRemoved(int position) {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.onItemRangeRemoved(position, 1);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;
        int mItemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** Position of this row as of the last update, or -1 once removed. */
        public final int getLayoutPosition() {
            return mPosition;
        }

        /** The stand-in applies adapter updates in one pass, so this is the layout position. */
        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    /** Measures and places the rows; LinearLayoutManager stacks them top to bottom. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public boolean canScrollVertically() {
            return false;
        }

        public int computeVerticalScrollExtent(State state) {
            return 0;
        }

        void measureChildren(RecyclerView rv, int widthSpec, int heightSpec) {
            rv.setMeasuredDimensionFromLayout(
                    View.getDefaultSize(rv.minimumWidth(), widthSpec),
                    View.getDefaultSize(rv.minimumHeight(), heightSpec));
        }

        void layoutChildren(RecyclerView rv) {
        }
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
