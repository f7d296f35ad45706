/*
 * Wraps an Android Dialog around a container view that is inflated once and reused across shows.
 * show() creates the dialog when none exists, flushes setup that was queued before the dialog
 * existed, and lets the subclass fill the container once. It then starts an optional timeout,
 * applies saved window flags when enabled, and shows the dialog. hide() cancels that timeout,
 * dismisses and discards the dialog, and restores the flags, so the next show() builds a new
 * dialog around the same container. The popup can also hold a pending JsResult that callers
 * confirm or cancel.
 */
package com.lanriza.giftishow.common.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;

import com.lanriza.giftishow.R;

public abstract class BasePopup {
    private Context mContext;
    private ViewGroup mContainer;
    private Dialog mDialog;
    private Options mOptions;
    private WindowFlagSaver windowFlagSaver;
    private boolean cancelable = true;
    /**
     * Holds work that needs the dialog: tasks queued before the first show() run when that show
     * creates the dialog.
     */
    private DeferredRunnables dismissTasks = new DeferredRunnables();
    private JsResult mResult = null;
    private boolean applyWindowFlags;
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Scheduled on the main looper by startTimeout; it closes the popup through hide(), the same
     * path a manual close takes.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };


    public BasePopup(Context context) {
        mContext = context;
        // Inflated with no parent and kept for the popup's lifetime, then set as content of every
        // dialog this popup creates.
        mContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.popup_base, null);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissTasks.runWhenReady(new ValueRunnable<DialogInterface.OnDismissListener>(listener) {
            @Override
            public void run() {
                // dialogOf reads mDialog when the task runs, not when it is queued, so a listener
                // set before the first show() reaches the dialog created later.
                dialogOf(BasePopup.this).setOnDismissListener(getValue());
            }
        });
    }

    static Dialog dialogOf(BasePopup popup) {
        return popup.mDialog;
    }

    private Dialog createDialog() {
        PopupDialog dialog = new PopupDialog(mContext, R.style.Popup, this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // After hide() the container still sits in the earlier dialog's window.
        if (mContainer.getParent() != null) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
        dialog.setContentView(mContainer);
        dialog.setCancelable(cancelable);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // A new saver per dialog, since each dialog has its own window; hide() restores through
        // the saver of the dialog being dismissed.
        windowFlagSaver = new WindowFlagSaver(dialog.getWindow());

        return dialog;
    }

    private void startTimeout(long timeoutMillis) {
        // On the main thread, and dropped by hide(), so an earlier show's timeout can't hide a later one.
        timeoutHandler.removeCallbacks(timeoutTask);
        timeoutHandler.postDelayed(timeoutTask, timeoutMillis);
    }

    public ViewGroup getContainer() {
        return mContainer;
    }

    public void onPopupShown() {
    }

    public void cancelPendingResult() {
        // Settles the held JsResult once and drops it, so a second cancel or confirm call does
        // nothing.
        if (mResult != null) {
            mResult.cancel();
            mResult = null;
        }
    }

    public void confirmPendingResult() {
        if (mResult != null) {
            mResult.confirm();
            mResult = null;
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setPendingResult(JsResult result) {
        mResult = result;
    }

    public void setApplyWindowFlags(boolean apply) {
        applyWindowFlags = apply;
    }

    protected abstract View getContentView(LayoutInflater inflater, ViewGroup container);

    public Context getContext() {
        return mContext;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void hide() {
        timeoutHandler.removeCallbacks(timeoutTask);
        // Only a showing dialog is dismissed and dropped; the flags are restored only on that
        // path, matching the apply done when it was shown.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
            if (applyWindowFlags) {
                windowFlagSaver.restore();
            }
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void setOptions(Options options) {
        this.mOptions = options;
    }

    public void show() {
        // If no context exists, or if it's an activity that is finishing, don't try to show
        if (mContext == null
                || !(mContext instanceof Activity)
                || ((Activity) mContext).isFinishing()) {
            return;
        }

        if (mDialog == null) {
            mDialog = createDialog();
            dismissTasks.run();
        }

        // The subclass view is built only while the container is empty, so getContentView runs
        // once per popup and uses the dialog's themed context.
        if (mContainer.getChildCount() <= 0) {
            mContainer.addView(
                    getContentView(LayoutInflater.from(mDialog.getContext()), mContainer));
        }

        if (!mDialog.isShowing()) {
            // With no options, or a timeout of 0 or less, the popup stays until hide(). For
            // example, new Options().timeout(3000) hides it 3000 ms after this show().
            if (mOptions != null && Options.getTimeoutMillis(mOptions) > 0) {
                startTimeout(Options.getTimeoutMillis(mOptions));
            }
            if (applyWindowFlags) {
                windowFlagSaver.apply();
            }
            mDialog.show();
        }
    }

    /**
     * The options stay stored, so later plain show() calls reuse the same timeout.
     */
    public void show(Options options) {
        mOptions = options;
        show();
    }


    public static class Options {
        private long timeoutMillis = 0;

        static long getTimeoutMillis(Options options) {
            return options.timeoutMillis;
        }

        /**
         * Returns this so that option calls can be chained.
         */
        public Options timeout(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }
    }

    /**
     * Keeps a reference to its popup; otherwise it behaves as a plain Dialog with the given theme.
     */
    private static class PopupDialog extends Dialog {
        private BasePopup owner;

        public PopupDialog(Context context, int themeResId, BasePopup popup) {
            super(context, themeResId);
            owner = popup;
        }
    }
}
