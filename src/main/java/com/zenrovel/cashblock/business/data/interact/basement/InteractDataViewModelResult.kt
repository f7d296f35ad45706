/*
 * Describes the states a view model can expose for a data request: in progress, completed with a
 * non-null result, or an error with status, code and message. The companion builds each state, and
 * postError copies a data-layer Failure field by field.
 */
package com.zenrovel.cashblock.business.data.interact.basement

import android.content.Context

import com.goggles.Native

sealed class InteractDataViewModelResult<out T> {
    /**
     * A single object typed as Nothing, so it fits wherever any T is expected.
     */
    object InProgress : InteractDataViewModelResult<Nothing>()
    /**
     * T is bounded by Any, so a completed result can never be null.
     */
    data class Complete<T : Any>(val result: T) : InteractDataViewModelResult<T>()
    data class Error<T>(val status: Int, val error: String, val message: String) : InteractDataViewModelResult<T>()


    companion object {
        fun postInProgress(): InProgress = InProgress

        fun <T : Any> postComplete(result: T): Complete<T> = Complete(result = result)

        fun <T, R> postError(error: InteractDataResult.Failure<R>): Error<T> = Error(
            status = error.status,
            error = error.error,
            message = error.message
        )

        /**
         * Unlike postError, this sets status to 0 and takes error and message from Native.a rather
         * than from the given failure.
         */
        fun <T, R> postSessionError(context: Context, error: InteractDataResult.Failure<R>): Error<T> = Error(
            status = 0,
            error = Native.a("000019df8ea67e134f30c19e6ba0c529807b9d410147d5ca45b08e2ad03a394fb8ae2141"),
            message = Native.a("0000183d9d7927d9a866b4856fef8a6fda01d1a1fb4b7054c2fefa099e8610fe7b6221af40b96ef7499aa2d18dbdf749c45afdc58e6a121b7ff280e84ba6a2aa4f18643ba9e42e85c0eaa2c6617f4cfa185721f556486a80c3a1de09a946d5344f91dbeef0ad6df0f8219072980bf9fd21d849ee5bc45a47e16e904414b2e7a3b3d682a4be217091d05f40db609f78b4276ad9eb")
        )
    }
}
