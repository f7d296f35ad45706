/*
 * Result of a cache read: either the stored config record or the error that prevented reading it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord

internal sealed class CacheResponse {
    data class Success(val record: FeedRemoteConfigRecord) : CacheResponse()
    data class Error(val t: Throwable) : CacheResponse()
}
