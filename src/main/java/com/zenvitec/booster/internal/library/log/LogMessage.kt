package com.zenvitec.booster.internal.library.log

/**
 * Texts of the warnings that the static entry points log.
 */
internal object LogMessage {
    fun nullSDKInstance(): String = "BuzzBooster is not initialized: call BuzzBooster.init first"
}
