/*
 * Holds the app key and an optional unit id, null by default.
 */
package com.zenvitec.booster.external

data class BuzzBoosterConfig(
    val appKey: String,
    val unitId: String? = null
)
