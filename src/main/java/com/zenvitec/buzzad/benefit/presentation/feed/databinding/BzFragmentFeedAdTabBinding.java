/*
 * Wraps the feed tab layout. inflate builds the root and passes it to bind, which looks up the
 * list and the loading view by id. bind throws NullPointerException naming the first view it
 * cannot find, and it needs a FrameLayout root.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * Binds a feed tab's layout: the list and its loading view in a FrameLayout root.
 */
public final class BzFragmentFeedAdTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final RecyclerView feedListView;

  @NonNull
  public final View feedLoadingView;

  private BzFragmentFeedAdTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout tabContainer, @NonNull RecyclerView feedListView, @NonNull View feedLoadingView) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.feedListView = feedListView;
    this.feedLoadingView = feedLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzFragmentFeedAdTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzFragmentFeedAdTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root layout params suited to it, and attaching is left to the next
    // step; a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bz_fragment_feed_ad_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzFragmentFeedAdTabBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view, so the message
    // below names it. If feedListView is found and feedLoadingView is not, the error names
    // feedLoadingView's resource.
    missingId: {
      id = R.id.feedListView;
      RecyclerView feedListView = ViewBindings.findChildViewById(rootView, id);
      if (feedListView == null) {
        break missingId;
      }

      id = R.id.feedLoadingView;
      View feedLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (feedLoadingView == null) {
        break missingId;
      }

      // The same root is passed twice, so tabContainer and getRoot return one object; a root of
      // another type fails this cast with ClassCastException.
      return new BzFragmentFeedAdTabBinding((FrameLayout) rootView, (FrameLayout) rootView, feedListView, feedLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
