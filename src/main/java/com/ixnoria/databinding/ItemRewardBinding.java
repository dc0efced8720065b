/*
 * Declares the reward and currency that a reward row displays, and offers static factories that
 * inflate or attach the item_reward layout. The inflate forms that take no component pass the
 * default component; bind wraps a view that is already inflated. The concrete subclass implements
 * the two setters, each of which stores its value and schedules a rebind.
 */
package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;

/**
 * Base binding for layout item_reward (RewardsRVAdapter): the bindable reward and currency variables; the subclass
 * shows the reward's name, amount with the currency, date and type.
 */
public abstract class ItemRewardBinding extends ViewDataBinding {

    protected ItemRewardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the reward and request a rebind. A null reward blanks all four texts.
     */
    public abstract void setReward(@Nullable com.ixnoria.network.responses.DriverDetailsResponse.Reward reward);

    /**
     * The currency is passed to the reward's amount formatting, so setting it alone redraws the
     * row.
     */
    public abstract void setCurrency(@Nullable java.lang.String currency);

    @Nullable
    public com.ixnoria.network.responses.DriverDetailsResponse.Reward getReward() {
        return mReward;
    }

    @Nullable
    public java.lang.String getCurrency() {
        return mCurrency;
    }

    @Bindable
    @Nullable
    protected com.ixnoria.network.responses.DriverDetailsResponse.Reward mReward;
    @Bindable
    @Nullable
    protected java.lang.String mCurrency;

    @NonNull
    public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable Object component) {
        // The layout id lets the library pick the matching binding class. With attachToRoot true,
        // the inflated row is also added to root.
        return (ItemRewardBinding)ViewDataBinding.<ItemRewardBinding>inflateInternal(inflater, R.layout.item_reward, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with no attach gives a detached row, whose root layout parameters are not
        // resolved against any container.
        return (ItemRewardBinding)ViewDataBinding.<ItemRewardBinding>inflateInternal(inflater, R.layout.item_reward, null, false, component);
    }

    @NonNull
    public static ItemRewardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static ItemRewardBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's bind result for this view and the item_reward layout id.
        return (ItemRewardBinding)bind(component, view, R.layout.item_reward);
    }
}
