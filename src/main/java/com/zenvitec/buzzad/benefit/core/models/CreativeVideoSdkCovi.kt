/*
 * Gson-mapped video creative holding an ad key, pcode and category, where only the ad key may be
 * absent.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

data class CreativeVideoSdkCovi(
    @SerializedName("video_ad_key") var videoAdKey: String? = null,
    @SerializedName("pcode") var pcode: String,
    @SerializedName("category") var category: String) : CreativeVideo()
