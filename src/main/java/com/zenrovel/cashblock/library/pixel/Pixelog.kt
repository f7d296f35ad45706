package com.zenrovel.cashblock.library.pixel

import android.util.Log

/**
 * The blocks' log: each line goes to the platform log under tag, prefixed with its category. The
 * message is built only when it is written.
 */
class Pixelog(private val tag: String) {

    fun info(throwable: Throwable?, cat: String, msg: () -> String) {
        Log.i(tag, "[$cat] ${msg()}", throwable)
    }

    fun info(cat: String, msg: () -> String) = info(null, cat, msg)

    fun error(throwable: Throwable?, cat: String, msg: () -> String) {
        Log.e(tag, "[$cat] ${msg()}", throwable)
    }
}
