package com.zenrovel.cashblock.domain.model.remote.entity.item

/**
 * The feed content block: its name, the placements it loads, its list size and its widget.
 */
data class FeedContentSetting(
    val name: String = "",
    val placement: Placement = Placement(),
    val listLimitCount: Int = 20,
    val widget: Widget = Widget(),
) {
    data class Placement(
        val nativeID: String = "",
        val contentID: String = "",
    )

    data class Widget(
        val allow: Boolean = true,
        val listLimitCount: Int = 3,
    )
}
