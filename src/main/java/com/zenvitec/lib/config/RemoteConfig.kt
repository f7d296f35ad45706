/*
 * Wraps a ConfigUseCase supplied by Dagger to fetch, read and refresh remote configuration for one
 * ConfigParams. The init block injects the use case, so every method below depends on construction
 * having finished. The typed getters and fetchConfigs key their lookups by the unit id, while
 * isUpdateRequired and update pass the whole params. update does its work on the IO scheduler,
 * delivers on the main thread and logs the outcome.
 */
package com.zenvitec.lib.config

import android.content.Context

import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.domain.ConfigModule
import com.zenvitec.lib.config.domain.ConfigUseCase
import com.zenvitec.lib.config.domain.DaggerConfigComponent
import com.zenvitec.lib.config.domain.model.Config
import com.goggles.Native

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * This is the api class used to fetch configurations from the server
 *
 * Provides access to fetch configurations from the server for an appId and unitId.
 *
 * @property useCase use case for configuration
 */
class RemoteConfig(context: Context, private val configParams: ConfigParams) {

    @Inject
    internal lateinit var useCase: ConfigUseCase

    init {
        // The component is given the application context rather than the caller's context.
        DaggerConfigComponent
            .builder()
            .configModule(ConfigModule(context.applicationContext, configParams))
            .build()
            .inject(this)
    }

    val sdkVersion: String
        get() = Native.a("00003495daa73e66e3297414bc494a04c234ecd9")

    /**
     * Not null here, because ConfigParams.Builder substitutes DEFAULT_UNIT_ID when no unit id was
     * set.
     */
    private fun getUnitId(): String {
        return configParams.unitId
    }

    fun fetchConfigs(): Single<Config> {
        return useCase.fetchConfigs(getUnitId())
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return useCase.getBoolean(getUnitId(), key, defaultValue)
    }

    fun getDouble(key: String, defaultValue: Double): Double {
        return useCase.getDouble(getUnitId(), key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return useCase.getLong(getUnitId(), key, defaultValue)
    }

    fun getString(key: String, defaultValue: String): String {
        return useCase.getString(getUnitId(), key, defaultValue)
    }

    fun isUpdateRequired(): Boolean {
        return useCase.isUpdateRequired(configParams)
    }

    fun update(): Completable {
        // observeOn comes before doOnComplete and doOnError, so both logging callbacks run on the
        // main thread. subscribeOn applies wherever it is placed.
        return useCase.update(configParams)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                BuzzLog.i(
                    Native.a("0000379e788d3c3d0db19461b38cbb1337275c3c"),
                    Native.a("000037a133ab219eafa95ddd383da32d1521a1b0cc2a5107d880fbb9ddd968c2cf7f9a1de600f54ab1862df955ce6e1b86bae0d7")
                )
            }
            .doOnError {
                // doOnError only observes the error, so the subscriber still receives it after it
                // is logged.
                BuzzLog.e(
                    Native.a("0000379e788d3c3d0db19461b38cbb1337275c3c"),
                    Native.a("0000341f8302920dc377f7ad23be0d37e0cc43c8"),
                    it
                )
            }
    }
}
