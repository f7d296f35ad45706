/*
 * Reads per-unit config values from the repository as strings and turns them into typed values. It
 * falls back to the caller's default when the key is absent or, for numbers, unparsable. Fetching
 * and updating are passed through to the repository.
 */
package com.zenvitec.lib.config.domain

import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.domain.model.Config
import com.goggles.Native
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

internal class ConfigUseCase @Inject constructor(
    private val repository: ConfigRepository
) {
    fun fetchConfigs(unitId: String): Single<Config> {
        return repository.fetchConfigs(unitId)
    }

    fun getBoolean(unitId: String, key: String, defaultValue: Boolean): Boolean {
        // A stored value that is not "true" in any letter case reads as false, not as the default:
        // "yes" gives false.
        return repository.getConfig(unitId, key)?.toBoolean() ?: defaultValue
    }

    fun getDouble(unitId: String, key: String, defaultValue: Double): Double {
        try {
            repository.getConfig(unitId, key)?.let {
                return it.toDouble()
            }
        } catch (e: NumberFormatException) {
            BuzzLog.e(
                Native.a("000037c944fa95fd66793ad878906ca46f24030b"),
                Native.a("000037c85d8cb2fe686200d9ace030c5640be75eed8d471ac24dfc4dec9731579fda80c4"),
                e)
        }
        return defaultValue
    }

    fun getLong(unitId: String, key: String, defaultValue: Long): Long {
        try {
            // toLong rejects decimals, so "10" gives 10, while "10.0" is logged and yields the
            // default.
            repository.getConfig(unitId, key)?.let {
                return it.toLong()
            }
        } catch (e: NumberFormatException) {
            BuzzLog.e(
                Native.a("000037c944fa95fd66793ad878906ca46f24030b"),
                Native.a("000037ca5d8cb2fe686200d9ace030c5640be75e70c773b4b60a54ee00f1e07754085c2f"),
                e)
        }
        return defaultValue
    }

    fun getString(unitId: String, key: String, defaultValue: String): String {
        return repository.getConfig(unitId, key) ?: defaultValue
    }

    fun isUpdateRequired(configParams: ConfigParams): Boolean {
        return repository.isUpdateRequired(configParams)
    }

    fun update(configParams: ConfigParams): Completable {
        // Whether an update is needed is checked when update() is called, not when the Completable
        // is subscribed. If none is needed, the result completes at once.
        return if (repository.isUpdateRequired(configParams)) {
            repository.update(configParams)
        } else {
            Completable.complete()
        }
    }
}
