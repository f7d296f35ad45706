/*
 * Picks the login step for a caller. If the anonymous use case reports true and a unit id was
 * bound through with, it returns the external-login starter. In every other case it returns the
 * continuator.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import java.lang.ref.WeakReference

class ExternalAuthCheckLoginActionFactory(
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
        // An instance not created by with has no unit id, so it always falls back to the
        // continuator.
        return if (isLoginRequired() && unitId != null) {
            CheckLoginExternalAuthStarter(contextRef, unitId!!, onLoggedInListener)
        } else {
            CheckLoginContinuator(onLoggedInListener)
        }
    }
    fun isLoginRequired(): Boolean {
        return isAnonymousUsecase.execute()
    }

    /**
     * Returns a fresh factory rather than changing this one, so the instance it is called on stays
     * unbound.
     */
    override fun with(context: Context, unitId: String): CheckLoginActionFactory {
        return ExternalAuthCheckLoginActionFactory(isAnonymousUsecase).apply {
            setContext(context)
            setUnitId(unitId)
        }
    }
}
