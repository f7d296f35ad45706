/*
 * A publisher's values; publisherID defaults to -1, the rest empty or zero.
 */
package com.zenrovel.cashblock.domain.model.publisher.entity

data class PublisherData(
    val publisherID: Int = -1,
    val publisherAAID: String = "",
    val publisherHashKey: String = "",
    val publisherMode: Int = 0,
)
