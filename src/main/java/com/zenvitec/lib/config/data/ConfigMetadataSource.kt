package com.zenvitec.lib.config.data

import com.zenvitec.lib.config.ConfigParams

/**
 * When the configs of each set of params were last updated.
 */
interface ConfigMetadataSource {
    fun getConfigMetadata(configParams: ConfigParams): ConfigMetadata?

    fun setConfigMetadata(configParams: ConfigParams, configMetadata: ConfigMetadata)
}
