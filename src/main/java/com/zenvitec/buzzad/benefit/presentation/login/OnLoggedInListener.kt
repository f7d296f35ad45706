package com.zenvitec.buzzad.benefit.presentation.login

/**
 * Called once the user may go on.
 */
fun interface OnLoggedInListener {
    fun onLoggedIn()
}
