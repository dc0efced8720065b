/*
 * Holds the DriverRating for one rating row. setRating, implemented by a subclass, stores the
 * rating in mRating and schedules the update, and getRating reads the stored value back.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one rating row (item_driver_rating) to a DriverRating kept in mRating.
 */
public abstract class ItemDriverRatingBinding extends ViewDataBinding {
  /**
   * Written only through setRating; it can be null.
   */
  @Bindable
  protected com.ixnoria.network.models.DriverRating mRating;

  protected ItemDriverRatingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRating(@Nullable com.ixnoria.network.models.DriverRating rating);

  @Nullable
  public com.ixnoria.network.models.DriverRating getRating() {
    return mRating;
  }
}
