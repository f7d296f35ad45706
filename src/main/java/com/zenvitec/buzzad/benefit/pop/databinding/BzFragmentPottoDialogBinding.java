/*
 * Typed references to the views of bz_fragment_potto_dialog. The inflate methods create the layout
 * and hand its root to bind. bind looks up each required view by id and fails at once, naming the
 * missing id, instead of returning a half-filled binding.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

/**
 * Typed references to bz_fragment_potto_dialog: the drawn number and the button that closes the
 * dialog.
 */
public final class BzFragmentPottoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lotteryNumber;

  @NonNull
  public final TextView okButton;

  private BzFragmentPottoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lotteryNumber, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.lotteryNumber = lotteryNumber;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzFragmentPottoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzFragmentPottoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and added by hand afterwards. This
    // way root is the layout's own root and not the parent, which is what bind and the
    // LinearLayout cast need.
    View root = inflater.inflate(R.layout.bz_fragment_potto_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzFragmentPottoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the labelled block leaves the
    // id of the first missing view for the error message.
    missingId: {
      id = R.id.lotteryNumber;
      TextView lotteryNumber = (TextView) rootView.findViewById(id);
      if (lotteryNumber == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = (TextView) rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root fails here
      // with a ClassCastException.
      return new BzFragmentPottoDialogBinding((LinearLayout) rootView, lotteryNumber, okButton);
    }
    // getResourceName gives the id's full resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
