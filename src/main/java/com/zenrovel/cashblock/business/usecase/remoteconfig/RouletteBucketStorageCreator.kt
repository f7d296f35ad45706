/*
 * Builds a new RouletteBucketStorage for the given context on every invocation and keeps no state
 * of its own.
 */
package com.zenrovel.cashblock.business.usecase.remoteconfig

import android.content.Context

internal object RouletteBucketStorageCreator : (Context) -> BucketStorageFactory.RouletteBucketStorage {
    override fun invoke(context: Context): BucketStorageFactory.RouletteBucketStorage {
        return BucketStorageFactory.RouletteBucketStorage(context)
    }
}
