/*
 * Keeps ConfigMetadata per ConfigParams in one map held by the companion object, so every instance
 * shares the same entries until the process ends or clear() is called.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.lib.config.ConfigParams
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * [ConcurrentHashMap] 기반 메모리 config metadata 데이터 소스 구현체.
 */
class ConfigMetadataMemorySource @Inject constructor() : ConfigMetadataSource {

    companion object {
        private val memory : ConcurrentHashMap<ConfigParams, ConfigMetadata> by lazy {
            ConcurrentHashMap<ConfigParams, ConfigMetadata>()
        }

        fun clear() {
            memory.clear()
        }
    }

    /**
     * Returns null when no update has been recorded for these params, which the repository treats
     * as needing an update.
     */
    override fun getConfigMetadata(configParams: ConfigParams): ConfigMetadata? {
        return memory[configParams]
    }

    override fun setConfigMetadata(configParams: ConfigParams, configMetadata: ConfigMetadata) {
        memory[configParams] = configMetadata
    }
}
