package com.mitetix.nstation.model

import java.io.Serializable

/**
 * One creative of a campaign: its id, icon, image, banner and landing URLs. The creative id is
 * the image id unless given.
 */
class AdImage(
    val id: Int,
    val iconUrl: String?,
    val imageUrl: String?,
    val bannerUrl: String?,
    val url: String?,
    val creativeId: Int = id
) : Serializable
