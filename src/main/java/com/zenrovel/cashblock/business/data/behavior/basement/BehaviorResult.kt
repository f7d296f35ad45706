package com.zenrovel.cashblock.business.data.behavior.basement

/**
 * The outcome of one contract call: the mapped result, or the executor's failure.
 */
sealed class BehaviorResult<out T> {
    data class Success<T>(val contract: T) : BehaviorResult<T>()
    data class Failure<T>(val statusCode: Int, val errorCode: String, val message: String) : BehaviorResult<T>()

    companion object {
        fun <T> postSuccess(success: T): BehaviorResult<T> = Success(contract = success)

        fun <T> postFailure(failure: BehaviorExecutor.Failure): BehaviorResult<T> = Failure(
            statusCode = failure.statusCode,
            errorCode = failure.errorCode,
            message = failure.message,
        )
    }
}
