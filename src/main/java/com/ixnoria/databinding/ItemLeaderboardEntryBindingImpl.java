/*
 * Binds one leaderboard row: three nullable inputs are pushed into three TextViews inside a
 * LinearLayout. The inputs are an orders flag, a best flag and a rank record, and the views show
 * the rank number, the name, and a count that is either the order count or the delay count,
 * colored green or red. Each setter stores its value, sets one dirty bit under the object lock and
 * asks the base class for a rebind. executeBindings later snapshots and clears those bits and
 * updates only the views whose inputs changed. Bit 0x1 is orders, 0x2 is best, 0x4 is rank and 0x8
 * means rebind everything.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;

public class ItemLeaderboardEntryBindingImpl extends ItemLeaderboardEntryBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views that are looked
     * up only by id, so every view here is reached through its binding slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * mapBindings walks the inflated tree and returns four views indexed by their binding tag,
     * which the private constructor unpacks by slot.
     */
    public ItemLeaderboardEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLeaderboardEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the layout's binding marker so the view no longer carries it
        // after mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the initial all-ones mask is replaced by 0x8 and
        // the first pass binds all three inputs.
        invalidateAll();
    }

    /**
     * Bit 0x8 is part of every mask tested in executeBindings (0xd, 0xa, 0xc), so it forces every
     * view update.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is still set, including bits written by a setter after
     * executeBindings took its snapshot.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 14, 1 and 15 route to orders, best and rank. Any other id leaves state untouched and
     * returns false, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setOrders((Boolean) variable);
        }
        else if (1 == variableId) {
            setBest((Boolean) variable);
        }
        else if (15 == variableId) {
            setRank((com.ixnoria.network.responses.LeaderboardResponse.RankData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock is taken, so only the dirty bit update is guarded.
     */
    @Override
    public void setOrders(@Nullable Boolean Orders) {
        this.mOrders = Orders;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setBest(@Nullable Boolean Best) {
        this.mBest = Best;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setRank(@Nullable com.ixnoria.network.responses.LeaderboardResponse.RankData Rank) {
        this.mRank = Rank;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a setter that runs during binding
        // leaves a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean orders = mOrders;
        java.lang.Boolean best = mBest;
        com.ixnoria.network.responses.LeaderboardResponse.RankData rank = mRank;
        boolean ordersUnboxed = false;
        int bestTextColor = 0;
        java.lang.String rankName = null;
        java.lang.String rankRankToString = null;
        int rankDelays = 0;
        int rankOrders = 0;
        java.lang.String countText = null;

        // Mask 0xd covers orders, rank and full rebind because the count text depends on both
        // inputs. A null orders value unboxes to false, and then bit 0x20 or 0x10 records which
        // count is needed.
        if ((dirtyFlags & 0xdL) != 0) {
                // read safeUnbox(orders)
                ordersUnboxed = ViewDataBinding.safeUnbox(orders);
            if((dirtyFlags & 0xdL) != 0) {
                if(ordersUnboxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // A null best unboxes to false, so the color falls back to red. The color resource is
        // resolved through the third TextView.
        if ((dirtyFlags & 0xaL) != 0) {
                // read safeUnbox(best)
                boolean bestUnboxed = ViewDataBinding.safeUnbox(best);
            if((dirtyFlags & 0xaL) != 0) {
                if(bestUnboxed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read best ? @color/md_green_500 : @color/md_red_500
                bestTextColor = ((bestUnboxed) ? (getColorFromResource(mboundView3, R.color.md_green_500)) : (getColorFromResource(mboundView3, R.color.md_red_500)));
        }
        // With a null rank the name stays null and the rank number stays 0, so the first TextView
        // shows "0".
        if ((dirtyFlags & 0xcL) != 0) {
            int rankRank = 0;
            if(rank != null) {
                // read rank.name
                rankName = rank.getName();
                // read rank.getRank()
                rankRank = rank.getRank();
            }
                // read rank.rank.toString()
                rankRankToString = java.lang.String.valueOf(rankRank);
        }
        // Only the count chosen above is read from the rank. For example, after setRank alone with
        // orders never set, the bits are 0x4|0x10, so delays are read and rankOrders stays 0.
        if ((dirtyFlags & 0x30L) != 0) {
            if ((dirtyFlags & 0x10L) != 0 && rank != null) {
                // read rank.getDelays()
                rankDelays = rank.getDelays();
            }
            if ((dirtyFlags & 0x20L) != 0 && rank != null) {
                // read rank.getOrders()
                rankOrders = rank.getOrders();
            }
        }
        // The chosen count goes through String.valueOf, so a null rank shows "0" rather than empty
        // text.
        if ((dirtyFlags & 0xdL) != 0) {
                // read orders ? rank.orders : rank.delays
                countText = java.lang.String.valueOf((ordersUnboxed) ? (rankOrders) : (rankDelays));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, rankRankToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, rankName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, countText);
        }
        // The color is reapplied only when best or a full rebind is dirty, so a change to rank or
        // orders alone keeps the previous color.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView3.setTextColor(bestTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
