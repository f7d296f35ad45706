/*
 * Builds a new CashBoxBucketStorage for the given context on every invocation and keeps no state.
 */
package com.zenrovel.cashblock.business.usecase.remoteconfig

import android.content.Context

internal object CashBoxBucketStorageCreator : (Context) -> BucketStorageFactory.CashBoxBucketStorage {
    override fun invoke(context: Context): BucketStorageFactory.CashBoxBucketStorage {
        return BucketStorageFactory.CashBoxBucketStorage(context)
    }
}
