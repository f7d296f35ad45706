/*
 * Requests a unit's ads from the ad server and turns the answer into Ad models. request checks the
 * core, builds the query from app, device and user data plus the AdRequestConfig, and maps every
 * failure to an AdError. load then parses each ad's creative, lets the creative supplement service
 * complete it and hands the list over on the main thread, while loadTotalReward and
 * loadIsModifiedIfa each read one value from the same answer.
 */
package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.CreativeBannerSdk
import com.zenvitec.buzzad.benefit.core.models.CreativeDirectVideo
import com.zenvitec.buzzad.benefit.core.models.CreativeHtml
import com.zenvitec.buzzad.benefit.core.models.CreativeVastVideo
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.network.AdResponse
import com.zenvitec.buzzad.benefit.core.network.AdServiceApi
import com.zenvitec.buzzad.benefit.core.network.AdsResponse
import com.zenvitec.buzzad.benefit.core.network.ParamsBuilder
import com.zenvitec.buzzad.benefit.core.network.ParamsBuilder.Key
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads a unit's ads for the current user from the ad server.
 */
class AdsLoader(private val unitId: String) {
    /**
     * For each load one of the two methods is called, unless the returned Disposable is disposed
     * first.
     */
    interface OnAdsLoadedListener {
        fun onAdsLoaded(ads: Collection<Ad>)

        fun onError(error: AdError)
    }

    /**
     * The listener hears on the main thread; a failure arrives as an [AdError]. Each ad's creative is completed first
     * (a video SDK's video); an ad whose creative is refused or fails to load is left out.
     */
    @JvmOverloads
    fun load(listener: OnAdsLoadedListener, config: AdRequestConfig, requestTarget: RequestTarget = RequestTarget.V3_ADS): Disposable =
        request(config, requestTarget)
            .flatMap { response -> Observable.fromIterable(response.ads.orEmpty()).concatMapEager { it.toAd().supplemented() }.toList() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onAdsLoaded(it) }, { listener.onError(it as? AdError ?: AdError(it)) })

    /** The reward the unit's ads offer in all. */
    fun loadTotalReward(config: AdRequestConfig): Single<Int> =
        request(config, RequestTarget.V3_ADS).map { response -> response.totalReward ?: response.ads.orEmpty().sumOf { it.reward ?: 0 } }

    /** Whether the server saw another advertising id for this user than before. */
    fun loadIsModifiedIfa(config: AdRequestConfig): Single<Boolean> =
        request(config, RequestTarget.V3_ADS).map { it.isIfaModified ?: false }

    private fun request(config: AdRequestConfig, requestTarget: RequestTarget): Single<AdsResponse> {
        val core = BuzzAdBenefitBase.getInstance().core
        // isInitialized is checked first because authManager is lateinit; with no session key the
        // call fails at once with NOT_INITIALIZED and sends nothing.
        if (!core.isInitialized || !core.authManager.hasSession()) {
            return Single.error(AdError(AdError.AdErrorType.NOT_INITIALIZED))
        }
        // Revenue types and CPS categories are added only when set, e.g. [CPC, CPS] is sent as
        // revenue_types=CPC,CPS; refresh is always sent.
        val params = ParamsBuilder(core.applicationContext)
            .add(Key.AppId, core.appId)
            .add(Key.UnitId, unitId)
            .add(Key.OsVersion)
            .add(Key.SdkVersion)
            .add(Key.Locale)
            .add(Key.DeviceName)
            .add(Key.Types, config.supportedTypes?.joinToString(","))
            .add(Key.Size, config.count?.toString())
            .categories(config.categories?.joinToString(","))
            .userProfile(core.userProfile)
            .compact()
            .build() + listOfNotNull(
                config.revenueTypes?.let { "revenue_types" to it.joinToString(",") },
                config.cpsCategories?.let { "cps_categories" to it.joinToString(",") },
                "refresh" to config.refresh.toString(),
            )
        // The call runs on the io scheduler; an HTTP, parse or network error becomes an AdError of
        // the matching type.
        return core.retrofit.create(AdServiceApi::class.java)
            .requestAds(requestTarget.path, params)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { error: Throwable -> Single.error(AdError(error)) }
    }

    /**
     * An ad without a creative passes unchanged. One whose supplement fails gives an empty stream,
     * so it drops out instead of failing the whole list, and concatMapEager keeps the server's
     * order.
     */
    private fun Ad.supplemented(): Observable<Ad> = creative?.let { creative ->
        BuzzAdBenefitBase.getInstance().benefitBaseComponent.creativeSupplementService().update(creative)
            .map { copy(creative = it) }.toObservable().onErrorResumeNext(Observable.empty())
    } ?: Observable.just(this)

    /**
     * A missing reward becomes 0 and missing URL lists become empty.
     */
    private fun AdResponse.toAd() = Ad(
        id = id,
        title = title,
        description = description,
        iconUrl = iconUrl,
        clickUrl = clickUrl,
        reward = reward ?: 0,
        revenueType = revenueType,
        impressionUrls = impressionUrls.orEmpty(),
        clickBeacons = clickBeacons.orEmpty(),
        payload = payload,
        creative = creative?.toCreative(),
        product = product,
    )

    /** The creative of the type the server names; an unknown type gives none. */
    private fun JsonObject.toCreative(): Creative? {
        // A missing or non-primitive type field, or a name that no Creative.Type has, gives an ad
        // without a creative.
        val typeName = get("type")?.takeIf { it.isJsonPrimitive }?.asString
        val type = Creative.Type.values().firstOrNull { it.name == typeName } ?: return null
        // IMAGE is parsed as the plain Creative class; the other types each have their own
        // subclass.
        val creativeClass = when (type) {
            Creative.Type.IMAGE -> Creative::class.java
            Creative.Type.VIDEO -> CreativeDirectVideo::class.java
            Creative.Type.VAST -> CreativeVastVideo::class.java
            Creative.Type.VIDEO_SDK_COVI -> CreativeVideoSdkCovi::class.java
            Creative.Type.BANNER_SDK -> CreativeBannerSdk::class.java
            Creative.Type.HTML -> CreativeHtml::class.java
        }
        // The type is set from the enum found above, whatever Gson read into that field.
        return gson.fromJson(this, creativeClass).also { it.type = type }
    }

    private companion object {
        val gson = Gson()
    }
}
