/*
 * Process-wide holder of the Pop feature's server-driven settings for one unit id. init stores the
 * id and calls update, which refreshes the RemoteConfig when needed and fetches BenefitSettings in
 * the background into a field. Each getter returns its fallback until init has run, then reads the
 * unit's RemoteConfig with that same fallback. Interval values are read as minutes and returned as
 * milliseconds. setInstance replaces the shared instance that getInstance returns.
 */
package com.zenvitec.buzzad.benefit.pop.util

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.RemoteConfig
import com.goggles.Native

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlin.math.round

class PopRemoteConfig private constructor() {
    companion object {
        const val DEFAULT_PROMOTION_POP_SHOW_INTERVAL = 5L
        const val DEFAULT_PROMOTION_POP_FIRST_SHOW_THRESHOLD = 3L

        /**
         * Volatile plus the synchronized second check ensures concurrent first calls create only
         * one instance.
         */
        @Volatile
        private var instance: PopRemoteConfig? = null

        @JvmStatic
        fun getInstance(): PopRemoteConfig = instance ?: synchronized(this) {
            instance ?: PopRemoteConfig().also { instance = it }
        }

        @JvmStatic
        fun setInstance(popRemoteConfig: PopRemoteConfig) {
            instance = popRemoteConfig
        }
    }

    /**
     * Left unset until init; isInitialized guards every reader so calls made before init don't
     * throw.
     */
    private lateinit var unitId: String
    /**
     * Stays null until a fetch succeeds, and while it is null every update call fetches again.
     */
    private var benefitSettings: BenefitSettings? = null

    private val disposables = CompositeDisposable()

    private val logTag = Native.a("00002f512b77ee099b7fb0fe9dc6727426c0bd37")

    /**
     * Call only after isInitialized returns true, since reading an unset unitId throws.
     */
    private fun requireRemoteConfig(): RemoteConfig {
        return BuzzAdBenefitBase.getInstance().getRemoteConfig(unitId)
    }

    private fun isInitialized(): Boolean = this::unitId.isInitialized

    fun getBaseReward(baseReward: Int): Int {
        if (!isInitialized()) return baseReward
        // The remote value is a multiplier defaulting to 1.0; kotlin.math.round rounds ties to
        // even, so 1.25 times 10 gives 12.5 and returns 12.
        return round((requireRemoteConfig().getDouble(
                Native.a("00002f53804f4d23292af4f92f320a49fd56fef7ffbb9dcdcc96d4c0ac47b5134305ada1e94db520e7643b6c10c28bbdf59e3b8b"),
                1.0,
            )) * baseReward).toInt()
    }

    fun getBenefitSettings(): BenefitSettings {
        // Returns a new default BenefitSettings on each call until a fetch succeeds; the default
        // is not stored.
        return benefitSettings ?: BenefitSettings()
    }

    fun getCustomPreviewMessageEnabled(): Boolean {
        if (!isInitialized()) return false
        return requireRemoteConfig().getBoolean(
            Native.a("00002f54f170de76ea83079ce0bd5680d271d1683145e3e3e1a1546398847bae1567956d31506d00068006132f7f421b11aa7c38"),
            false,
        )
    }

    /**
     * The remote value is in minutes, so 30 becomes 1,800,000 ms; a missing key yields 0.
     */
    fun getPopFrequencyMaxInterval(): Long {
        if (!isInitialized()) return 0
        return requireRemoteConfig().getLong(
            Native.a("00002f55620e553a2ff6c18cc1d7262b01c712a6a8bffb3b4c34371914bfbec52ebc463498635cafd19467cd0b76b1b69652edb6"),
            0,
        ) * 60 * 1000
    }

    fun getPopFrequencyMinAdsCount(): Long {
        if (!isInitialized()) return 0
        return requireRemoteConfig().getLong(
            Native.a("00002f56620e553a2ff6c18cc1d7262b01c712a65d03b3caa7e81160940a0ee0959905efe344e3a56e5a95b26814bd1bd73ed29b"),
            0,
        )
    }

    fun getPopFrequencyMinInterval(): Long {
        if (!isInitialized()) return 0
        return requireRemoteConfig().getLong(
            Native.a("00002f57620e553a2ff6c18cc1d7262b01c712a67dc6d883c043538076941b35c96adea9b1f3d5c153ad18b44757aac6aa291d29"),
            0,
        ) * 60 * 1000
    }

    fun getPopTutorialUrl(): String {
        // The same fallback is used before init and when the key is absent.
        if (!isInitialized()) return Native.a("000028cebb72edb2f80e7773fba1739f56798b74")
        return requireRemoteConfig().getString(
            Native.a("00002f584dfd11c6a876d83637705d31db909001fb1a55bf6bde79c610bcf175c66c8ac8"), Native.a("000028cebb72edb2f80e7773fba1739f56798b74"),
        )
    }

    fun getPottoAvailable(): Boolean {
        // Unlike the other flags, this one defaults to true.
        if (!isInitialized()) return true
        return requireRemoteConfig().getBoolean(
            Native.a("00002f595af9e815cea7032776802d5b4ecac42440c43d5bb4f2e5ea593e07dba848a66b"),
            true,
        )
    }

    /**
     * Before init the millisecond default is returned unchanged.
     */
    fun getPreviewInterval(defaultValueInMillis: Long): Long {
        if (!isInitialized()) return defaultValueInMillis
        // The default is converted to whole minutes by integer division, so 90,000 ms becomes 1
        // minute and comes back as 60,000 ms when the key is absent.
        return requireRemoteConfig().getLong(
            Native.a("00002f5a253b871e265c8cd3fa8f33d3c7822947bf8298eef85ebc72afca12acec62781a"),
            defaultValueInMillis / (60 * 1000),
        ) * 60 * 1000
    }

    /**
     * Calling init again replaces the unit id and runs update for the new unit.
     */
    fun init(unitId: String) {
        this.unitId = unitId

        update()
    }

    fun update() {
        if (!isInitialized()) return

        // Both fetches start together, whenever the RemoteConfig reports it is stale or settings
        // were never loaded.
        if (requireRemoteConfig().isUpdateRequired() || benefitSettings == null) {
            disposables.add(
                requireRemoteConfig().update().onErrorComplete()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Ignore
                        },
                        { onError ->
                            BuzzLog.e(logTag, onError)
                        },
                    ),
            )

            val unitManager = BuzzAdBenefitBase.getInstance().benefitBaseComponent.unitManager()
            // No observeOn is applied here, so the settings field is written on whichever thread
            // the fetch emits on.
            disposables.add(
                unitManager.fetchBenefitSettings(unitId)
                    .doOnSuccess {
                        // Caching the result means later update calls refetch only when the
                        // RemoteConfig reports an update is required.
                        benefitSettings = it
                    }
                    .doOnError {
                        BuzzLog.e(logTag, Native.a("00002f5211aa9951a35598c00fb88abe49c61e6348f441bff053ea7c835e83153566cdea"), it)
                    }
                    .subscribe(
                        {
                            // Ignore
                        },
                        { onError ->
                            BuzzLog.e(logTag, onError)
                        },
                    ),
            )
        }
    }
}
