/*
 * Reads all of a unit's configs asynchronously or a single value right away, and replaces a unit's
 * configs.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.lib.config.domain.model.Config
import io.reactivex.Single

/**
 * A store of each unit's configs.
 */
interface ConfigDataSource {
    fun getAllConfig(unitId: String): Single<Config>

    fun getValue(unitId: String, key: String): String?

    fun updateConfig(unitId: String, config: Config)
}
