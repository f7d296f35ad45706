/*
 * Supplies the feed's SdkFeedGame, picking on each read of buzzRoulette between an adapter over
 * BuzzRoulette and an inert fallback. The choice rests on whether the roulette classes can be
 * loaded at runtime. When they can, each call goes to BuzzRoulette's static methods, and this
 * module's listener and config types are converted into the roulette library's own types. When
 * they cannot, the fallback reports false for every flag, emits false from launch and fails its
 * notification count. It also leaves init, start and every setter empty. Nothing is stored here,
 * so each read repeats the class check and builds a new object.
 */
package com.zenvitec.buzzad.benefit.interactor

import android.app.Activity
import android.app.Application
import android.content.Context
import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.presentation.feed.game.FeedGameStartListener
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.roulette.RouletteBIEventListener
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener
import com.zenvitec.buzzroulette.BuildConfig
import com.zenvitec.buzzroulette.BuzzRoulette
import com.zenvitec.buzzroulette.BuzzRouletteNotificationAction
import com.zenvitec.buzzroulette.BuzzRouletteNotificationServiceConfig
import com.zenvitec.buzzroulette.BuzzRouletteNotificationStatusListener
import com.zenvitec.buzzroulette.BuzzRouletteStartListener
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.Single
import kotlin.jvm.JvmStatic

