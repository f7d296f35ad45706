/*
 * Callbacks for login, logout, session readiness and failure, with a type that sorts why it
 * failed.
 */
package com.zenvitec.sdk

/**
 * Hears how [ZenvitecSdk.setUserProfile] went.
 */
interface ZenvitecSetUserProfileListener {
    enum class ErrorType { NOT_INITIALIZED, INVALID_USER_ID, SESSION_FAILED }

    fun loggedIn()

    fun loggedOut()

    fun onSessionReady()

    fun onFailure(errorType: ErrorType)
}
