/*
 * Error-recovery function for an RxJava chain of feed lists. An empty-response error becomes an
 * empty list, and any other error is passed on.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.Single
import io.reactivex.SingleSource

internal object EmptyResponseFallback {

    operator fun invoke(error: Throwable): SingleSource<out List<FeedListItem>> {
        val adError = AdError(error)
        BuzzLog.d(
            Native.a("00002ccd02892db1a307d0029730f434d0ea26f8594c7c4a06b2ef1c2c101e5ee1d967aa"),
            Native.a("00002ce757bb16a4a0cf207da1481e20a5a3f0328a0d021ac5d7a18ea382fc444185e569") +
                adError.adErrorType +
                Native.a("00002ce1464ad19ed0260d8ddfb97059e7ddc882") +
                adError.message,
        )

        // The AdError wrapper is used only to classify the error. The else branch re-emits the
        // original throwable, not the wrapper, so downstream handlers see the same exception.
        return if (adError.adErrorType == AdError.AdErrorType.EMPTY_RESPONSE) {
            Single.just(emptyList())
        } else {
            Single.error(error)
        }
    }
}
