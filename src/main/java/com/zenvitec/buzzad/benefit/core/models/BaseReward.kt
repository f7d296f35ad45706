package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

/**
 * The reward a user may claim once for opening a unit's feed.
 */
data class BaseReward(
    @SerializedName("id") val id: String? = null,
    @SerializedName("amount") val amount: Int = 0,
)
