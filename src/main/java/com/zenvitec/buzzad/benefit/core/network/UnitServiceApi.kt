/*
 * Retrofit call for one unit's settings.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A unit's settings on the ad server.
 */
interface UnitServiceApi {
    /**
     * For unitId "u1" and appId "a", this requests v1/units/u1/settings?app_id=a.
     */
    @GET("v1/units/{unitId}/settings")
    fun requestBenefitSettings(@Path("unitId") unitId: String, @Query("app_id") appId: String): Single<BenefitSettings>
}
