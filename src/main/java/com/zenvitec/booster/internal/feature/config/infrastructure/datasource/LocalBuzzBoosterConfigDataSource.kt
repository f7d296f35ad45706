package com.zenvitec.booster.internal.feature.config.infrastructure.datasource

import android.content.SharedPreferences
import com.google.gson.Gson
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.BuzzBoosterConfigLocalDto
import io.reactivex.Single
import javax.inject.Inject

/**
 * The config fetched last, kept in the preferences; the default config while none was stored.
 */
internal class LocalBuzzBoosterConfigDataSource @Inject constructor(
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences,
) {
    fun saveBuzzBoosterConfig(config: BuzzBoosterConfig) {
        sharedPreferences.edit().putString(KEY_CONFIG, gson.toJson(BuzzBoosterConfigLocalDto(config))).apply()
    }

    fun fetchBuzzBoosterConfig(): Single<BuzzBoosterConfig> = Single.fromCallable {
        sharedPreferences.getString(KEY_CONFIG, null)
            ?.let { gson.fromJson(it, BuzzBoosterConfigLocalDto::class.java).toModel() }
            ?: BuzzBoosterConfig.default
    }

    companion object {
        private const val KEY_CONFIG = "buzz_booster_config"
    }
}
