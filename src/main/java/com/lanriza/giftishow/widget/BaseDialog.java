/*
 * Base for the app's popup dialogs: a Dialog subclass whose overrides each pass straight to the
 * Dialog implementation, so it changes no behaviour. All three dialogs shown here use the themed
 * constructor.
 */
package com.lanriza.giftishow.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;

public class BaseDialog extends Dialog {
  public BaseDialog(Context context) {
    super(context);
  }

  public BaseDialog(Context context, int theme) {
    super(context, theme);
  }

  /**
   * Dialog keeps a single show listener, so calling this again replaces the earlier one, and
   * passing null clears it.
   */
  public void registerShowListener(DialogInterface.OnShowListener onOpen) {
    super.setOnShowListener(onOpen);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return super.onTouchEvent(event);
  }

  @Override
  public void setCanceledOnTouchOutside(boolean canceled) {
    super.setCanceledOnTouchOutside(canceled);
  }

  @Override
  public void setOnCancelListener(OnCancelListener listener) {
    super.setOnCancelListener(listener);
  }

  @Override
  public void setOnDismissListener(OnDismissListener listener) {
    super.setOnDismissListener(listener);
  }

  @Override
  public void setOnKeyListener(OnKeyListener onKeyListener) {
    super.setOnKeyListener(onKeyListener);
  }
}
