package com.zenvitec.booster.internal.feature.point.domain

import java.util.Date

/**
 * Represents a feed of points earned/deducted by a user.
 *
 * @param id Id of the history.
 * @param title Feed title describing what the user has done to earn/deduct point.
 * @param description Detail description of a point history feed.
 * @param date Date when the feed was registered.
 * @param pointAmount The earned/deducted point amount.
 */
internal data class PointRedemptionHistory constructor(val id: Int, val title: String, val description: String, val date: Date, val pointAmount: Int)
