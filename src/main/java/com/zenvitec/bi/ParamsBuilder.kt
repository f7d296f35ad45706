package com.zenvitec.bi

/**
 * The library version and the fields that every batch sent to the events server carries.
 */
interface ParamsBuilder {
    val version: String

    fun build(): Map<String, Any>
}
