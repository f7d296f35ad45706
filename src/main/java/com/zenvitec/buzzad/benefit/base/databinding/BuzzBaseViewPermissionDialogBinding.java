/*
 * Gives typed access to the views of the permission dialog layout. `inflate` builds the layout and
 * hands it to `bind`, which looks up each of the six child views by id and stores them with the
 * root in a new instance. The first id that `bind` cannot find stops the lookups and raises a
 * NullPointerException naming that id, so a half-filled binding is never returned.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;
import com.goggles.Native;

public final class BuzzBaseViewPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView allowPermissionSwitch;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textMessageAllowPermission;

  @NonNull
  public final TextView textTitle;

  private BuzzBaseViewPermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView allowPermissionSwitch, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton, @NonNull TextView textMessage,
      @NonNull TextView textMessageAllowPermission, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.allowPermissionSwitch = allowPermissionSwitch;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textMessage = textMessage;
    this.textMessageAllowPermission = textMessageAllowPermission;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzBaseViewPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzBaseViewPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so the parent, when given,
    // only supplies layout parameters unless `attachToParent` asks for the `addView`.
    View root = inflater.inflate(R.layout.bz_view_permission_dialog, parent, false);
    // With `attachToParent` true the parent must not be null; the one-argument `inflate` passes
    // false, so it never reaches `addView`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzBaseViewPermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a break leaves the block, `id` still
    // holds the one that was not found.
    missingId: {
      id = R.id.allowPermissionSwitch;
      AppCompatImageView allowPermissionSwitch = (AppCompatImageView) rootView.findViewById(id);
      if (allowPermissionSwitch == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = (TextView) rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = (TextView) rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = (TextView) rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textMessageAllowPermission;
      TextView textMessageAllowPermission = (TextView) rootView.findViewById(id);
      if (textMessageAllowPermission == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root view of another class throws ClassCastException
      // instead of the missing-id error.
      return new BuzzBaseViewPermissionDialogBinding((LinearLayout) rootView, allowPermissionSwitch,
          negativeButton, positiveButton, textMessage, textMessageAllowPermission, textTitle);
    }
    // Reached only through a break; `getResourceName` turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55").concat(missingId));
  }
}
