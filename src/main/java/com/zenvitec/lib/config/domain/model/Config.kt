/*
 * Holds a string map and returns the value for a key, or null if the key is absent.
 */
package com.zenvitec.lib.config.domain.model

class Config(
    private val entities: Map<String, String>
) {
    fun getValue(key: String): String? {
        return entities[key]
    }
}
