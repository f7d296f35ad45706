/*
 * Asks the ad loader whether the advertising id has changed and then checks that answer against an
 * ad id kept in shared preferences. trackAdIdChange builds a 200-ad request from the feed config
 * and caller filters, and maps the loader's Boolean before emitting it. storeAdId writes the id
 * that getStoredAdId later reads, under the same key, so the check only suppresses a change after
 * a value has been stored.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.adid

import android.content.SharedPreferences
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedAdTypeUseCase
import com.goggles.Native
import io.reactivex.Single
import javax.inject.Inject

class AdIdChangeTrackService @Inject constructor(
    private val feedConfig: FeedConfig,
    private val preferences: SharedPreferences,
) {
    fun trackAdIdChange(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        adId: String,
    ): Single<Boolean> {
        // Supported ad types come from the feed config; the nullable filter arrays are passed
        // through as given.
        val adRequestConfig = AdRequestConfig.Builder()
            .count(200)
            .supportedTypes(FeedAdTypeUseCase().getFeedAdTypes(feedConfig))
            .refresh(refresh)
            .revenueTypes(revenueTypes)
            .categories(categories)
            .cpsCategories(cpsCategories)
            .build()
        return AdsLoader(feedConfig.unitId).loadIsModifiedIfa(adRequestConfig)
            .map {
                val storedAdId = getStoredAdId()
                // With nothing stored the loader's answer passes through; a stored id equal to
                // adId forces false; any other stored id keeps the loader's answer, e.g. stored
                // "x", adId "x", loader true gives false.
                if (storedAdId == null) {
                    it
                } else when (storedAdId) {
                    adId -> false
                    else -> it
                }
            }
    }

    private fun getStoredAdId(): String? {
        // Returns null when the key has never been written.
        return preferences.getString(
            Native.a("00002d3728d0e131df77209b792024832b073d8f4f59f2b5866039c501e4862b8c479312e3d06473d0fccf8d57855c46efe91c21"),
            null
        )
    }

    fun storeAdId(adId: String) {
        // apply() writes asynchronously and reports no failure.
        preferences.edit()
            .putString(
                Native.a("00002d3728d0e131df77209b792024832b073d8f4f59f2b5866039c501e4862b8c479312e3d06473d0fccf8d57855c46efe91c21"),
                adId
            )
            .apply()
    }

    companion object
}
