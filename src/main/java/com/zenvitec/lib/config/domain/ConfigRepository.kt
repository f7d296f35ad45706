/*
 * Declares fetching a unit's config, reading one value by unit and key, applying an update, and
 * checking whether one is needed.
 */
package com.zenvitec.lib.config.domain

import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.domain.model.Config
import io.reactivex.Completable
import io.reactivex.Single

interface ConfigRepository {
    fun fetchConfigs(unitId: String): Single<Config>

    fun getConfig(unitId: String, key: String): String?

    fun update(configParams: ConfigParams): Completable

    fun isUpdateRequired(configParams: ConfigParams): Boolean
}
