/*
 * Holds one gifticon as received remotely; Gson fills each field from its annotated JSON key, and
 * only imageUrl may be null.
 */
package com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto

import com.google.gson.annotations.SerializedName

data class GifticonRemoteDto(
  @SerializedName("id")
  val id: String,

  @SerializedName("tag_text")
  val tagText: String,

  @SerializedName("title")
  val title: String,

  @SerializedName("date")
  val date: String,

  @SerializedName("state")
  val state: String,

  @SerializedName("image_url")
  val imageUrl: String?,
)
