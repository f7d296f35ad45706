/*
 * Immutable default settings for reward content: a list limit, an outside-browser flag and a
 * nested widget with its own, smaller limit.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

import com.goggles.Native

internal data class RewardContentSetting(
    val name: String = Native.a("00001c163ccc643917e3559c9b7acf0f0ebd190e20bdf9ee1701f9b13c20150212dbe267"),
    val contentType: String = Native.a("00001c170f6bb68dcaccc358a741716e7416bae7"),
    val listLimitCount: Int = 20,
    val allowOutBrowser: Boolean = true,
    val widget: Widget = Widget()
) {
    /**
     * The widget's limit of 3 is kept apart from the outer list limit of 20.
     */
    data class Widget(
        val allow: Boolean = true,
        val listLimitCount: Int = 3
    )
}
