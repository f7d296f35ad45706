/*
 * Builds a new OfferwallBucketStorage for the given context on every invocation and keeps no state
 * of its own.
 */
package com.zenrovel.cashblock.business.usecase.remoteconfig

import android.content.Context

internal object OfferwallBucketStorageCreator : (Context) -> BucketStorageFactory.OfferwallBucketStorage {
    override fun invoke(context: Context): BucketStorageFactory.OfferwallBucketStorage {
        return BucketStorageFactory.OfferwallBucketStorage(context)
    }
}
