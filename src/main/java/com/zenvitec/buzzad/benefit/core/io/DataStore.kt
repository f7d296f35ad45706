package com.zenvitec.buzzad.benefit.core.io

/**
 * A small key-value store: strings, numbers and flags.
 */
interface DataStore {
    fun <T> get(key: String, type: Class<T>): T?

    fun set(key: String, value: Any?)

    fun delete(key: String)
}
