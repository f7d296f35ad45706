/*
 * Holds the result handed to data-layer callers, where Success carries the payload as contract and
 * Failure carries status, error code and message.
 */
package com.zenrovel.cashblock.business.data.interact.basement

sealed class InteractDataResult<out T> {
    data class Success<T>(val contract: T) : InteractDataResult<T>()
    /**
     * Failure holds no T value, so being covariant lets one instance stand for any result type.
     */
    data class Failure<out T>(val status: Int, val error: String, val message: String) : InteractDataResult<T>()

    companion object {
        fun <T> postSuccess(success: T): Success<T> {
            return Success(contract = success)
        }

        fun <T> postFailure(status: Int, error: String, message: String): Failure<T> {
            return Failure(
                status = status,
                error = error,
                message = message
            )
        }
    }
}
