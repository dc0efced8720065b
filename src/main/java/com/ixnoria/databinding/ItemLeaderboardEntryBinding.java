package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.network.responses.LeaderboardResponse;

/**
 * Binds one leaderboard row (item_leaderboard_entry) to a RankData, with the orders/delays and
 * best/worst flags that pick what the row counts and its colour.
 */
public abstract class ItemLeaderboardEntryBinding extends ViewDataBinding {
  @Bindable
  protected LeaderboardResponse.RankData mRank;

  @Bindable
  protected Boolean mOrders;

  @Bindable
  protected Boolean mBest;

  protected ItemLeaderboardEntryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRank(@Nullable LeaderboardResponse.RankData rank);

  public abstract void setOrders(@Nullable Boolean orders);

  public abstract void setBest(@Nullable Boolean best);

  @Nullable
  public LeaderboardResponse.RankData getRank() {
    return mRank;
  }

  @Nullable
  public Boolean getOrders() {
    return mOrders;
  }

  @Nullable
  public Boolean getBest() {
    return mBest;
  }
}
