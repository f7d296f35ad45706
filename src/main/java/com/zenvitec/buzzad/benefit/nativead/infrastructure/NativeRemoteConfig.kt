/*
 * Answers the native overlay's remote-config questions for one unit id as Rx Singles. Each getter
 * first runs updateConfigSafely, which refreshes the unit's RemoteConfig and turns any failure
 * into completion after logging it. Only then does it read the value, so the read still happens
 * when the refresh fails. The RemoteConfig is looked up from BuzzAdBenefitBase on every access
 * instead of being held in a field.
 */
package com.zenvitec.buzzad.benefit.nativead.infrastructure

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.nativead.domain.RemoteConfigRepository
import com.zenvitec.dagger.base.qualifier.UnitId
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.RemoteConfig
import com.goggles.Native
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleEmitter

class NativeRemoteConfig(@UnitId private val unitId: String) : RemoteConfigRepository {
    /**
     * Reads a Long, falling back to the 60-second default when the key is unset, then narrows the
     * result to Int.
     */
    override fun nativeOverlayDisplayIntervalSec(): Single<Int> =
        updateConfigSafely()
            .andThen(
                Single.fromCallable {
                    remoteConfig.getLong(
                        Native.a("00002e1cc1671297d466ae307293cb5c6c353457010de3e0e8859383906969e255ff3eb2e0d7456a6d747bd217c21b533a7aef14"),
                        DEFAULT_NATIVE_OVERLAY_DISPLAY_INTERVAL_SEC.toLong(),
                    ).toInt()
                },
            )

    /**
     * Defaults to enabled when the key is absent.
     */
    override fun isNativeOverlayEnabled(): Single<Boolean> =
        updateConfigSafely()
            .andThen(
                Single.fromCallable {
                    remoteConfig.getBoolean(
                        Native.a("00002e1ac1671297d466ae307293cb5c6c35345741971f20f6e4ffeb344b5320d1bbacd5"),
                        true,
                    )
                },
            )

    // 이 값이 아직 설정되지 않은 unit 에서는 "자동 갱신을 한다" 를 기본값으로 한다.
    override fun isAutoRefreshEnabled(): Single<Boolean> =
        updateConfigSafely()
            .andThen(
                Single.create { emitter: SingleEmitter<Boolean> ->
                    val value =
                        remoteConfig.getBoolean(
                            Native.a("00002e177900e2e81ef872dd50ff0ae525b95305a065b43ea3216259dcb7038e17126223ac1da487d64a81bad129642d800bd613"),
                            true,
                        )
                    emitter.onSuccess(value)
                },
            )

    /**
     * A getter, so the update and the later read each fetch the RemoteConfig for unitId at the
     * moment they run.
     */
    private val remoteConfig: RemoteConfig
        get() = BuzzAdBenefitBase.getInstance().getRemoteConfig(unitId)

    // 갱신에 실패해도 로그만 남기고 기존 값으로 계속 진행한다.
    private fun updateConfigSafely(): Completable {
        // Has the shape onErrorResumeNext expects and replaces any update error with an already
        // completed Completable.
        val errorToComplete: (Throwable) -> CompletableSource = { e: Throwable ->
            BuzzLog.e(
                Native.a("00002e166d192b3c618de6512a61006c31413d7b0449758c1054147bc4ca5ee5c25d3226"),
                Native.a("00002e159164205f353f84797742636c6bfcf7c200fc33e7cd7960538a18bbc3d59d7aca") + e,
            )
            Completable.complete()
        }
        return remoteConfig.update().onErrorResumeNext(errorToComplete)
    }

    companion object {
        /**
         * Fallback for the display interval key, in seconds.
         */
        private const val DEFAULT_NATIVE_OVERLAY_DISPLAY_INTERVAL_SEC = 60
    }
}
