/*
 * Holds an ad metadata reply that Gson fills from its snake_case JSON keys.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model

import com.goggles.Native
import com.google.gson.annotations.SerializedName

data class AdMetaResult(
    @SerializedName("total_reward")
    val totalReward: Int,
    @SerializedName("is_modified_ifa")
    val isModifiedIfa: Boolean?,
) {
    /**
     * Builds its text by joining runtime-made labels with each field in turn, ending with ")".
     */
    override fun toString(): String =
        Native.a("00002a375771669c5f65151a005a42ade0ae433c24419d35d4f631971416a16ada49c958") +
            "$totalReward" +
            Native.a("00002a38d366efed6f487be675d3e5b744667a1eadc28eaf2b8d6286ad55d526811dd937") +
            "$isModifiedIfa)"
}
