/*
 * A single shared, stateless (Throwable) -> Unit that accepts any error and does nothing with it;
 * the private constructor makes instance its only object.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

internal class ErrorIgnoringFunction private constructor() : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        handleError(p1)
    }

    fun handleError(e: Throwable) {
    }

    companion object {
        val instance = ErrorIgnoringFunction()
    }
}
