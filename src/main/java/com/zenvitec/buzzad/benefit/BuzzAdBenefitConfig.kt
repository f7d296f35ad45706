package com.zenvitec.buzzad.benefit

import android.content.Context
import android.content.pm.PackageManager
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.config.FeatureConfig
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.core.ad.AdConfig
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.interactor.PopInteractor
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig

/**
 * The app's settings for the SDK. The app id comes from the app's manifest (meta-data [META_APP_ID]).
 */
class BuzzAdBenefitConfig private constructor(
    appId: String,
    unitConfigs: List<UnitConfig>,
    featureConfigs: Map<ConfigurableFeature, FeatureConfig>,
    familiesPolicyModeEnabled: Boolean,
) : BuzzAdBenefitBaseConfig(appId, unitConfigs, featureConfigs, familiesPolicyModeEnabled) {

    class Builder(context: Context) {
        private val appId: String = readAppId(context)
        private var defaultFeedConfig: FeedConfig? = null
        private val unitConfigs = ArrayList<UnitConfig>()
        private val featureConfigs = LinkedHashMap<ConfigurableFeature, FeatureConfig>()
        private var familiesPolicyModeEnabled = false

        fun setDefaultFeedConfig(feedConfig: FeedConfig) = apply { defaultFeedConfig = feedConfig }

        fun addUnitConfig(unitConfig: UnitConfig) = apply { unitConfigs.add(unitConfig) }

        fun setFeatureConfig(feature: ConfigurableFeature, featureConfig: FeatureConfig) =
            apply { featureConfigs[feature] = featureConfig }

        fun setFamiliesPolicyModeEnabled(enabled: Boolean) = apply { familiesPolicyModeEnabled = enabled }

        /**
         * The default feed config comes first, so it is the one a lookup by class finds. The ad and
         * external sign-in features the app sets no config for get their defaults: the feed and the
         * pop read both. Where the app names no PopConfig, the pop opens the default feed.
         */
        fun build() = BuzzAdBenefitConfig(
            appId,
            listOfNotNull(defaultFeedConfig) + unitConfigs + listOfNotNull(
                defaultFeedConfig?.takeIf { unitConfigs.none { it is PopConfig } }?.let { PopInteractor.makeDefaultPopConfig(it) }
            ),
            mapOf(ConfigurableFeature.AD to AdConfig(), ConfigurableFeature.EXTAUTH_PROVIDER to ExtauthProviderConfig()) + featureConfigs,
            familiesPolicyModeEnabled,
        )
    }

    companion object {
        const val META_APP_ID = "com.zenvitec.buzzad.benefit.APP_ID"

        private fun readAppId(context: Context): String {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            return info.metaData?.get(META_APP_ID)?.toString()
                ?: throw IllegalStateException("The manifest holds no meta-data $META_APP_ID")
        }
    }
}
