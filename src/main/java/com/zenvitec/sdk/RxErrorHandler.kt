/*
 * Serves as the process-wide RxJava error callback that ZenvitecSdk.delegateRxErrorHandler
 * installs, and handles each error according to its type.
 */
package com.zenvitec.sdk

import com.zenvitec.lib.BuzzLog
import com.goggles.Native

import io.reactivex.exceptions.UndeliverableException

import java.io.IOException
import java.net.SocketException

// Unwraps undeliverable errors, ignores I/O and interruption errors, forwards programming errors
// to the thread's uncaught exception handler and logs everything else.
internal object RxErrorHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // RxJava wraps errors that no subscriber could receive in UndeliverableException, so the
        // wrapped cause is what gets sorted below.
        val error = if (throwable is UndeliverableException) throwable.cause else throwable
        when (error) {
            is IOException, is SocketException -> { /* ignore */
            }
            is InterruptedException -> { /* ignore */
            }
            is NullPointerException, is IllegalArgumentException -> {
                // If the current thread has no uncaught exception handler, the safe call does
                // nothing and the error is dropped.
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                    Thread.currentThread(),
                    error
                )
            }
            is IllegalStateException -> {
                // Handled the same way as the branch above.
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                    Thread.currentThread(),
                    error
                )
            }
            else -> BuzzLog.w(
                Native.a("00003a6731d6571f4e1556ae903c5624a9e6e7ad"),
                Native.a("00003a69f7279d31529f286b210ad2357c6aaa218fb48e0e8784f902c61f2ec8e0e773d2ba68a00789bbf2e913d1adc7a48215e7"),
                error!!
            )
        }
    }
}
