/*
 * Told which filter the feed shows after the user changes it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.filter

interface OnFilterChangedListener {
    fun onFilterChanged(filter: FeedFilter)
}
