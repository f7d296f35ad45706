/*
 * Loads and saves a feed config record by unit id; the local source keeps it as JSON and fails
 * load when none is kept.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import io.reactivex.Completable
import io.reactivex.Single

internal interface FeedRemoteConfigWritableDataSource {
    fun load(unitId: String): Single<FeedRemoteConfigRecord>

    fun save(unitId: String, record: FeedRemoteConfigRecord): Completable
}
