/*
 * Base for one-shot state checks that run on an AsyncTask. check executes whatever AsyncChecker
 * the subclass has stored in checker. The task reports start, completion or cancellation to the
 * StateCheckListener, and the check counts as a success when doInBackground returns a non-empty
 * string. The cancelled flag is shared between cancelCheck and the task, so a check that completes
 * after being cancelled still reports onCheckCancelled.
 */
package com.lanriza.giftishow.common;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.goggles.Native;
import com.lanriza.giftishow.util.AppUtil;

public abstract class StateChecker {

    protected AsyncChecker checker;
    protected StateCheckListener mListener;

    private boolean cancelled;
    private boolean mSuccess;

    public boolean isChecking() {
        // False before any task exists and once the task has finished; a pending or running task
        // counts as checking.
        return (checker != null && checker.getStatus() != AsyncTask.Status.FINISHED);
    }

    public void setListener(StateCheckListener checkListener) {
        mListener = checkListener;
    }

    public abstract void runCheck();

    public void cancelCheck() {
        // The flag is read in onPostExecute, so a check that ends normally after this call is
        // still reported through onCheckCancelled.
        cancelled = true;
        if (isChecking()) {
            checker.cancel(true);
        }
    }

    protected void check() {
        // Cleared so that cancelling an earlier check does not mark this one. Because an AsyncTask
        // runs only once, checker must hold a fresh AsyncChecker for each call.
        cancelled = false;
        AppUtil.executeTask(checker, new String[]{Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")});
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public interface StateCheckListener {
        void onCheckStarted(StateChecker target);

        void onCheckCompleted(StateChecker target);

        void onCheckCancelled(StateChecker target);
    }

    public abstract class AsyncChecker extends AsyncTask<String, Void, String> {

        private StateChecker owner;

        public AsyncChecker(StateChecker owner) {
            this.owner = owner;
        }

        @Override
        protected void onPreExecute() {
            if (mListener != null) {
                mListener.onCheckStarted(owner);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // A null or empty result counts as failure, and any non-empty string counts as
            // success.
            mSuccess = !TextUtils.isEmpty(result);
            if (mListener != null) {
                if (owner.cancelled) {
                    mListener.onCheckCancelled(owner);
                } else {
                    mListener.onCheckCompleted(owner);
                }
            }
            owner.cancelled = false;
        }

        @Override
        protected void onCancelled(String s) {
            if (mListener != null) {
                mListener.onCheckCancelled(owner);
            }
        }

        @Override
        protected abstract String doInBackground(String... params);
    }

}
