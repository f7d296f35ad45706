/*
 * Serves config reads from the local source and refreshes them from the remote source. update
 * fetches the remote Config, writes it locally, then records a fresh ConfigMetadata timestamp for
 * the params. isUpdateRequired reads that timestamp, so it turns false only after an update
 * succeeds.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.domain.ConfigRepository
import com.zenvitec.lib.config.domain.model.Config
import com.goggles.Native
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * config repository 구현체.
 */
class ConfigRepositoryImpl @Inject constructor(
    private val configRemoteDataSource: ConfigDataSource,
    private val configLocalDataSource: ConfigDataSource,
    private val configMetadataSource: ConfigMetadataSource
) : ConfigRepository {

    companion object{
        @JvmField
        val TAG: String = Native.a("000037b7d25da8f60f4c7f98936a3c049552c72755c4373c09e28ccc19f46df41ec7f4ca")
    }
    /**
     * Returns the remote result without storing it or touching metadata.
     */
    override fun fetchConfigs(unitId: String): Single<Config> {
        return configRemoteDataSource.getAllConfig(unitId)
    }

    override fun getConfig(unitId: String, key: String): String? {
        return configLocalDataSource.getValue(unitId, key)
    }

    override fun update(configParams: ConfigParams): Completable {
        val unitId = configParams.unitId
        // Both steps run only on success and in this order, so a failed fetch leaves the stored
        // config and timestamp unchanged. Nothing runs until the Completable is subscribed.
        return configRemoteDataSource.getAllConfig(unitId)
                .doOnSuccess {
                    configLocalDataSource.updateConfig(unitId, it)
                }
                .doOnSuccess {
                    configMetadataSource.setConfigMetadata(
                            configParams = configParams,
                            configMetadata = ConfigMetadata()
                    )
                }.ignoreElement()
    }

    override fun isUpdateRequired(configParams: ConfigParams) : Boolean {
        configMetadataSource.getConfigMetadata(configParams).let {
            return it == null || it.isOutdated()
        }
    }
}
