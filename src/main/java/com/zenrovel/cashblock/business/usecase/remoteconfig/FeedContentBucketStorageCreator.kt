/*
 * Builds a new FeedContentBucketStorage for the given context on every invocation and keeps no
 * state of its own.
 */
package com.zenrovel.cashblock.business.usecase.remoteconfig

import android.content.Context

internal object FeedContentBucketStorageCreator : (Context) -> BucketStorageFactory.FeedContentBucketStorage {
    override fun invoke(context: Context): BucketStorageFactory.FeedContentBucketStorage {
        return BucketStorageFactory.FeedContentBucketStorage(context)
    }
}
