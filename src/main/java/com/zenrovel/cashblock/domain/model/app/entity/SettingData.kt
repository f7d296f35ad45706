/*
 * Holds a settings snapshot as a JSON object paired with a Long update time; both have defaults,
 * so it can be built with no arguments.
 */
package com.zenrovel.cashblock.domain.model.app.entity

import com.goggles.Native

import org.json.JSONObject

data class SettingData (
    val updateDateTime: Long = 0L,
    val settings: JSONObject? = null
) {
    /**
     * Writes Native.a labels around the two fields; settings prints through JSONObject's own text,
     * or null when absent.
     */
    override fun toString(): String = StringBuilder(Native.a("00001b1ae1b2098010bdc132b6270cee33e6743f38aa6a8dbd840bd42bee2313b8f58368")).apply {
        append(updateDateTime)
        append(Native.a("00001b1b21791d0d576caab2fc842d54cb6c19f6"))
        append(settings)
        append(')')
    }.toString()
}
