/*
 * Builds a new NewsADCashBucketStorage for the given context on every invocation and keeps no
 * state of its own.
 */
package com.zenrovel.cashblock.business.usecase.remoteconfig

import android.content.Context

internal object NewsADCashBucketStorageCreator : (Context) -> BucketStorageFactory.NewsADCashBucketStorage {
    override fun invoke(context: Context): BucketStorageFactory.NewsADCashBucketStorage {
        return BucketStorageFactory.NewsADCashBucketStorage(context)
    }
}
