/*
 * Runs one native ad slot. bind fetches the ad for a key from the pool and binds it on the main
 * thread. When the view reports it is ready for the next ad, auto-refresh decides whether a
 * replacement is fetched, and that replacement re-enters bindNativeAd, so refreshes chain one
 * after another. One shared adapter relays the raw ad's events as the current NativeAd2, and every
 * listener callback is posted to the main looper.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import android.os.Handler
import android.os.Looper

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2EventListener
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2StateChangedListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

internal class NativeAd2ViewModel {
    companion object

    /**
     * Tracks the first fetch and each refresh so dispose can cancel them; each refresh removes its
     * own entry when it terminates.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * These are plain lists that allow duplicates, so a listener added twice is called twice per
     * event.
     */
    private val eventListeners = ArrayList<NativeAd2EventListener>()
    private val stateChangedListeners = ArrayList<NativeAd2StateChangedListener>()

    /**
     * The wrapper reported to event listeners; while it is null, relayed events are dropped.
     */
    private var currentNativeAd: NativeAd2? = null

    fun addNativeAd2EventListener(nativeAd2EventListener: NativeAd2EventListener) {
        eventListeners.add(nativeAd2EventListener)
    }

    fun addNativeAd2StateChangedListener(nativeAd2StateChangedListener: NativeAd2StateChangedListener) {
        stateChangedListeners.add(nativeAd2StateChangedListener)
    }

    /**
     * One instance is registered on whichever ad is attached, so detachNativeAd can remove it by
     * identity. Each callback ignores its nativeAd argument and reads currentNativeAd only when
     * the posted block runs, so an event raised just before a swap is reported against the newer
     * wrapper.
     */
    private val nativeAdEventListenerAdapter = object : NativeAdEventListener {
        override fun onClicked(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                currentNativeAd?.let { nativeAd2 ->
                    eventListeners.forEach { it.onClicked(nativeAd2) }
                }
            }
        }

        override fun onImpressed(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                currentNativeAd?.let { nativeAd2 ->
                    eventListeners.forEach { it.onImpressed(nativeAd2) }
                }
            }
        }

        override fun onParticipated(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                currentNativeAd?.let { nativeAd2 ->
                    eventListeners.forEach { it.onParticipated(nativeAd2) }
                }
            }
        }

        override fun onRewardRequested(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                currentNativeAd?.let { nativeAd2 ->
                    eventListeners.forEach { it.onRewardRequested(nativeAd2) }
                }
            }
        }

        // A null result becomes RewardResult.UNKNOWN_ERROR, so listeners always receive a non-null
        // result.
        override fun onRewarded(nativeAd: NativeAd, rewardResult: RewardResult?) {
            Handler(Looper.getMainLooper()).post {
                currentNativeAd?.let { nativeAd2 ->
                    eventListeners.forEach { it.onRewarded(nativeAd2, rewardResult ?: RewardResult.UNKNOWN_ERROR) }
                }
            }
        }
    }


    /**
     * Removes the adapter so the old ad's later events stop reaching listeners; the old ad itself
     * is not disposed here.
     */
    private fun detachNativeAd() {
        currentNativeAd?.nativeAd?.removeNativeAdEventListener(nativeAdEventListenerAdapter)
        currentNativeAd = null

    }

    /**
     * currentNativeAd is set before the adapter is added, so any event the new ad raises finds the
     * new wrapper.
     */
    private fun attachNativeAd(nativeAd2ViewComponents: NativeAd2ViewComponents, nativeAd: NativeAd): NativeAd2 {
        val nativeAd2 = NativeAd2(nativeAd)
        currentNativeAd = nativeAd2
        nativeAd.addNativeAdEventListener(nativeAdEventListenerAdapter)
        nativeAd2ViewComponents.bindNativeAd(nativeAd)

        return nativeAd2
    }

    /**
     * Handles both the first ad and every refreshed one. unbindView finds the old ad through
     * currentNativeAd, so it must run before detachNativeAd clears that field.
     */
    internal fun bindNativeAd(pool: NativeAd2PoolInternal, adKey: Int, nativeAd: NativeAd, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        unbindView(nativeAd2ViewComponents)
        detachNativeAd()
        val nativeAd2 = attachNativeAd(nativeAd2ViewComponents, nativeAd)

        // Each bind installs a new listener object with its own refreshRequested flag, so a single
        // listener starts at most one refresh.
        nativeAd2ViewComponents.nativeAd2View.setNativeAd2ViewEventListener(object : NativeAd2ViewEventListener {
            private var refreshRequested = false

            override fun readyForLoadNextAd() {
                if (refreshRequested) {
                    return
                }

                // This is set before subscribing, so repeated readiness callbacks cannot start
                // parallel refreshes.
                refreshRequested = true
                // The variable is declared first so doFinally can remove this exact subscription
                // from disposables.
                var refreshDisposable: Disposable? = null
                refreshDisposable = (
                    pool.isAutoRefreshEnabled
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMapMaybe {
                            // With auto-refresh on, a request is announced and a new ad is fetched
                            // for the same adKey.
                            if (it) {
                                notifyRequested()

                                return@flatMapMaybe pool.refreshNativeAd(adKey).toMaybe()
                            }

                            // With auto-refresh off, this empty Maybe completes with no value and
                            // ends in the completion branch, which reports onComplete.
                            return@flatMapMaybe Maybe.create { emitter ->
                                emitter.onComplete()
                            }
                        }
                        .doFinally { refreshDisposable?.let { disposables.remove(it) } }
                        .subscribe (
                            {
                                bindNativeAd(pool, adKey, it, nativeAd2ViewComponents)
                            },
                            {
                                // A failed refresh is logged but reported as completion, not as an
                                // error.
                                AdError(it).apply {
                                    BuzzLog.e(
                                        Native.a("00002d1ebd67012c007ae28ff17a0be22c60b5adc0c79d197e745224cb3dd6e19037dc57"),
                                        Native.a("00002d2176cdab098ced8cdb21f1debda7cf667bf762316b9e74092071297f84c2227677889d9666178ec775e3dfb019fff6d9b4d70dee7a58a49235ffc375de63d34bb1") + adErrorType.name
                                    )
                                }

                                notifyCompleted()
                            },
                            {
                                BuzzLog.d(
                                    Native.a("00002d1ebd67012c007ae28ff17a0be22c60b5adc0c79d197e745224cb3dd6e19037dc57"),
                                    Native.a("00002d1f956da71777b1b88581460e799b1a51f53c1a64476d6ea74067314630d64ad3d09a080307609623a8e45ef7591c20e369")
                                )
                                notifyCompleted()
                            }
                        )
                )
                disposables.add(refreshDisposable)
            }
        })

        notifyNext(nativeAd2)
    }

    /**
     * This is the entry point: it announces a request, then binds the pooled ad. A failure of this
     * first fetch is the only path that reaches notifyError.
     */
    fun bind(pool: NativeAd2PoolInternal, adKey: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        notifyRequested()

        disposables.add(
            pool.getNativeAd(adKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { bindNativeAd(pool, adKey, it, nativeAd2ViewComponents) },
                    {
                        AdError(it).apply {
                            BuzzLog.e(
                                Native.a("00002d1ebd67012c007ae28ff17a0be22c60b5adc0c79d197e745224cb3dd6e19037dc57"),
                                Native.a("00002d28d37b8f6736821161f8e91fe0424582c4363ce47ef88a3fd86466fec4dd0afade3e6577d5ab455fcf915a6d47ff0699c3ed7d050b30af28e32bf738ea17790cf6") + adErrorType.name
                            )
                            notifyError(this)
                        }
                    }
                )
        )
    }

    /**
     * Disposes the shown ad, cancels pending fetches and drops all listeners. A disposed
     * CompositeDisposable immediately disposes anything added later, so a bind after this is
     * cancelled at once.
     */
    fun dispose() {
        currentNativeAd?.nativeAd?.dispose()
        disposables.dispose()

        eventListeners.clear()
        stateChangedListeners.clear()
    }

    fun removeNativeAd2EventListener(nativeAd2EventListener: NativeAd2EventListener) {
        eventListeners.remove(nativeAd2EventListener)
    }

    fun removeNativeAd2StateChangedListener(nativeAd2StateChangedListener: NativeAd2StateChangedListener) {
        stateChangedListeners.remove(nativeAd2StateChangedListener)
    }

    /**
     * Does nothing when no ad is current, as on the first bind.
     */
    internal fun unbindView(nativeAd2ViewComponents: NativeAd2ViewComponents) {
        currentNativeAd?.nativeAd?.let { nativeAd ->
            nativeAd2ViewComponents.unbindNativeAd(nativeAd)
        }
    }

    /**
     * Each notify method logs and then posts to the main looper, so listeners run on the UI thread
     * after the current call returns, in the order the notifies were made.
     */
    internal fun notifyRequested() {
        BuzzLog.d(
            Native.a("00002d1ebd67012c007ae28ff17a0be22c60b5adc0c79d197e745224cb3dd6e19037dc57"),
            Native.a("00002d2914f21b227da33c9f4b8cfb81e4eacb007de628ffb6c2b4f65f8d32dc8296748b05f719ef6877b6befa9a02e3fa71b40c858190e8cc37d7c269a9bf67fabcf018")
        )
        Handler(Looper.getMainLooper()).post {
            stateChangedListeners.forEach {
                it.onRequested()
            }
        }
    }

    /**
     * Called only after the view is bound, so onNext follows a completed attach.
     */
    private fun notifyNext(nativeAd2: NativeAd2) {
        BuzzLog.d(
            Native.a("00002d1ebd67012c007ae28ff17a0be22c60b5adc0c79d197e745224cb3dd6e19037dc57"),
            Native.a("00002d2514f21b227da33c9f4b8cfb81e4eacb007de628ffb6c2b4f65f8d32dc8296748b8965f74690597946efaccd2b1b095cd2399c1fa277dd3d2e70c89133cc627a05")
        )
        Handler(Looper.getMainLooper()).post {
            stateChangedListeners.forEach {
                it.onNext(nativeAd2)
            }
        }
    }

    internal fun notifyCompleted() {
        BuzzLog.d(
            Native.a("00002d1ebd67012c007ae28ff17a0be22c60b5adc0c79d197e745224cb3dd6e19037dc57"),
            Native.a("00002d2314f21b227da33c9f4b8cfb81e4eacb007de628ffb6c2b4f65f8d32dc8296748b30d63d34cfa609778559233bdeaf891bd5657d11dfdbdbb5b55ea7b50bf1020b")
        )
        Handler(Looper.getMainLooper()).post {
            stateChangedListeners.forEach {
                it.onComplete()
            }
        }
    }

    private fun notifyError(adError: AdError) {
        BuzzLog.e(
            Native.a("00002d1ebd67012c007ae28ff17a0be22c60b5adc0c79d197e745224cb3dd6e19037dc57"),
            Native.a("00002d2414f21b227da33c9f4b8cfb81e4eacb007de628ffb6c2b4f65f8d32dc8296748bcafbaef81916053e366c526fb5e870a815b5376c20f8b207ec76ed48e4cecc7a") + adError.adErrorType.name + ")"
        )
        Handler(Looper.getMainLooper()).post {
            stateChangedListeners.forEach {
                it.onError(adError)
            }
        }
    }
}
