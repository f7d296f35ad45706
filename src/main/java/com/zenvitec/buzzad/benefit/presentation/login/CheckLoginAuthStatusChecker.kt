/*
 * Checks whether the external auth view reports a logged-in user, using the context only if it is
 * still alive. If the user is logged in, it runs the account-revocation check and notifies the
 * listener at once. Otherwise it hands off to CheckLoginExternalAuthStarter with the same context,
 * unit id and listener.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import java.lang.ref.WeakReference

class CheckLoginAuthStatusChecker(private val contextRef: WeakReference<Context>?, private val unitId: String, private val onLoggedInListener: OnLoggedInListener) :
    CheckLoginAction {
    private fun checkLogin() {
        // If no reference was given or the context has been collected, nothing happens and the
        // listener is never called.
        contextRef?.get()?.let {
            BuzzLog.d(
                CheckLoginAction.TAG,
                Native.a("000030beae93e5be48fffddbe1fef09d3142369d")
            )
            val externalAuthViewManager = ExternalAuthViewManager(it, unitId)
            if (externalAuthViewManager.isLoggedIn()) {
                BuzzLog.d(
                    CheckLoginAction.TAG,
                    Native.a("000030bf36093d875652682b27d8058842ec783362848d0ef9cbcdc509f7daf0fb63f87de20f12b002d8c4b38c8233bab7fe28ff")
                )
                // The revocation check is invoked before onLoggedIn, so the listener runs only
                // after that call returns.
                externalAuthViewManager.executeAccountRevocationCheck()
                onLoggedInListener.onLoggedIn()
            } else {
                BuzzLog.d(
                    CheckLoginAction.TAG,
                    Native.a("000030c036093d875652682b27d8058842ec7833628de9f147c59e0926893a955d01081712dcdb86eb2d6f46361e19ab185ed18d")
                )
                // Not logged in, so the login-view flow takes over and calls the listener later
                // only if its checks pass.
                CheckLoginExternalAuthStarter(contextRef, unitId, onLoggedInListener).execute()
            }
        }
    }

    override fun execute() {
        BuzzLog.d(
            CheckLoginAction.TAG,
            Native.a("000030c11dce68dafd4e2cc7645b89119ad2bb1b97198ae60a39e1b8d6bd6398079936605d7016bfc82ca12acf386a12ce115f02")
        )
        checkLogin()
    }
}
