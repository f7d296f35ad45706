/*
 * Declares the one-method contract every login-check step implements, plus the log tag they all
 * share.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import com.goggles.Native

interface CheckLoginAction {
    companion object {
        @JvmField
        val TAG = Native.a("000030bc7e66f633e5aba0521f416bd6c30ff54cb8a25e6bfe09e2026f226554118abe74")
    }
    fun execute()
}
