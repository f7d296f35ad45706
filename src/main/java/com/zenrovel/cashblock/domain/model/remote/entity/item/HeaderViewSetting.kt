package com.zenrovel.cashblock.domain.model.remote.entity.item

/**
 * The header of a block's screen: how it closes and the menus it shows.
 */
data class HeaderViewSetting(
    val closeType: CloseType = CloseType.BACK,
    val allowMenuHelp: Boolean = true,
    val allowMenuSupport: Boolean = true,
    val allowMenuMore: Boolean = true,
) {
    enum class CloseType(val value: Int) {
        BACK(0),
        CLOSE(1);

        companion object {
            fun from(value: Int): CloseType = values().find { it.value == value } ?: BACK
        }
    }
}
