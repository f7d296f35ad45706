/*
 * Models one priority content item as Gson parses it from the server reply. It holds the cursor,
 * text, image, deeplink and content type under their snake_case JSON keys.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model

import com.goggles.Native
import com.google.gson.annotations.SerializedName

data class PriorityContentResponse(
    @SerializedName("cursor")
    val cursor: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("deeplink")
    val deeplink: String,
    @SerializedName("content_type")
    val contentType: String,
) {
    /**
     * Builds its text by joining a runtime-made label before each field, in declaration order,
     * ending with ")". Unlike the default data class toString, the labels come from Native.a.
     */
    override fun toString(): String =
        Native.a("00002a4824055478e823f75f65568c1c0cca37c7927645fc365f339575a77529f893d990") +
            "$cursor" +
            Native.a("000024cd0776f2485a201b7ac41f43ed02802082") +
            "$description" +
            Native.a("000024245d33e533d119179c66bfdb406c955e15") +
            "$imageUrl" +
            Native.a("0000241f751ecf0fad76c771249a9c6d74d93ac9") +
            "$deeplink" +
            Native.a("00002a4913264a68e4f9f998d76ba691cc0cab4a") +
            "$contentType)"
}
