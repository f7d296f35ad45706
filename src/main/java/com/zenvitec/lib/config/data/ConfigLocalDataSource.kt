/*
 * Stores each unit's Config as a Gson JSON string in SharedPreferences, keyed by unit id. Both
 * reads go through loadConfig on every call, so a missing or unparsable entry yields an empty
 * Config instead of an error, and updateConfig replaces the whole entry.
 */
package com.zenvitec.lib.config.data

import android.content.SharedPreferences
import com.zenvitec.lib.config.domain.model.Config
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import javax.inject.Inject

/**
 * [SharedPreferences] 기반 로컬 config 데이터 소스 구현체.
 *
 * unit id 를 키로 로컬에 config 를 저장 & 읽기 합니다.
 */
class ConfigLocalDataSource @Inject constructor(
    private val preferences: SharedPreferences
) : ConfigDataSource {

    /**
     * An absent preference skips the let block and falls to the elvis branch, which also returns
     * an empty Config.
     */
    private fun loadConfig(unitId: String): Config = preferences.getString(unitId, null)?.let {
        val type = object : TypeToken<Config>() {}.type
        val config: Config = try {
            Gson().fromJson(it, type)
        } catch (e: JsonParseException) {
            Config(HashMap())
        }
        config
    } ?: Config(HashMap())

    override fun getAllConfig(unitId: String): Single<Config> {
        return Single.create { emitter ->
            emitter.onSuccess(loadConfig(unitId))
        }
    }

    override fun getValue(unitId: String, key: String): String? {
        return loadConfig(unitId).getValue(key)
    }

    override fun updateConfig(unitId: String, config: Config) {
        val json = Gson().toJson(config)
        // apply() commits to memory at once and writes to disk in the background.
        preferences.edit().putString(unitId, json).apply()
    }
}
