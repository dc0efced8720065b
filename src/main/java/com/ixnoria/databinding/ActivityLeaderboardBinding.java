/*
 * Holds the leaderboard screen's four RecyclerViews as public fields and keeps the bindable
 * LeaderboardResponse.Data in mData, which getData reads back. Callers change the data through
 * setData so the subclass can mark it dirty and schedule a rebind.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the four leaderboard titles (activity_leaderboard) to a LeaderboardResponse.Data kept in mData; the four lists are public.
 */
public abstract class ActivityLeaderboardBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bestDelaysList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bestOrdersList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView worstDelaysList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView worstOrdersList;

  /**
   * This stays null until setData is called, and the subclass then writes empty text into all four
   * titles.
   */
  @Bindable
  protected com.ixnoria.network.responses.LeaderboardResponse.Data mData;

  protected ActivityLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView bestDelaysList,
      androidx.recyclerview.widget.RecyclerView bestOrdersList,
      androidx.recyclerview.widget.RecyclerView worstDelaysList,
      androidx.recyclerview.widget.RecyclerView worstOrdersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestDelaysList = bestDelaysList;
    this.bestOrdersList = bestOrdersList;
    this.worstDelaysList = worstDelaysList;
    this.worstOrdersList = worstOrdersList;
  }

  /**
   * The implementation stores the value in mData, sets its dirty bit, notifies BR.data and
   * requests a rebind. Assigning mData directly would skip all three steps, so the titles would
   * not update.
   */
  public abstract void setData(@Nullable com.ixnoria.network.responses.LeaderboardResponse.Data data);

  @Nullable
  public com.ixnoria.network.responses.LeaderboardResponse.Data getData() {
    return mData;
  }
}
