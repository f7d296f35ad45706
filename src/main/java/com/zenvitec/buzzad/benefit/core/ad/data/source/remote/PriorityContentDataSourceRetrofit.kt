/*
 * Builds the request body for fetching priority content and hands it to the Retrofit API. The app
 * id and user profile values are read from the shared BuzzAdBenefitBase singleton on each call, so
 * the core must be set up before this runs. The feed-derived arguments are then merged in, and the
 * API's Single is returned as is.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.data.source.PriorityContentDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import com.zenvitec.buzzad.benefit.core.network.PriorityContentApi
import com.goggles.Native
import io.reactivex.Single
import javax.inject.Inject

class PriorityContentDataSourceRetrofit @Inject constructor(
    private val priorityContentApi: PriorityContentApi,
) : PriorityContentDataSource {
    override fun requestPriorityContent(
        feedUnitId: String,
        cursor: String?,
        entryType: String,
        clickEvent: String?,
    ): Single<PriorityContentResponse> {
        // The app id and feed unit id are converted with toLong, so a value that is not numeric
        // throws NumberFormatException here, before any request is made.
        val appId = BuzzAdBenefitBase.getInstance().core.appId
        val userDeviceId = BuzzAdBenefitBase.getInstance().core.userProfile.userDeviceId
        val adId = BuzzAdBenefitBase.getInstance().core.userProfile.adId
        // With no user id in the profile, a fixed fallback is sent; a device id that the profile
        // lacks stays null and is left out of the body.
        val userId = BuzzAdBenefitBase.getInstance().core.userProfile.userId ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")

        // The values are typed Any? so numbers, strings and a possibly null device id can share
        // one map.
        val map = mutableMapOf<String, Any?>(
            Native.a("000029b33629bc45d500fc61d82e8b06865381b9") to appId.toLong(),
            Native.a("00002a288fe5169557dc7e006f34bb972643f69d") to feedUnitId.toLong(),
            Native.a("000029ccbc7ad3cf5e5bd25d891ce0707e225f3a") to userDeviceId,
            Native.a("000029b2f274cc46f7d9d69f4f4709712bf4a98f") to adId.toString(),
            Native.a("00002a16e88fb478d5edad4e64f04f033c80022fd9c83bfbf0cefa1168c094e79ed98577") to userId,
            Native.a("00002a2932651c415c101b3b5de3649985deb8ef") to entryType.toString(),
        )
        // The cursor and click event are added only when they are non-null, so the key is missing
        // from the body rather than sent with a null value.
        cursor?.let { map[Native.a("00002a2a1bd0f15a1e3c7c5ee46d9d85095692fb")] = it }
        clickEvent?.let { map[Native.a("00002a2badedb18f7d21c8fc87c06509cb97f913")] = it }

        // Nothing is sent until the returned Single is subscribed to.
        return priorityContentApi.requestPriorityContent(map)
    }
}
