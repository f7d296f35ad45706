/*
 * Guards every access to the pop module behind a runtime check that its classes can be loaded.
 * Each public member tests isPopIntegrated first and returns null, false or nothing when it fails.
 * initPopProvider stores a BuzzAdBenefitPopProvider in the shared Injection.providerMap, and
 * getPopProvider reads it back under the same key, so initPopProvider must run first for
 * getPopProvider to return non-null.
 */
package com.zenvitec.buzzad.benefit.interactor

import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitPopProvider
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProvider
import com.zenvitec.buzzad.benefit.pop.BuildConfig
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import kotlin.jvm.JvmStatic

internal object PopInteractor {
    @JvmField
    val TAG: String = Native.a("00002de2aacd77e250714c726a7ee495adf59c7b")

    @JvmStatic
    fun getPopProvider(): BuzzAdBenefitPopProvider? {
        if (!isPopIntegrated) {
            return null
        }
        // The cast is to a nullable type, so a missing entry gives null instead of throwing.
        return Injection.providerMap[Native.a("00002c06de834f5f9829b0ca8f0abad8ffef6d8a74887e78521f216736d6d0951cdb7314")] as BuzzAdBenefitPopProvider?
    }

    @JvmStatic
    fun hasPopConfig(config: BuzzAdBenefitConfig): Boolean {
        // Short-circuiting keeps getUnitConfig from being asked for PopConfig when the pop module
        // is absent.
        return isPopIntegrated && config.getUnitConfig(PopConfig::class.java) != null
    }

    @JvmStatic
    fun initPopProvider(buzzAdBenefitProvider: BuzzAdBenefitProvider) {
        if (!isPopIntegrated) {
            return
        }
        val provider = BuzzAdBenefitPopProvider(buzzAdBenefitProvider)
        // The key is the one getPopProvider and the pop's component lookups (BuzzAdPop,
        // StartServiceUseCase, ReshowPopUseCase) read. A second call replaces the earlier provider.
        Injection.providerMap[Native.a("00002c06de834f5f9829b0ca8f0abad8ffef6d8a74887e78521f216736d6d0951cdb7314")] = provider
    }

    @JvmStatic
    val isPopIntegrated: Boolean
        /**
         * 빌드에 Pop 이 붙어있는지 확인합니다.
         */
        get() = try {
            // Any Throwable raised while loading either class, such as a missing class, is logged
            // under TAG and gives false.
            Class.forName(BuildConfig::class.java.name)
            Class.forName(BuzzAdPop::class.java.name)
            true
        } catch (throwable: Throwable) {
            BuzzLog.d(
                Native.a("00002de2aacd77e250714c726a7ee495adf59c7b"),
                Native.a("00002de38798c57cbe54186e1c797712812ee91c10d8a8967a1cbf784114d382ef38220c")
            )
            false
        }

    @JvmStatic
    fun makeDefaultPopConfig(feedConfig: FeedConfig): UnitConfig? {
        if (!isPopIntegrated) {
            return null
        }
        // The default pop config is derived from the given feedConfig.
        return PopConfig.defaultPopConfig(feedConfig)
    }
}
