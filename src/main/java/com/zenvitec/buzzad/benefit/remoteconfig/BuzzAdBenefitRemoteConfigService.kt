/*
 * Reads feature settings from the remote config held by BuzzAdBenefitBase. Each public method
 * returns a Single that first runs the config update and only then reads a value, passing a
 * default to each lookup. Nothing happens until subscription, and every subscription triggers its
 * own update before its read.
 */
package com.zenvitec.buzzad.benefit.remoteconfig

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState
import com.zenvitec.lib.config.RemoteConfig
import com.goggles.Native

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter

import javax.inject.Inject

class BuzzAdBenefitRemoteConfigService @Inject constructor() {

    /**
     * This is looked up on every access instead of being stored, so the update and the later read
     * each ask BuzzAdBenefitBase for the instance.
     */
    private val remoteConfig: RemoteConfig
        get() = BuzzAdBenefitBase.getInstance().getRemoteConfig(null)

    /**
     * @return [Boolean] based on feature toggle level
     */
    fun isFeedRouletteEnabled(): Single<Boolean> =
        updateRemoteConfig().andThen(Single.create { emitter: SingleEmitter<Boolean> ->
            emitter.onSuccess(
                remoteConfig.getBoolean(
                    Native.a("00002f69fe4cd8ff7847b6f8efdc92cb2e2af78231f3a4979c2c08f0f888756bc17108ff"),
                    false,
                ),
            )
        })

    /**
     * @return [Pair]
     * - [String] : Key
     * - [String] : Secret
     */
    fun getBannerAppKeyToSecret(): Single<Pair<String, String>> = updateRemoteConfig().andThen(
        Single.create { emitter: SingleEmitter<Pair<String, String>> ->
            val defaultValue = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
            // Key and secret fall back to the same default independently, so one may be configured
            // without the other.
            emitter.onSuccess(
                Pair(
                    remoteConfig.getString(
                        Native.a("00003179222a0f7a5f9741ddd5d5428a368a8159ef2fea01143e3457e87859252d6c4d1f"),
                        defaultValue,
                    ),
                    remoteConfig.getString(
                        Native.a("0000317a222a0f7a5f9741ddd5d5428a368a8159347b2770705ffbd323a9bac10a9533d3"),
                        defaultValue,
                    ),
                ),
            )
        },
    )

    fun privacyUiEnabled(): Single<PrivacyPolicyUiState> = updateRemoteConfig().andThen(
        Single.create { emitter: SingleEmitter<PrivacyPolicyUiState> ->
            val state = remoteConfig.getString(
                Native.a("0000317bef79e4b516dfc850bca219598258da149344fda602de2f711bb6f0c39492b8de"),
                Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
            )

            // The returned string, or the default, is turned into a UI state by
            // PrivacyPolicyUiState.map.
            emitter.onSuccess(PrivacyPolicyUiState.map(state))
        },
    )

    /**
     * If this Completable fails, andThen never runs the read, and the returned Single fails with
     * the same error.
     */
    private fun updateRemoteConfig(): Completable = remoteConfig.update()

    companion object
}
