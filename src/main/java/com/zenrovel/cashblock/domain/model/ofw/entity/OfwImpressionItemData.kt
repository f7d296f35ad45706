/*
 * Holds one impression item as an immutable value with a default for every field, so callers can
 * build it with no arguments or only some of them and derive changed copies with copy().
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

import com.goggles.Native
import org.joda.time.DateTime

/**
 * Text defaults all come from the same Native.a call, the enum fields start at NONE, and state and
 * reward start at 0. contactState alone starts at -1. packageName and clickId are nullable yet
 * default to that Native.a value, while clickDateTime defaults to null.
 */
data class OfwImpressionItemData(
    val advertiseId: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val productId: OfwProductType = OfwProductType.NONE,
    val title: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val displayTitle: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val iconUrl: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val state: Int = 0,
    val actionName: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val userGuide: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val reward: Int = 0,
    val packageName: String? = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val impressionId: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val actionGuide: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val journeyState: OfwJourneyStateType = OfwJourneyStateType.NONE,
    val clickId: String? = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val clickDateTime: DateTime? = null,
    val contactState: Int = -1,
)
