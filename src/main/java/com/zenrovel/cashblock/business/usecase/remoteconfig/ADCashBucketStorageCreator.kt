/*
 * Builds a new ADCashBucketStorage for the given context on every invocation and keeps no state of
 * its own.
 */
package com.zenrovel.cashblock.business.usecase.remoteconfig

import android.content.Context

internal object ADCashBucketStorageCreator : (Context) -> BucketStorageFactory.ADCashBucketStorage {
    override fun invoke(context: Context): BucketStorageFactory.ADCashBucketStorage {
        return BucketStorageFactory.ADCashBucketStorage(context)
    }
}