internal object BuzzRouletteInteractor {
    /**
     * Fallback used when the class check fails; it keeps no state and calls nothing outside
     * itself.
     */
    private fun buildUnintegratedGame(): SdkFeedGame {
        return object : SdkFeedGame {
            private fun createNotIntegratedError(): Throwable {
                return Throwable(Native.a("00002ddedf81c29a6afef6906a208f8c4d13a5d3fb764329fb466854281870f79babd8f0"))
            }

            /**
             * Subscribers get the error built by createNotIntegratedError instead of a count; the
             * supplier throws it rather than returning it, and RxJava delivers the thrown value as
             * the error.
             */
            override val notificationCount: Single<Int>
                get() = Single.error { throw createNotIntegratedError() }

            override val notificationStatus: Boolean
                get() = false

            override val isAvailable: Boolean
                get() = false

            override fun init(application: Application, appId: String) {
            }

            @Deprecated(
                "RouletteBIEventListener가 더 이상 사용되지 않습니다.",
                ReplaceWith(
                    "init(application, appId)",
                    "com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame.init"
                )
            )
            /**
             * Like the two-argument overload, this does nothing, and the listener is ignored.
             */
            override fun init(
                application: Application,
                appId: String,
                rouletteBIEventListener: RouletteBIEventListener
            ) {
            }

            override val isProfileSet: Boolean
                get() = false

            override val isIntegrated: Boolean
                get() = false

            /**
             * Emits false at once, so callers waiting on launch complete without anything being
             * opened.
             */
            override fun launch(context: Context): Single<Boolean> {
                return Single.just(false)
            }

            override fun setZenvitecEnabled(isEnabled: Boolean) {
            }

            override fun setNotificationAction(rouletteNotificationAction: RouletteNotificationAction?) {
            }

            override fun setNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig) {
            }

            override fun setNotificationStatus(
                context: Context,
                useNotification: Boolean,
                rouletteNotificationStatusListener: RouletteNotificationStatusListener
            ) {
            }

            override fun setProfile(externalProfile: ExternalProfile, adid: String) {
            }

            /**
             * Neither listener callback ever fires here, so callers must not wait on onSuccess or
             * onFailure.
             */
            override fun start(activity: Activity, listener: FeedGameStartListener?) {
            }
        }
    }

    /**
     * Callers from Java reach this as a static getter; because both branches build a fresh object,
     * two reads never return the same instance.
     */
    @JvmStatic
    val buzzRoulette: SdkFeedGame
        get() = if (!isBuzzRouletteIntegrated) {
            buildUnintegratedGame()
        } else buildBuzzRoulette()

    /**
     * Holds no fields of its own; every property is read live from BuzzRoulette at each access.
     */
    private fun buildBuzzRoulette(): SdkFeedGame {
        return object : SdkFeedGame {
            /**
             * The count shown for notifications is the roulette's available ticket count.
             */
            override val notificationCount: Single<Int>
                get() = BuzzRoulette.availableTicketCount

            override val notificationStatus: Boolean
                get() = BuzzRoulette.getNotificationStatus()

            override val isAvailable: Boolean
                get() = BuzzRoulette.isAvailable()

            override fun init(application: Application, appId: String) {
                BuzzRoulette.initialize(application, appId)
            }

            @Deprecated(
                "RouletteBIEventListener가 더 이상 사용되지 않습니다.",
                ReplaceWith(
                    "init(application, appId)",
                    "com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame.init"
                )
            )
            /**
             * The listener is dropped and only the two-argument init runs.
             */
            override fun init(
                application: Application,
                appId: String,
                rouletteBIEventListener: RouletteBIEventListener
            ) {
                init(application, appId)
            }

            override val isProfileSet: Boolean
                get() = BuzzRoulette.isProfileSet()

            /**
             * Constant true because this object is only built after isBuzzRouletteIntegrated has
             * passed.
             */
            override val isIntegrated: Boolean
                get() = true

            override fun launch(context: Context): Single<Boolean> {
                return BuzzRoulette.launch(context)
            }

            override fun setZenvitecEnabled(isEnabled: Boolean) {
                BuzzRoulette.setZenvitecEnabled(isEnabled)
            }

            override fun setNotificationAction(rouletteNotificationAction: RouletteNotificationAction?) {
                // Null is passed straight through; a non-null action is wrapped because
                // BuzzRoulette expects its own interface, and the wrapper returns the action's
                // click result unchanged.
                if (rouletteNotificationAction == null) {
                    BuzzRoulette.setNotificationAction(null)
                } else {
                    BuzzRoulette.setNotificationAction(object : BuzzRouletteNotificationAction {
                        override fun onNotificationClick(activity: Activity): Boolean {
                            return rouletteNotificationAction.onNotificationClick(activity)
                        }
                    })
                }
            }

            override fun setNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig) {
                // A separate roulette config is filled from the five fields at call time, so
                // changes made afterwards to the caller's config do not reach BuzzRoulette.
                val buzzRouletteNotificationServiceConfig = BuzzRouletteNotificationServiceConfig()
                with(buzzRouletteNotificationServiceConfig) {
                    channelName = rouletteNotificationServiceConfig.channelName
                    largeIconResourceId =
                        rouletteNotificationServiceConfig.largeIconResourceId
                    smallIconResourceId =
                        rouletteNotificationServiceConfig.smallIconResourceId
                    text = rouletteNotificationServiceConfig.text
                    title = rouletteNotificationServiceConfig.title
                }
                BuzzRoulette.setNotificationServiceConfig(buzzRouletteNotificationServiceConfig)
            }

            override fun setNotificationStatus(
                context: Context,
                useNotification: Boolean,
                rouletteNotificationStatusListener: RouletteNotificationStatusListener
            ) {
                // The adapter relays isActive, code and reason to the caller's listener without
                // changing them.
                BuzzRoulette.setNotificationStatus(
                    context,
                    useNotification,
                    object : BuzzRouletteNotificationStatusListener {
                        override fun onStatus(isActive: Boolean, code: Int, reason: String) {
                            rouletteNotificationStatusListener.onStatus(isActive, code, reason)
                        }
                    })
            }

            override fun setProfile(externalProfile: ExternalProfile, adid: String) {
                // The profile's extra data is passed in its toString form alongside the external
                // id and adid.
                BuzzRoulette.setProfile(
                    externalProfile.externalId,
                    adid,
                    externalProfile.extra.toString()
                )
            }

            override fun start(activity: Activity, listener: FeedGameStartListener?) {
                // Forwards the roulette's start callbacks to the feed game listener
                BuzzRoulette.start(activity, object : BuzzRouletteStartListener {
                    override fun onSuccess() {
                        // With a null listener, both outcomes are dropped quietly.
                        listener?.onSuccess()
                    }

                    override fun onFailure(throwable: Throwable) {
                        listener?.onFailure(throwable)
                    }
                })
            }
        }
    }

    /**
     * 빌드에 BuzzRoulette 가 붙어있는지 확인합니다.
     */
    private val isBuzzRouletteIntegrated: Boolean
        get() = try {
            // Loading both classes is the integration test; any Throwable, including errors such
            // as NoClassDefFoundError when the roulette module is not in the build, is logged and
            // turns the result to false.
            Class.forName(BuildConfig::class.java.name)
            Class.forName(BuzzRoulette::class.java.name)
            true
        } catch (throwable: Throwable) {
            BuzzLog.d(
                Native.a("00002de1257ef8dc21fc5f227f68e0e962a44ea8d688a2b545c6c63d14aae867d3b08243029a4e27d141ef7888684b7fcdda7f7604f6680af673652ef07325e329314e2b"),
                Native.a("00002ddedf81c29a6afef6906a208f8c4d13a5d3fb764329fb466854281870f79babd8f0")
            )
            false
        }
}
