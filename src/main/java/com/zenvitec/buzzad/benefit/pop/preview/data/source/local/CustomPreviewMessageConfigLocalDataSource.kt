/*
 * Stores a single CustomPreviewMessageConfig in the injected DataStore under one fixed key, so
 * loadConfig, saveConfig and deleteConfig all act on the same entry. fetchConfig is not supported
 * and throws; the remote source in this document supplies fetching and throws for these three
 * storage calls instead.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import com.goggles.Native
import javax.inject.Inject

class CustomPreviewMessageConfigLocalDataSource @Inject constructor(
    val dataStore: DataStore
) : CustomPreviewMessageConfigDataSource {

    companion object {
        /**
         * Computed once when the companion object is first used, and shared by loadConfig,
         * saveConfig and deleteConfig.
         */
        private val configKey = Native.a("00002f08780b407b7f400daf27f23d09f87d1ab34e4b88218a1d72b4fda06a386595d6fdff1430b047972dc0dcaea7b4385a2fdb9aae85bac229be9a0f82d5ecb52ff14bc277464653f2cf3f2c4314952c418fb5")
    }

    override fun fetchConfig(
        unitId: String,
        onUpdatedListener: CustomPreviewMessageConfigDataSource.OnFetchedListener
    ) {
        // Calling fetchConfig here always throws IllegalStateException, and the listener is never
        // invoked.
        throw IllegalStateException(Native.a("00002f0aa7e3abbeb956722d10c058c07234c2e14b0983c9abb1fce7cb712977a5aac366"))
    }

    override fun loadConfig(): CustomPreviewMessageConfig? {
        // The nullable return means callers must handle a config that has not been stored.
        return dataStore.get(configKey, CustomPreviewMessageConfig::class.java)
    }

    override fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig) {
        dataStore.set(configKey, customPreviewMessageConfig)
    }

    override fun deleteConfig() {
        // Removes the only key this class uses.
        dataStore.delete(configKey)
    }
}
