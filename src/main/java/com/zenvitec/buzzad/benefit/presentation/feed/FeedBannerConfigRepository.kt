/*
 * Keeps the feed banner's placement id in a SharedPreferences file and turns it into a
 * BuzzBannerConfig. setBannerPlacementId stores the id, and getBannerConfig reads it back and
 * builds a config only when it is not empty. The file name, key and default come from Native.a
 * when the companion object is first used.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.content.SharedPreferences

import com.zenvitec.buzzad.benefit.presentation.PreferenceHelper
import com.zenvitec.buzzbanner.BuzzBannerConfig
import com.goggles.Native

import javax.inject.Inject

class FeedBannerConfigRepository @Inject constructor(
    context: Context,
) {
    private val prefs: SharedPreferences = PreferenceHelper.getPrefs(context, FILE_NAME)

    fun getBannerConfig(): BuzzBannerConfig? {
        val placementId = getBannerPlacementId()
        // An empty stored id means no banner, so callers get null and can skip loading.
        if (placementId.isNotEmpty()) {
            return BuzzBannerConfig.Builder()
                .placementId(placementId)
                .build()
        }
        return null
    }

    fun getBannerPlacementId(): String = prefs.getString(PREF_KEY_PLACEMENT_ID, DEFAULT_PLACEMENT_ID)
        ?: throw NullPointerException(Native.a("0000252b0fd3680959926c9299eeb3f5f15afb6867faaeedfa8daa05ac452897ecbc56eb7cdcb87af532dd11d93a3d032b5b8abe1ecd4794e4135e6e00f1bf3d2f6b039d"))

    fun setBannerPlacementId(placementId: String?) {
        // Null stores the default rather than removing the key, so later reads still find a value.
        val prefValue = placementId ?: DEFAULT_PLACEMENT_ID
        PreferenceHelper.setValue(prefs, PREF_KEY_PLACEMENT_ID, prefValue)
    }

    companion object {
        private val FILE_NAME = Native.a("00002f42cde93eb8e9a15261fef3f555a16be7fa")
        private val PREF_KEY_PLACEMENT_ID = Native.a("00002f4360d3290523e172bf2100da1f168499ecd3d642a4fc3d3ecab0d1261024115e58")
        private val DEFAULT_PLACEMENT_ID = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
    }
}
