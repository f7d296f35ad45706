/*
 * Binds a notice item layout, a LinearLayout root holding one TextView, to typed fields. Either
 * inflate overload inflates the layout resource and passes the root to bind. Bind finds the text
 * by id, casts the root and builds the binding, or throws a NullPointerException naming the
 * missing id.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.goggles.Native;

public final class ZenvitecFeedFragmentFeedDailyRewardDetailPageNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeItemText;

  private ZenvitecFeedFragmentFeedDailyRewardDetailPageNoticeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noticeItemText) {
    this.rootView = rootView;
    this.noticeItemText = noticeItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root returns detached, and the layout parameters on its
   * XML root are not applied because no parent generated them.
   */
  @NonNull
  public static ZenvitecFeedFragmentFeedDailyRewardDetailPageNoticeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false in the inflater call so that the new root, not parent, is what bind
   * receives. addView then attaches it when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ZenvitecFeedFragmentFeedDailyRewardDetailPageNoticeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_feed_daily_reward_detail_page_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentFeedDailyRewardDetailPageNoticeItemBinding bind(
      @NonNull View rootView) {
    // Looks up each child by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.noticeItemText;
      TextView noticeItemText = ViewBindings.findChildViewById(rootView, id);
      if (noticeItemText == null) {
        break missingId;
      }

      // The LinearLayout cast is the final step, taken only once the text view is found.
      return new ZenvitecFeedFragmentFeedDailyRewardDetailPageNoticeItemBinding((LinearLayout) rootView, noticeItemText);
    }
    // With a single lookup, this always names noticeItemText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87") + missingId);
  }
}
