package com.mitetix.nstation.model

import java.io.Serializable

/**
 * A campaign as the participation flow takes it: [level] picks the flow (2 and 3 check the app
 * named by [genre]), [flags] 2 opens the landing by intent and completes by [duration] (1 hands
 * the code on, 2 shows the completion dialog), [index] picks what waits for the app (1 and 2 a
 * timer, else a package receiver), [ordinal] is the campaign id sent to the server and [tags]
 * its creatives.
 */
class StationRecord(
    val id: Int,
    val level: Int,
    val ordinal: Int,
    val flags: Int,
    val index: Int,
    val title: String?,
    val genre: String?,
    val linkUrl: String?,
    val description: String?,
    val buttonText: String?,
    val point: Double,
    val unit: String?,
    val participationKey: String?,
    val state: Int,
    val tags: List<AdImage>?,
    val duration: Int,
    val status: Int
) : Serializable
