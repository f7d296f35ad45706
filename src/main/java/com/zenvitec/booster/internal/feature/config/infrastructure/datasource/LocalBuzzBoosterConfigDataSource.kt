/*
 * Stores the config as one JSON string in SharedPreferences and reads it back. Saving wraps the
 * config in a local DTO and writes it asynchronously with apply(). Reading happens inside
 * Single.fromCallable, so nothing is read until subscription, and a missing key yields the default
 * config. A private Gson copy carries an adapter for page destinations, and saving and fetching
 * must share it so the written form can be read back.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.datasource

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.BuzzBoosterConfigLocalDto
import com.zenvitec.booster.internal.feature.page.domain.Page
import io.reactivex.Single
import java.lang.reflect.Type
import javax.inject.Inject

/**
 * The config fetched last, kept in the preferences; the default config while none was stored.
 */
internal class LocalBuzzBoosterConfigDataSource @Inject constructor(
    gson: Gson,
    private val sharedPreferences: SharedPreferences,
) {
    /**
     * newBuilder copies the injected Gson's settings, so the adapter is added without changing the
     * shared instance.
     */
    private val gson = gson.newBuilder().registerTypeAdapter(Page.Destination::class.java, DestinationAdapter).create()

    fun saveBuzzBoosterConfig(config: BuzzBoosterConfig) {
        sharedPreferences.edit().putString(KEY_CONFIG, gson.toJson(BuzzBoosterConfigLocalDto(config))).apply()
    }

    fun fetchBuzzBoosterConfig(): Single<BuzzBoosterConfig> = Single.fromCallable {
        // A stored string that fails to parse makes the Single emit Gson's exception instead of
        // the default config.
        sharedPreferences.getString(KEY_CONFIG, null)
            ?.let { gson.fromJson(it, BuzzBoosterConfigLocalDto::class.java).toModel() }
            ?: BuzzBoosterConfig.default
    }

    /**
     * A page's destination is stored by the key of its kind, since Gson cannot make the sealed type.
     */
    private object DestinationAdapter : JsonSerializer<Page.Destination>, JsonDeserializer<Page.Destination> {
        override fun serialize(src: Page.Destination, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            JsonObject().apply {
                when (src) {
                    is Page.Destination.Campaign -> addProperty(CAMPAIGN_ID, src.campaignId)
                    is Page.Destination.DeepLink -> addProperty(DEEPLINK, src.deeplink)
                    Page.Destination.Unknown -> {}
                }
            }

        /**
         * Campaign is checked before deeplink, so an object with both keys reads back as a
         * campaign. An empty object, as written for Unknown, reads back as Unknown.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Page.Destination {
            val destination = json.asJsonObject
            return destination.get(CAMPAIGN_ID)?.let { Page.Destination.Campaign(it.asString) }
                ?: destination.get(DEEPLINK)?.let { Page.Destination.DeepLink(it.asString) }
                ?: Page.Destination.Unknown
        }
    }

    companion object {
        private const val KEY_CONFIG = "buzz_booster_config"
        private const val CAMPAIGN_ID = "campaign_id"
        private const val DEEPLINK = "deeplink"
    }
}
