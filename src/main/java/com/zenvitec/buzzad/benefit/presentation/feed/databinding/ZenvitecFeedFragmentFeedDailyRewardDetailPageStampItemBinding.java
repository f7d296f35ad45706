/*
 * Binds a daily-reward stamp item layout to typed fields: a ConstraintLayout root with a gift
 * icon, a point text, a plain background view and a LinearLayout bubble. The inflate overloads
 * inflate the layout resource and pass the root to bind. Bind looks up the four children by id in
 * field order and casts the root. It constructs the binding only if every lookup succeeds, and
 * otherwise throws naming the first id not found.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.goggles.Native;

public final class ZenvitecFeedFragmentFeedDailyRewardDetailPageStampItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView pointText;

  /**
   * Declared as plain View, so any view class under this id satisfies bind. The other children are
   * assigned to narrower types, and a view of the wrong class there fails with ClassCastException
   * at assignment.
   */
  @NonNull
  public final View stampBackground;

  @NonNull
  public final LinearLayout tomorrowBubble;

  private ZenvitecFeedFragmentFeedDailyRewardDetailPageStampItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView giftIcon,
      @NonNull TextView pointText, @NonNull View stampBackground,
      @NonNull LinearLayout tomorrowBubble) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.pointText = pointText;
    this.stampBackground = stampBackground;
    this.tomorrowBubble = tomorrowBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentFeedDailyRewardDetailPageStampItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so that the return value is the item root rather than parent. When
   * attachToParent is true it attaches by hand, so parent must then be non-null.
   */
  @NonNull
  public static ZenvitecFeedFragmentFeedDailyRewardDetailPageStampItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_feed_daily_reward_detail_page_stamp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentFeedDailyRewardDetailPageStampItemBinding bind(
      @NonNull View rootView) {
    // Looks up each child by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups go giftIcon, pointText, stampBackground, tomorrowBubble. If pointText and
      // tomorrowBubble were both missing, the message would name pointText and the bubble would
      // never be searched.
      id = R.id.giftIcon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.pointText;
      TextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.stampBackground;
      View stampBackground = ViewBindings.findChildViewById(rootView, id);
      if (stampBackground == null) {
        break missingId;
      }

      id = R.id.tomorrowBubble;
      LinearLayout tomorrowBubble = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowBubble == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new ZenvitecFeedFragmentFeedDailyRewardDetailPageStampItemBinding((ConstraintLayout) rootView, giftIcon,
          pointText, stampBackground, tomorrowBubble);
    }
    // id holds whichever of the four ids failed, since each assignment precedes its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87") + missingId);
  }
}
