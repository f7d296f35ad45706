package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.google.gson.Gson
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfigResponse
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestContentConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestData
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The feed config of a unit on the ad server. */
internal interface FeedRemoteConfigApi {
    @GET("v1/units/{unitId}/feed-config")
    fun fetchFeedRemoteConfig(@Path("unitId") unitId: String, @Query("app_id") appId: String): Single<FeedRemoteConfigResponse>
}

/** The unit's config as the server last sent it, with the time it expires (seconds). */
internal class FeedRemoteConfigRemoteDataSource(
    private val unitId: String,
    private val appId: String,
    retrofit: Retrofit,
) : FeedRemoteConfigReadOnlyDataSource {
    private val api = retrofit.create(FeedRemoteConfigApi::class.java)

    override fun load(): Single<FeedRemoteConfigRecord> =
        api.fetchFeedRemoteConfig(unitId, appId).map { FeedRemoteConfigRecord(unitId, it.config, it.expiresAt) }
}

/** The last record kept for each unit, in the SDK's store. No record is an error. */
internal class FeedRemoteConfigLocalDataSource(private val dataStore: DataStore) : FeedRemoteConfigWritableDataSource {
    private val gson = Gson()

    override fun load(unitId: String): Single<FeedRemoteConfigRecord> = Single.fromCallable {
        val json = dataStore.get(key(unitId), String::class.java) ?: throw NoSuchElementException("No feed config kept for $unitId")
        gson.fromJson(json, FeedRemoteConfigRecord::class.java)
    }

    override fun save(unitId: String, record: FeedRemoteConfigRecord): Completable = Completable.fromAction {
        dataStore.set(key(unitId), gson.toJson(record))
    }

    private fun key(unitId: String) = "feed_remote_config_$unitId"
}

/** The config a feed runs with when none could be had: one list of ads and articles. */
internal class FeedRemoteConfigDefaultDataSource(private val unitId: String) : FeedRemoteConfigReadOnlyDataSource {
    override fun load(): Single<FeedRemoteConfigRecord> = Single.just(
        FeedRemoteConfigRecord(
            unitId,
            FeedRemoteConfig(
                autoLoadingEnabled = true,
                data = FeedRequestData(contentConfig = FeedRequestContentConfig(true), requestTarget = RequestTarget.V3_ADS.path),
            ),
        )
    )
}
