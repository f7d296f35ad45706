/*
 * Immutable value for one news item, with every field held as a String.
 */
package com.zenrovel.cashblock.domain.model.news.entity

import com.goggles.Native

/**
 * Each default comes from the same Native.a call and argument, so any fields left out share one
 * value; pubDate stays unparsed text with no date check.
 */
data class NewsMainData(
    val rcID: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val title: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val description: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val content: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val image: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val link: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val icon: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val category: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val author: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val pubDate: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
)
