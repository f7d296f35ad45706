/*
 * Gson-mapped profile that pairs an external id and an app key with an arbitrary extra JSON
 * element.
 */
package com.zenvitec.buzzad.benefit.externalprofile.domain.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ExternalProfile (@field:SerializedName("external_id") val externalId: String,
    @field:SerializedName("app_key") val appKey: String,
    @field:SerializedName("extra") val extra: JsonElement)
