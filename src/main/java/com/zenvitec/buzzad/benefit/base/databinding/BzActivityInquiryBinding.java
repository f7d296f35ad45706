/*
 * Binds the inquiry layout, a RelativeLayout root holding a progress bar and a web view, to typed
 * fields. `inflate` creates the view tree without attaching it, optionally adds it to the parent,
 * and then calls `bind`. `bind` needs both child ids to be present and otherwise throws a
 * NullPointerException carrying the missing id's resource name.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;
import com.goggles.Native;

public final class BzActivityInquiryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar inquiryProgressBar;

  @NonNull
  public final WebView inquiryWebView;

  private BzActivityInquiryBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar inquiryProgressBar, @NonNull WebView inquiryWebView) {
    this.rootView = rootView;
    this.inquiryProgressBar = inquiryProgressBar;
    this.inquiryWebView = inquiryWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzActivityInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzActivityInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bz_activity_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzActivityInquiryBinding bind(@NonNull View rootView) {
    int id;
    // The progress bar is looked up first, so if both views are missing the error names the
    // progress bar's id.
    missingId: {
      id = R.id.inquiryProgressBar;
      ProgressBar inquiryProgressBar = (ProgressBar) rootView.findViewById(id);
      if (inquiryProgressBar == null) {
        break missingId;
      }

      id = R.id.inquiryWebView;
      WebView inquiryWebView = (WebView) rootView.findViewById(id);
      if (inquiryWebView == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new BzActivityInquiryBinding((RelativeLayout) rootView, inquiryProgressBar,
          inquiryWebView);
    }
    // `getResourceName` resolves the id left over from the failing step into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55").concat(missingId));
  }
}
