package com.zenrovel.cashblock.domain.model.support.entity

import org.joda.time.DateTime

/**
 * A notice; the list gives no link and a single notice no id.
 */
data class NoticeData(
    val id: String? = null,
    val message: String = "",
    val linkUrl: String? = null,
    val codeId: Int = 0,
    val isBlock: Boolean = false,
    val openAt: DateTime? = null,
    val closeAt: DateTime? = null,
)
