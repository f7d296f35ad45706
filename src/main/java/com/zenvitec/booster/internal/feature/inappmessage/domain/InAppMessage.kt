/*
 * A parcelable in-app message holding campaign, link, destination and image data, so it can travel
 * in Bundles.
 */
package com.zenvitec.booster.internal.feature.inappmessage.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InAppMessage(
    val campaignId: String,
    val deepLink: String,
    val destination: String,
    val imageUrl: String,
) : Parcelable
