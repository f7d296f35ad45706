/*
 * Serves feed feature flags and placement IDs from one unit's remote config as Rx streams. Apart
 * from feedRemoteConfig, which hands out the use case's Single, each getter builds a chain from
 * createUpdateCompletable and then reads one key with a fixed default. The update runs on the io
 * scheduler and completes on the main thread. Before completing, initConfigMap merges a JSON
 * object from the config into configMap, and only then is the getter's key read. Most getters fall
 * back to the value the config already holds when the update fails. feedBottomBannerPlacementId,
 * popBottomBannerPlacementId and the four bottom and bridge banner flags pass the error to the
 * subscriber instead.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedRemoteConfigUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.RemoteConfig
import com.goggles.Native
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * unitId selects the RemoteConfig that every read goes through. remoteConfigUseCase is used only
 * during construction, to create feedRemoteConfigSingle.
 */
class FeedRemoteConfigService @Inject constructor(
    private val context: Context,
    private val unitId: String,
    remoteConfigUseCase: FeedRemoteConfigUseCase
) {
    /**
     * This is a getter, so every access asks BuzzAdBenefitBase again for the config of unitId
     * instead of keeping one reference. The update and the reads that follow it all resolve the
     * config this way.
     */
    private val remoteConfig: RemoteConfig get() = BuzzAdBenefitBase.getInstance().getRemoteConfig(unitId)

    private val gson = Gson()
    /**
     * Only initConfigMap fills this map. Each successful parse adds entries or overwrites them by
     * key, and entries missing from a later JSON stay from earlier updates.
     */
    private val configMap: MutableMap<String, JsonElement> = HashMap()
    /**
     * load() runs once, when the service is built.
     */
    private val feedRemoteConfigSingle = remoteConfigUseCase.load()

    /**
     * The getter returns the same Single on every access instead of loading again. Unlike the
     * other getters, it does not refresh the remote config first.
     */
    val feedRemoteConfig: Single<FeedRemoteConfig>
        get() = feedRemoteConfigSingle

    /**
     * Reads one string entry from the config and, when it is not blank, parses it as a JSON object
     * whose values stay as raw JsonElement trees.
     */
    private fun initConfigMap() {
        val descriptor = Native.a("00002f6c3a13364e8864432ac9953815f8c877145b3d9aab6e9beda45c3a0d2d9f9398ca")
        val jsonStr = remoteConfig.getString(
            descriptor,
            Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
        )

        // Blank or whitespace-only text skips parsing, so configMap keeps whatever earlier updates
        // put there.
        if (jsonStr.isNotBlank()) {
            try {
                // The anonymous TypeToken subclass keeps the generic Map<String, JsonElement> type
                // at runtime, which Gson needs to build a map with those value types.
                val type = object : TypeToken<Map<String, JsonElement>>() {}.type
                val map = gson.fromJson<Map<String, JsonElement>>(jsonStr, type)
                // putAll merges into the existing map rather than replacing it.
                configMap.putAll(map)
            } catch (e: Exception) {
                // Any exception from parsing or merging is logged and swallowed, so a malformed
                // JSON value never fails the update Completable, and the getters still go on to
                // read their keys.
                BuzzLog.e(Native.a("00002f6d44184413479397ee1f483f27a253171ea57172e87c4b28e7baeeb55eefc3b3fb"), Native.a("00002f6e5d8cb2fe686200d9ace030c5640be75e181e286cd4fdfe94eb2228d7e37b91695de38dcaded0722ee6f38ec28e1f0dee"), e)
            }
        }
    }

    // Refreshes the remote config, then reloads the config map before completing.
    private fun createUpdateCompletable(): Completable {
        // The inner update subscription is registered with setDisposable, so disposing the outer
        // chain cancels the update too. subscribeOn puts the update on the io scheduler, and
        // observeOn moves its result to the main thread. As a result, initConfigMap, completion
        // and the key read in the getter's Single.create all run on the main thread. tryOnError
        // does not route the error to RxJavaPlugins when the downstream is already disposed.
        return Completable.create { emitter: CompletableEmitter ->
            emitter.setDisposable(remoteConfig.update()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // The map is merged from the freshly updated values before completion, so
                        // anything that andThen subscribes afterwards sees it filled.
                        initConfigMap()
                        emitter.onComplete()
                    },
                    { throwable: Throwable? -> emitter.tryOnError(throwable!!) }
                ))
        }
    }

    /**
     * Single.create runs its body only when subscribed, so andThen makes the read happen after the
     * update has finished and returns the refreshed value. There is no onErrorResumeNext here, so
     * a failed update reaches the subscriber as an error and no ID is emitted.
     */
    val feedBottomBannerPlacementId: Single<String>
        get() {
            val descriptor = Native.a("00002f6ff9b852b6319105ab865153ae0218e0789e1decf0ef8739bae1987bd468c7c18f97114edf4d20ed9a883ce4ce19adab89")
            // Each access of the property builds a new chain. Nothing runs until the chain is
            // subscribed, and every subscription triggers its own update.
            return createUpdateCompletable()
                .andThen(
                    Single.create { emitter: SingleEmitter<String> ->
                        emitter.onSuccess(
                            remoteConfig.getString(
                                descriptor,
                                Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
                            )
                        )
                    }
                )
        }

    /**
     * On success this emits the refreshed value. If the update fails, onErrorResumeNext swaps in a
     * Single that reads the same key with the same default from whatever the config already holds,
     * so the update error is not passed on. The throwable is never inspected, so every error type
     * takes this path.
     */
    val dailyRewardInterstitialBannerPlacementId: Single<String>
        get() {
            val descriptor = Native.a("00002f65bc2b7d9277303335d309ff45f661881e4f76602d2b6a09c164b7f4007543030581895fffabf66e04375353712ea35658")
            return createUpdateCompletable()
                .andThen(
                    Single.create { emitter: SingleEmitter<String> ->
                        emitter.onSuccess(
                            remoteConfig.getString(
                                descriptor,
                                Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
                            )
                        )
                    }
                )
                .onErrorResumeNext { throwable: Throwable? ->
                    Single.create { emitter: SingleEmitter<String> ->
                        emitter.onSuccess(
                            remoteConfig.getString(
                                descriptor,
                                Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
                            )
                        )
                    }
                }
        }

    /**
     * Uses the same update, read and fallback pattern as dailyRewardInterstitialBannerPlacementId;
     * only the key differs.
     */
    val dailyRewardInterstitialUnitId: Single<String>
        get() {
            val descriptor = Native.a("00002f66bc2b7d9277303335d309ff45f661881e4545da1e5ff38fc4ef2b192f69767213be906771cc4927d7037c6f38c3269fd0")
            return createUpdateCompletable()
                .andThen(
                    Single.create { emitter: SingleEmitter<String> ->
                        emitter.onSuccess(
                            remoteConfig.getString(
                                descriptor,
                                Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
                            )
                        )
                    }
                )
                .onErrorResumeNext { throwable: Throwable? ->
                    Single.create { emitter: SingleEmitter<String> ->
                        emitter.onSuccess(
                            remoteConfig.getString(
                                descriptor,
                                Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
                            )
                        )
                    }
                }
        }

    /**
     * Follows the same pattern, so a failed update still emits the stored value or the default.
     */
    val dailyRewardDetailBannerPlacementId: Single<String>
        get() {
            val descriptor = Native.a("00002f64fb8bb8fc9f1571d51f970da62372f4029cb0119057721159a7aae0291c0b2e05d14e140b824d77d54eee7cb7aadf575b")
            return createUpdateCompletable()
                .andThen(
                    Single.create { emitter: SingleEmitter<String> ->
                        emitter.onSuccess(
                            remoteConfig.getString(
                                descriptor,
                                Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
                            )
                        )
                    }
                )
                .onErrorResumeNext { throwable: Throwable? ->
                    Single.create { emitter: SingleEmitter<String> ->
                        emitter.onSuccess(
                            remoteConfig.getString(
                                descriptor,
                                Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
                            )
                        )
                    }
                }
        }

    /**
     * Reads the key held in the companion's FEED_OPT_IN_POP_ENABLED. false is the default passed
     * to getBoolean both after a successful update and in the fallback.
     */
    val isOptInPopEnabled: Single<Boolean>
        get() = createUpdateCompletable()
            .andThen(
                Single.create { emitter: SingleEmitter<Boolean> ->
                    emitter.onSuccess(
                        remoteConfig.getBoolean(
                            FEED_OPT_IN_POP_ENABLED,
                            false
                        )
                    )
                }
            )
            .onErrorResumeNext { throwable: Throwable? ->
                Single.create { emitter: SingleEmitter<Boolean> ->
                    emitter.onSuccess(
                        remoteConfig.getBoolean(
                            FEED_OPT_IN_POP_ENABLED,
                            false
                        )
                    )
                }
            }

    /**
     * There is no fallback, so an update error fails this Single rather than emitting false.
     */
    val isFeedBottomBannerEnabled: Single<Boolean>
        get() {
            val descriptor = Native.a("00002f71f9b852b6319105ab865153ae0218e0785b1144592228173e43c226d94c4efbecc98c962eac68088e945e851d0d126e0d")
            return createUpdateCompletable()
                .andThen(
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(
                            remoteConfig.getBoolean(
                                descriptor,
                                false
                            )
                        )
                    }
                )
        }

    /**
     * descriptor is captured once per property access, so the main read and the fallback read the
     * same key.
     */
    val isFeedRouletteEnabled: Single<Boolean>
        get() {
            val descriptor = FEED_ROULETTE_ENABLED
            return createUpdateCompletable()
                .andThen(
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(
                            remoteConfig.getBoolean(
                                descriptor,
                                false
                            )
                        )
                    }
                )
                .onErrorResumeNext { throwable: Throwable? ->
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(
                            remoteConfig.getBoolean(
                                descriptor,
                                false
                            )
                        )
                    }
                }
        }

    /**
     * defaultValue is computed once and shared by both reads, so success and fallback use the same
     * default.
     */
    val feedDynamicBannerPlacementId: Single<String>
        get() {
            val descriptor = Native.a("00002f67fa7be3b0ca3598ce10108787f25db2762329134538a4967ac12d8178b48a670499d49dc36f3838862b520bba0ade7aac")
            val defaultValue = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")

            return createUpdateCompletable()
                .andThen(
                    Single.create { emitter: SingleEmitter<String> ->
                        emitter.onSuccess(
                            remoteConfig.getString(
                                descriptor,
                                defaultValue
                            )
                        )
                    }
                )
                .onErrorResumeNext { throwable: Throwable? ->
                    Single.create { emitter: SingleEmitter<String> ->
                        emitter.onSuccess(
                            remoteConfig.getString(
                                descriptor,
                                defaultValue
                            )
                        )
                    }
                }
        }

    /**
     * Passes a literal false default, which equals FEED_DAILY_REWARD_ENABLED_LOCAL_DEFAULT. The
     * two are not linked, so changing the constant does not change this getter.
     */
    val isDailyRewardEnabled: Single<Boolean>
        get() {
            val descriptor = FEED_DAILY_REWARD_ENABLED
            return createUpdateCompletable()
                .andThen(
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(
                            remoteConfig.getBoolean(
                                descriptor,
                                false
                            )
                        )
                    }
                )
                .onErrorResumeNext { throwable: Throwable? ->
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(
                            remoteConfig.getBoolean(
                                descriptor,
                                false
                            )
                        )
                    }
                }
        }

    /**
     * Falls back to the stored value when the update fails, like the modal and profile banner
     * flags below.
     */
    val buzzBenefitHeaderEnabled: Single<Boolean>
        get() {
            val descriptor = Native.a("00002f616c6a8151304689edac50caa8f2ccf62d13138342a08955aebe3cd2f74cd71b2a")
            return createUpdateCompletable()
                .andThen(
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(
                            remoteConfig.getBoolean(
                                descriptor,
                                false
                            )
                        )
                    }
                )
                .onErrorResumeNext { throwable: Throwable? ->
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(
                            remoteConfig.getBoolean(
                                descriptor,
                                false
                            )
                        )
                    }
                }
        }

    /**
     * Uses the same fallback pattern as buzzBenefitHeaderEnabled; only the key differs.
     */
    val buzzBenefitPopActivationModalEnabled: Single<Boolean>
        get() {
            val descriptor = Native.a("00002f62468309d8121456929d6272edf0df2de1b8b27649dc1aa802276e1c358af18b43d114b9841a9a9e6c5603ff08ee9029b4")
            return createUpdateCompletable()
                .andThen(
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(
                            remoteConfig.getBoolean(
                                descriptor,
                                false
                            )
                        )
                    }
                )
                .onErrorResumeNext { throwable: Throwable? ->
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(
                            remoteConfig.getBoolean(
                                descriptor,
                                false
                            )
                        )
                    }
                }
        }

    /**
     * Uses the same fallback pattern; only the key differs from the two flags above.
     */
    val buzzBenefitUserProfileBannerEnabled: Single<Boolean>
        get() {
            val descriptor = Native.a("00002f639af11d4da7c86bca1fa9b8d2f4c1a537c345aaa412264a280d2b95ce882e0998e76f4e6f07cee57c304c955164fe06ef")
            return createUpdateCompletable()
                .andThen(
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(
                            remoteConfig.getBoolean(
                                descriptor,
                                false
                            )
                        )
                    }
                )
                .onErrorResumeNext { throwable: Throwable? ->
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(
                            remoteConfig.getBoolean(
                                descriptor,
                                false
                            )
                        )
                    }
                }
        }

    /**
     * There is no fallback here, so subscribers must handle the update error themselves.
     */
    val isFeedBridgeBannerEnabled: Single<Boolean>
        get() {
            val descriptor = Native.a("00002f72275a9831f2f88f5d44bc91b51eb09b28b49fa03362103e1d810d16d73726bf65b542c61648958c9295d9a93e6cf32642")
            return createUpdateCompletable()
                .andThen(
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(
                            remoteConfig.getBoolean(
                                descriptor,
                                false
                            )
                        )
                    }
                )
        }

    /**
     * Emits the refreshed string under its key. With no onErrorResumeNext, an update failure ends
     * the Single with that error.
     */
    val popBottomBannerPlacementId: Single<String>
        get() {
            val descriptor = Native.a("00002f7080f28cedbc38b44b36e477b6fb305208893abdbf91ea1160621345c49604aafd")
            val defaultValue = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
            return createUpdateCompletable()
                .andThen(
                    Single.create { emitter: SingleEmitter<String> ->
                        emitter.onSuccess(
                            remoteConfig.getString(
                                descriptor,
                                defaultValue
                            )
                        )
                    }
                )
        }

    /**
     * Like popBottomBannerPlacementId, this has no fallback, so a failed update fails this Single
     * instead of emitting false.
     */
    val isPopBottomBannerEnabled: Single<Boolean>
        get() {
            val descriptor = Native.a("00002f7399899983f10d75a6c1a86c9b4cf2d4413d325a3ce07523c9e2e8db945fd464a4f8759001fde6ad9b624db9b0dbb3005b")
            return createUpdateCompletable()
                .andThen(
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(
                            remoteConfig.getBoolean(
                                descriptor,
                                false
                            )
                        )
                    }
                )
        }

    /**
     * Error behaviour matches isPopBottomBannerEnabled: an update failure is passed downstream
     * instead of a false value.
     */
    val isPopBridgeBannerEnabled: Single<Boolean>
        get() {
            val descriptor = Native.a("00002f7401b1ae59d9c299b534431eb14d32dbcd1a56695453b980842f0c3c6572e42ca09f865140869bc42a69756b38763a65a4")
            return createUpdateCompletable()
                .andThen(
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(
                            remoteConfig.getBoolean(
                                descriptor,
                                false
                            )
                        )
                    }
                )
        }

    /**
     * Holds the keys for the daily reward, opt-in pop and roulette flags as named values, public
     * so they can be read outside this class.
     */
    companion object {
        @JvmField
        val FEED_DAILY_REWARD_ENABLED: String = Native.a("00002f68ab187268c9fa210e4693dae0c1879bffb4006963e194f8691faeefbd8bccd15940d58ba24fdb56a1e05a473c7f45a34c")
        /**
         * const makes this a compile-time constant that is inlined at each use site.
         */
        const val FEED_DAILY_REWARD_ENABLED_LOCAL_DEFAULT = false
        @JvmField
        val FEED_OPT_IN_POP_ENABLED: String = Native.a("00002f6a843ed54b028f8df30c8e48f13fdd64ca60cafa28353d62c28ded67c15679e6c4")
        @JvmField
        val FEED_ROULETTE_ENABLED: String = Native.a("00002f69fe4cd8ff7847b6f8efdc92cb2e2af78231f3a4979c2c08f0f888756bc17108ff")
    }

}
