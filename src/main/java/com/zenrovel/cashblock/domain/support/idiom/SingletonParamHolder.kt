package com.zenrovel.cashblock.domain.support.idiom

/**
 * Holds the one instance of T, made by creator from the parameter of the first call.
 */
open class SingletonParamHolder<T, P>(private val creator: (P) -> T) {
    @Volatile
    private var holder: T? = null

    fun create(param: P): T =
        holder ?: synchronized(this) {
            holder ?: creator(param).also { holder = it }
        }
}
