package com.zenvitec.buzzad.benefit.core.unit

import com.zenvitec.buzzad.benefit.core.network.UnitServiceApi
import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * Fetches each unit's settings from the ad server and keeps the last ones it got.
 */
class UnitManager(
    private val appId: String,
    private val unitServiceApi: UnitServiceApi,
) {
    private val settings = ConcurrentHashMap<String, BenefitSettings>()

    fun fetchBenefitSettings(unitId: String): Single<BenefitSettings> =
        unitServiceApi.requestBenefitSettings(unitId, appId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { settings[unitId] = it }

    /** The last settings fetched for the unit, or the defaults before any. */
    fun getBenefitSettings(unitId: String): BenefitSettings = settings[unitId] ?: BenefitSettings()
}
