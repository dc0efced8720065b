/*
 * Declares the dish variable and the dish image view for the dish row, with factories that inflate
 * the layout or bind an existing view using the default component. The image is a public final
 * field so code holding the binding can load into it. The abstract setter is implemented by the
 * subclass, which schedules the texts to refresh.
 */
package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;

/**
 * Base binding for layout item_dish: one dish of an order, with its image view for the adapter to
 * load into.
 */
public abstract class ItemDishBinding extends ViewDataBinding {

    /**
     * Passed in by the subclass constructor from the view it finds by id.
     */
    @NonNull
    public final ImageView dishImage;

    @Bindable
    @Nullable
    protected com.ixnoria.network.models.Dish mDish;

    protected ItemDishBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView dishImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dishImage = dishImage;
    }

    public abstract void setDish(@Nullable com.ixnoria.network.models.Dish dish);

    @Nullable
    public com.ixnoria.network.models.Dish getDish() {
        return mDish;
    }

    @NonNull
    public static ItemDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Always uses the default component; no overload here takes a component.
        return (ItemDishBinding) ViewDataBinding.<ItemDishBinding>inflateInternal(inflater, R.layout.item_dish, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDishBinding bind(@NonNull View view) {
        // The view must be the root of an inflated item_dish layout for the cast to hold.
        return (ItemDishBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_dish);
    }
}
