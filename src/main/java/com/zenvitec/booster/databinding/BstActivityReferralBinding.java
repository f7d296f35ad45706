/*
 * Gives typed access to the views of the bst_activity_referral layout. inflate builds the view
 * tree and passes its root to bind, which looks up six views by id under that root. Only when all
 * six are found does bind store them in final fields beside the root LinearLayout; one missing
 * view makes it throw instead.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.library.ui.Button;
import com.zenvitec.booster.internal.library.ui.Toolbar;
import com.goggles.Native;

/**
 * View binding for bst_activity_referral.
 */
public final class BstActivityReferralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final TextView guideMessageTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText referralCodeEditText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button verificationButton;

  private BstActivityReferralBinding(@NonNull LinearLayout rootView,
      @NonNull Button completeButton,
      @NonNull TextView guideMessageTextView,
      @NonNull ProgressBar progressBar,
      @NonNull EditText referralCodeEditText,
      @NonNull Toolbar toolbar,
      @NonNull Button verificationButton) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.guideMessageTextView = guideMessageTextView;
    this.progressBar = progressBar;
    this.referralCodeEditText = referralCodeEditText;
    this.toolbar = toolbar;
    this.verificationButton = verificationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below attaches by hand, so parent here only
    // supplies layout params; when attachToParent is true, parent must not be null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.bst_activity_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityReferralBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first view that was not
    // found, following the order the lookups are written in.
    int id;
    missingId: {
      id = R.id.completeButton;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.guideMessageTextView;
      TextView guideMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (guideMessageTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.referralCodeEditText;
      EditText referralCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verificationButton;
      Button verificationButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails with a
      // ClassCastException after all lookups succeed.
      return new BstActivityReferralBinding((LinearLayout) rootView, completeButton, guideMessageTextView, progressBar, referralCodeEditText, toolbar, verificationButton);
    }
    // Reached only through a break; getResourceName turns the id into its full resource name,
    // which is appended to the text from Native.a and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
