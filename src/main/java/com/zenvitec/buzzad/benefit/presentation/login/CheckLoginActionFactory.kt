package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context

/**
 * Makes the step that must pass before a unit's content opens: a login, a login check, or none.
 */
interface CheckLoginActionFactory {
    fun getCheckLoginAction(onLoggedInListener: OnLoggedInListener): CheckLoginAction

    /** A factory for this context and unit. */
    fun with(context: Context, unitId: String): CheckLoginActionFactory
}
