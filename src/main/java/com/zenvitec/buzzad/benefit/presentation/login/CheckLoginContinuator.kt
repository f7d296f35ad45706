/*
 * Skips any login check: execute logs and immediately calls the listener's onLoggedIn; the
 * factories fall back to it when no other step applies.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import com.zenvitec.lib.BuzzLog
import com.goggles.Native

class CheckLoginContinuator(private val onLoggedInListener: OnLoggedInListener) : CheckLoginAction {
    override fun execute() {
        BuzzLog.d(
            CheckLoginAction.TAG,
            Native.a("000030c285bae113ae00777cf4d7b55003b79f2d2b4b5e5d105bc82ed5be609e23b0ab7b987922ed3aacbe91a9c539a14d04168b")
        )
        onLoggedInListener.onLoggedIn()
    }
}
