package com.zenvitec.buzzad.benefit.presentation.feed

import com.zenvitec.buzzad.benefit.config.UnitConfig

/**
 * The feed unit's settings.
 */
class FeedConfig private constructor(
    override val unitId: String,
) : UnitConfig {
    class Builder(private val unitId: String) {
        fun build() = FeedConfig(unitId)
    }
}
