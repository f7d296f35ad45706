/*
 * Loads video ads in two steps: loadAd fetches the ad's text and icon, and loadView builds a
 * player view with a controller for it. Both turn the public config and profile values into
 * internal params, run an injected use case as an RxJava Single, and report the single outcome to
 * a listener. A Dagger component fills the use cases when the object is built, so any load call
 * can run. Running subscriptions share one CompositeDisposable and leave it as they finish.
 */
package com.zenvitec.lib.covi

import android.content.Context
import android.view.View
import com.zenvitec.lib.covi.internal.di.DaggerBuzzCoviComponent
import com.zenvitec.lib.covi.internal.domain.model.AutoPlay
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAd
import com.zenvitec.lib.covi.internal.domain.use_case.ApplyPersistentVideoStatusUseCase
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoAdUseCase
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoViewUseCase
import com.zenvitec.lib.covi.internal.domain.use_case.UpdatePersistentVideoStatusUseCase
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kr.co.dorlaro.coviad.view.CoviAdPlayerView

class BuzzCovi {

    @Inject
    internal lateinit var loadVideoAdUseCase: LoadVideoAdUseCase

    @Inject
    internal lateinit var loadVideoViewUseCase: LoadVideoViewUseCase<Context, CoviAdPlayerView>

    @Inject
    internal lateinit var updatePersistentVideoStatusUseCase: UpdatePersistentVideoStatusUseCase

    @Inject
    internal lateinit var applyPersistentVideoStatusUseCase: ApplyPersistentVideoStatusUseCase

    /**
     * Holds only subscriptions still in progress; subscribeWhileRunning adds each one and removes
     * it once it ends.
     */
    private val disposables = CompositeDisposable()

    init {
        // Must run before any use case is read, since a lateinit field throws
        // UninitializedPropertyAccessException until injection sets it.
        DaggerBuzzCoviComponent.create().inject(this)
    }

    fun loadAd(
        videoAdKey: String,
        config: BuzzCoviConfig,
        profile: BuzzCoviProfile,
        listener: BuzzCoviAdLoadListener,
    ) {
        // The when blocks map each public enum constant one to one and are exhaustive, so a new
        // constant needs a branch here. If no result arrives within 3 seconds, timeout fails the
        // Single with a TimeoutException, which reaches the listener wrapped in
        // BuzzCoviVideoAdError.
        loadVideoAdUseCase.execute(
            LoadVideoAdParams(
                videoAdKey,
                profile.adId,
                profile.age,
                when(profile.gender) {
                    BuzzCoviProfile.Gender.MALE -> LoadVideoAdParams.Gender.MALE
                    BuzzCoviProfile.Gender.FEMALE -> LoadVideoAdParams.Gender.FEMALE
                },
                when (config.autoPlay) {
                    BuzzCoviConfig.AutoPlay.ENABLED -> AutoPlay.ENABLED
                    BuzzCoviConfig.AutoPlay.DISABLED -> AutoPlay.DISABLED
                    BuzzCoviConfig.AutoPlay.ON_WIFI -> AutoPlay.ON_WIFI
                },
                config.pcode,
                config.category,
            )
        ).timeout(3, TimeUnit.SECONDS)
            .subscribeWhileRunning(
                { videoAd ->
                    listener.onLoaded(
                        buildBuzzCoviVideoAd(videoAd, config)
                    )
                },
                { throwable ->
                    listener.onError(
                        BuzzCoviVideoAdError(throwable)
                    )
                }
            )
    }

    /**
     * Keeps the subscription in disposables only while it runs, so finished loads do not pile up
     * there. A load that ends during subscribe is never added.
     */
    private fun <T : Any> Single<T>.subscribeWhileRunning(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
        // Declared before subscribe so the doFinally lambda can capture it. If the Single ends
        // during subscribe, it is still null when doFinally runs, so the delete is skipped.
        var disposable: Disposable? = null
        val subscription = doFinally { disposable?.let { disposables.delete(it) } }
            .subscribe({ onSuccess(it) }, { onError(it) })
        disposable = subscription
        // A Single that ended synchronously is already disposed here, and nothing would ever
        // remove it, so it is not added.
        if (!subscription.isDisposed) disposables.add(subscription)
    }

    /**
     * Copies the ad's display fields and takes autoPlay from the caller's config, not from the
     * VideoAd.
     */
    private fun buildBuzzCoviVideoAd(videoAd: VideoAd, config: BuzzCoviConfig): BuzzCoviVideoAd {
        return BuzzCoviVideoAd(
            videoAd.title,
            videoAd.description,
            videoAd.cta,
            videoAd.iconUrl,
            config.autoPlay,
        )
    }

    fun loadView(
        context: Context,
        videoAdKey: String,
        autoPlay: BuzzCoviConfig.AutoPlay,
        loadListener: BuzzCoviViewLoadListener,
        videoAdEventListener: BuzzCoviVideoAdEventListener,
        wifiStateChecker: BuzzCoviWifiStateChecker,
    ) {
        // The caller's event listener is wrapped in VideoAdMapper with this instance and the key,
        // and the Wi-Fi checker in WifiStateProvider. Unlike loadAd, no timeout applies. On
        // success the pair is destructured, and the controller is wrapped with the same key and
        // the apply use case.
        loadVideoViewUseCase.execute(
            LoadVideoViewParams(
                adGroupId = videoAdKey,
                autoPlay = when (autoPlay) {
                    BuzzCoviConfig.AutoPlay.ENABLED -> AutoPlay.ENABLED
                    BuzzCoviConfig.AutoPlay.DISABLED -> AutoPlay.DISABLED
                    BuzzCoviConfig.AutoPlay.ON_WIFI -> AutoPlay.ON_WIFI
                },
                context = context,
                videoAdEventListener = VideoAdMapper(this@BuzzCovi, videoAdKey, videoAdEventListener),
                wifiStateProvider = WifiStateProvider(wifiStateChecker),
            )
        ).subscribeWhileRunning(
            { (playerView, videoController) ->
                loadListener.onLoaded(
                    playerView,
                    BuzzCoviVideoController(
                        videoAdKey,
                        videoController,
                        applyPersistentVideoStatusUseCase,
                    )
                )
            },
            { throwable ->
                loadListener.onError(BuzzCoviVideoViewError(throwable))
            }
        )
    }

    /**
     * Each loadAd call gets exactly one of these callbacks, because the Single ends either in
     * success or in error.
     */
    interface BuzzCoviAdLoadListener {
        fun onLoaded(
            videoAd: BuzzCoviVideoAd,
        )

        fun onError(
            videoAdError: BuzzCoviVideoAdError,
        )
    }

    /**
     * The controller passed to onLoaded drives the view passed with it, and each loadView call
     * gets one callback.
     */
    interface BuzzCoviViewLoadListener {
        fun onLoaded(
            videoView: View,
            videoController: BuzzCoviVideoController,
        )

        fun onError(
            videoAdError: BuzzCoviVideoViewError,
        )
    }

    companion object
}
