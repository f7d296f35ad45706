package com.zenvitec.buzzad.benefit.config

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.notification.PushConfig

/**
 * The SDK's settings: the app id, the units' configs and the features' configs.
 */
open class BuzzAdBenefitBaseConfig(
    val appId: String,
    private val unitConfigs: List<UnitConfig>,
    private val featureConfigs: Map<ConfigurableFeature, FeatureConfig>,
    val isFamiliesPolicyModeEnabled: Boolean,
) {
    /** The first unit config of this class. */
    fun <T : UnitConfig> getUnitConfig(configClass: Class<T>): T? =
        unitConfigs.firstOrNull { configClass.isInstance(it) }?.let { configClass.cast(it) }

    fun <T : UnitConfig> getUnitConfig(unitId: String, configClass: Class<T>): T? =
        unitConfigs.firstOrNull { configClass.isInstance(it) && it.unitId == unitId }?.let { configClass.cast(it) }

    fun <T : FeatureConfig> getFeatureConfig(feature: ConfigurableFeature, configClass: Class<T>): T? =
        featureConfigs[feature]?.takeIf { configClass.isInstance(it) }?.let { configClass.cast(it) }

    val unitConfigList: List<UnitConfig>
        get() = unitConfigs

    /** The default feed unit's config. */
    val feedConfig: FeedConfig?
        get() = getUnitConfig(FeedConfig::class.java)

    /** Push's settings; push runs only with them. */
    val pushConfig: PushConfig?
        get() = getFeatureConfig(ConfigurableFeature.PUSH, PushConfig::class.java)
}
