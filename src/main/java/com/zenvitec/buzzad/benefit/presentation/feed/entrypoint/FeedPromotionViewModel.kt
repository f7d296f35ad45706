/*
 * Runs a feed promotion entry point. init stores the promotion, builds a feed navigator whose
 * entry point comes from the placement type, then fetches the base reward. Each fetch runs on the
 * io scheduler, and its result arrives on the main thread through baseRewardAmount. Any failure,
 * including a profile that is not ready, publishes 0 instead. onClick only emits on openFeed,
 * onImpressed fetches again, and clear cancels pending fetches and drops the promotion and
 * navigator. Observers must subscribe before init, because the subjects do not replay values.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class FeedPromotionViewModel @Inject constructor(
    private val feedConfig: FeedConfig,
    private val authManager: AuthManager,
    private val baseRewardUseCase: BaseRewardUseCase
) {
    /**
     * Holds every reward subscription so clear() can cancel requests still in flight.
     */
    private val disposables = CompositeDisposable()

    /**
     * A PublishSubject emits only to current subscribers, so an amount published before a view
     * subscribes is lost.
     */
    val baseRewardAmount = PublishSubject.create<Int>()
    val openFeed = PublishSubject.create<Unit>()

    var feedPromotion: FeedPromotion? = null
    var navigator: BuzzAdNavigator? = null

    /**
     * Any placement type that has no entry point mapping throws here, which makes init fail for
     * that promotion.
     */
    private fun createNavigator(placementType: PlacementType, fromUnitId: String): BuzzAdNavigator {
        val entryPointType = placementType.toEntryPointType()
            ?: throw IllegalStateException(
                Native.a("00003069ab2add7f2c176adb18bba4b62c2af821f0b390d7240e7448fbbe95448f4b86ad") + placementType
            )
        return BuzzAdFeed.createFeedNavigator(feedConfig).apply {
            this.entryPoint = EntryPoint(entryPointType, fromUnitId)
        }
    }

    /**
     * Only CAROUSEL maps, to CAROUSEL_SLIDE; every other placement type yields null.
     */
    private fun PlacementType.toEntryPointType(): EntryPoint.Type? {
        return when (this) {
            PlacementType.CAROUSEL -> EntryPoint.Type.CAROUSEL_SLIDE
            else -> null
        }
    }

    private fun loadBaseRewardAmount(): Single<Int> {
        // Skips the network call when there is no profile, userId or adId is null, or the user is
        // not registered. requestBaseReward's error branch then publishes 0.
        if (!currentUserProfile().isProfileReady()) {
            return Single.error(Throwable(Native.a("0000306ab1506e2e6b4b3aa8b04d18d06426c05fc8a34b1f8c86807f91a5acd35d62af39")))
        }

        // Only the amount field of the fetched BaseReward is passed on.
        return baseRewardUseCase.fetchFeedBaseReward(
            currentUserProfile().userId!!,
            currentUserProfile().adId,
            currentUserProfile().userDeviceId,
            feedConfig.unitId
        ).map(BaseReward::amount)
    }

    private fun publishBaseRewardAmount(amount: Int) {
        baseRewardAmount.onNext(amount)
    }

    /**
     * Declared on a nullable receiver so that a null profile simply counts as not ready.
     */
    private fun UserProfile?.isProfileReady(): Boolean {
        return this != null && this.userId != null && this.adId != null && !this.isNotRegistered
    }

    /**
     * Falls back to a profile built from Builder(null), so callers never handle null.
     */
    private fun currentUserProfile(): UserProfile {
        return authManager.getUserProfile() ?: UserProfile.Builder(null).build()
    }

    /**
     * Each call starts a new request without cancelling earlier ones, so overlapping calls can
     * each publish an amount.
     */
    private fun requestBaseReward() {
        loadBaseRewardAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                publishBaseRewardAmount(it)
            }, {
                // Errors are logged and turned into 0, so every request ends with exactly one
                // published amount.
                BuzzLog.d(Native.a("000030677aab3946d71d8740fb8b5518df9f024e4401056a903fd01eaa04f80049937716"), it)
                publishBaseRewardAmount(0)
            })
            .addTo(disposables)
    }

    /**
     * clear(), unlike dispose(), leaves the CompositeDisposable usable, so init can run again
     * later.
     */
    fun clear() {
        disposables.clear()
        navigator = null
        feedPromotion = null
    }

    /**
     * feedPromotion is assigned before createNavigator, which may throw. In that case no reward
     * request is made.
     */
    fun init(feedPromotion: FeedPromotion) {
        this.feedPromotion = feedPromotion
        navigator = createNavigator(
            feedPromotion.fromPlacementType,
            feedPromotion.fromUnitId
        )
        requestBaseReward()
    }

    /**
     * Only signals the click; whoever subscribes to openFeed decides how to open the feed.
     */
    fun onClick() {
        openFeed.onNext(Unit)
    }

    fun onImpressed() {
        requestBaseReward()
    }

    companion object
}
