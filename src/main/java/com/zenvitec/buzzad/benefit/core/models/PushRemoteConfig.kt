package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

/**
 * The push schedule the server hands out: one entry per hour a push may be sent at.
 */
data class PushRemoteConfig(
    @SerializedName("configs")
    val configs: List<PushRemoteConfigEntry>?
)
