/*
 * A popup notice with its title, link, image and how often it shows, ONCE unless given.
 */
package com.zenrovel.cashblock.domain.model.support.entity

data class PopupNoticeData(
    val id: String = "",
    val title: String = "",
    val linkMessage: String = "",
    val linkUrl: String = "",
    val imageUrl: String = "",
    val displayType: PopupDisplayType = PopupDisplayType.ONCE,
)
