/*
 * Opens the external login view and observes its result on the main thread. The listener is
 * notified only if the context is still alive, the core auth manager has a session and the view
 * manager reports logged-in. In that case the onLoggedIn call is scheduled to run 500 ms later. If
 * any of those checks fails, the listener is never notified.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class CheckLoginExternalAuthStarter(
    private val contextRef: WeakReference<Context>?,
    private val unitId: String,
    private val onLoggedInListener: OnLoggedInListener,
    var continueWithDelayTimer: Disposable? = null
) : CheckLoginAction {

    /**
     * Holds the subscription to the login view's result so the callback can dispose it once the
     * result is handled.
     */
    private var loginSubscription: Disposable? = null

    override fun execute() {
        BuzzLog.d(
            CheckLoginAction.TAG,
            Native.a("000030c4ef06c85b6b10a417ce215e5027e27b292bd8b309332fb7eb1a14497debb3f925b7821647085d35e8d79bd86291ca7a03")
        )
        launchLogin()
    }


    private fun launchLogin() {
        contextRef?.get()?.let { it: Context ->
            ExternalAuthViewManager(it, unitId).apply {
                // The two-argument subscribe receives both success and error, so the checks below
                // run whichever way the login ends.
                launchLoginView { single ->
                    loginSubscription = single.observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribe({ _, _ ->
                        if (contextRef?.get() != null && BuzzAdBenefitBase.getInstance().core.authManager.hasSession() && isLoggedIn()) {
                            scheduleLoginCheck()
                        }
                        loginSubscription?.dispose()
                    })
                }
            }
        }
    }

    // Notifies the listener on the main thread after a short delay
    internal fun scheduleLoginCheck() {
        // Replaces any earlier timer reference; errors from the timer are only logged.
        continueWithDelayTimer = Completable.timer(500, java.util.concurrent.TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread())
            .subscribe(
                { onLoggedInListener.onLoggedIn() },
                { BuzzLog.e(CheckLoginAction.TAG, it) }
            )

    }

    companion object
}
