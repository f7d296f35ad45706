package com.zenvitec.buzzad.benefit.core.models

import java.io.Serializable

/**
 * One ad as the ad server sent it.
 */
data class Ad(
    val id: Long,
    val title: String?,
    val description: String?,
    val iconUrl: String?,
    val clickUrl: String?,
    val reward: Int,
    val revenueType: String?,
    val impressionUrls: List<String>,
    val clickBeacons: List<String>,
    val payload: String?,
    val creative: Creative? = null,
    val extra: Map<String, String>? = null,
) : Serializable
