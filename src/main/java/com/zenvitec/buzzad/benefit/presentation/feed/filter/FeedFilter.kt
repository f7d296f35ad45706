/*
 * Immutable pair of a filter's type key and its label; equality compares both fields.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.filter

data class FeedFilter(
        val type: String,
        val displayText: String
)
