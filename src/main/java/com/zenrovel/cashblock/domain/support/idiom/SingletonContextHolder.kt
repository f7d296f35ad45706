package com.zenrovel.cashblock.domain.support.idiom

import android.content.Context

/**
 * Holds the one instance of T, made by creator from the application context on the first call.
 */
open class SingletonContextHolder<T>(private val creator: (Context) -> T) {
    @Volatile
    private var holder: T? = null

    fun instance(context: Context): T =
        holder ?: synchronized(this) {
            holder ?: creator(context.applicationContext ?: context).also { holder = it }
        }
}
