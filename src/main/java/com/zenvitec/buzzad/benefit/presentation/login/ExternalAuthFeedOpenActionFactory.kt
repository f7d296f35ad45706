/*
 * Chooses among three login steps for opening the feed, checked in order. It returns the
 * external-login starter when the anonymous use case reports true and the auth status checker when
 * ConfigUtil.config is set. Otherwise it returns the continuator. Both non-trivial steps need a
 * unit id bound through with.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import com.zenvitec.buzzad.benefit.extauth.presentation.util.ConfigUtil
import java.lang.ref.WeakReference

class ExternalAuthFeedOpenActionFactory(
    private val isAnonymousUsecase: IsAnonymousUsecase
) : CheckLoginActionFactory {

    private var contextRef: WeakReference<Context>? = null
    private var unitId: String? = null
    private fun setContext(context: Context) {
        contextRef = WeakReference(context)
    }

    private fun setUnitId(unitId: String) {
        this.unitId = unitId
    }

    override fun getCheckLoginAction(onLoggedInListener: OnLoggedInListener): CheckLoginAction {
        return if (isLoginRequired() && unitId != null) {
             CheckLoginExternalAuthStarter(
                contextRef,
                unitId!!,
                onLoggedInListener
            )
        } else if (isLoginStatusCheckRequired() && unitId != null) {
            // Reached only when the anonymous use case returned false; the checker may still start
            // the login flow if the view manager reports logged out.
            CheckLoginAuthStatusChecker(contextRef, unitId!!, onLoggedInListener)
        } else {
            CheckLoginContinuator(onLoggedInListener)
        }
    }

    fun isLoginRequired(): Boolean {
        return isAnonymousUsecase.execute()
    }

    fun isLoginStatusCheckRequired(): Boolean {
        // Any non-null configuration enables the status check; its contents are not inspected
        // here.
        return ConfigUtil.config != null
    }

    override fun with(context: Context, unitId: String): CheckLoginActionFactory {
        return ExternalAuthFeedOpenActionFactory(isAnonymousUsecase).apply {
            setContext(context)
            setUnitId(unitId)
        }
    }
}
