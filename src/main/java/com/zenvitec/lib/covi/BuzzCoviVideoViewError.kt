package com.zenvitec.lib.covi

/**
 * Why a player view could not be built, for example because no ad was loaded under its key.
 */
class BuzzCoviVideoViewError(val throwable: Throwable) {
    val message: String?
        get() = throwable.message
}
