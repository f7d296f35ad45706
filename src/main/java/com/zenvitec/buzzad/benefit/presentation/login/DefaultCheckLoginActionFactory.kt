/*
 * Ignores the context and unit id and always returns a CheckLoginContinuator, so callers proceed
 * as logged in without any check.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context

class DefaultCheckLoginActionFactory : CheckLoginActionFactory {
    override fun getCheckLoginAction(onLoggedInListener: OnLoggedInListener): CheckLoginAction {
        return CheckLoginContinuator(onLoggedInListener)
    }

    override fun with(context: Context, unitId: String): CheckLoginActionFactory {
        return this
    }
}
