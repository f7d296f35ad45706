/*
 * Turns a Throwable and its chain of causes into exception values with stack frames. of walks from
 * the outermost throwable inward and reverses both the frames and the values before returning.
 */
package com.zenvitec.booster.internal.library.sentrylight.dto

import com.google.gson.annotations.SerializedName

internal data class SentryException(
    @SerializedName("values")
    val values: List<SentryExceptionValue>,
) {
    companion object {
        fun of(throwable: Throwable?): SentryException {
            var throwable = throwable
            val throwableValues = mutableListOf<SentryExceptionValue>()
            // If A is caused by B, the loop collects [A, B], and the final reversal gives [B, A].
            // A null argument gives an empty list.
            while (throwable != null) {
                val stackTrace = throwable.stackTrace
                // A throwable without frames is left out, but its cause is still visited.
                if (stackTrace.isNullOrEmpty()) {
                    throwable = throwable.cause
                    continue
                }

                val stackTraceFrames = mutableListOf<SentryStackTraceFrame>()

                for (stackTraceElement in stackTrace) {
                    val fileName = stackTraceElement.fileName
                    val methodName = stackTraceElement.methodName
                    // StackTraceElement uses non-positive line numbers for unknown or native
                    // lines, and these become null.
                    val lineNumber = if (stackTraceElement.lineNumber > 0) stackTraceElement.lineNumber else null
                    val className = stackTraceElement.className

                    stackTraceFrames.add(SentryStackTraceFrame(fileName, className, methodName, lineNumber))
                }

                // Frames are reversed because index 0 of a stack trace is the innermost call. The
                // package may be null, so its name is read with a safe call.
                throwableValues.add(
                    SentryExceptionValue(
                        throwable.javaClass.simpleName,
                        throwable.message,
                        throwable.javaClass.getPackage()?.name,
                        SentryStackTrace(
                            frames = stackTraceFrames.reversed(),
                        ),
                    ),
                )
                throwable = throwable.cause
            }

            return SentryException(
                values = throwableValues.reversed(),
            )
        }
    }
}
