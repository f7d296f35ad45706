/*
 * Builds a new RewardContentBucketStorage for the given context on every invocation and keeps no
 * state of its own.
 */
package com.zenrovel.cashblock.business.usecase.remoteconfig

import android.content.Context

internal object RewardContentBucketStorageCreator : (Context) -> BucketStorageFactory.RewardContentBucketStorage {
    override fun invoke(context: Context): BucketStorageFactory.RewardContentBucketStorage {
        return BucketStorageFactory.RewardContentBucketStorage(context)
    }
}
