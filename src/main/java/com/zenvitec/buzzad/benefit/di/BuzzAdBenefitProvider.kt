/*
 * Keeps one root Dagger component and builds the feed, native, interstitial and extauth child
 * components from it. createBuzzAdBenefitComponent must run before any getter, because every
 * getter reads the lateinit buzzAdBenefitComponent and would throw
 * UninitializedPropertyAccessException otherwise. Each feed request builds a fresh FeedComponent
 * by passing the root's shared dependencies to its factory, and the newest one per unit id is
 * remembered for getLastFeedComponent. The extauth component is built once and reused, while
 * native and interstitial components come from subcomponent factories on the root.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context

import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.extauth.di.DaggerExtauthComponent
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthComponent
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthComponentProvider
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponent
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.di.DaggerFeedComponent
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponent
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponent
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponentProvider

class BuzzAdBenefitProvider :
    BuzzAdBenefitComponent.BuzzAdProvider,
    FeedComponentProvider,
    NativeComponentProvider,
    InterstitialComponentProvider,
    ExtauthComponentProvider {

    /**
     * Holds only the newest feed component per unit id, because each getFeedComponent call for the
     * same id overwrites the earlier entry.
     */
    private val feedComponents = HashMap<String, FeedComponent>()
    private var extauthComponent: ExtauthComponent? = null

    lateinit var buzzAdBenefitComponent: BuzzAdBenefitComponent

    override fun createBuzzAdBenefitComponent(context: Context, config: BuzzAdBenefitConfig): BuzzAdBenefitComponent {
        // Only the first call builds the root, so later calls return that same component and
        // ignore their context and config arguments.
        if (!this::buzzAdBenefitComponent.isInitialized) {
            buzzAdBenefitComponent = DaggerBuzzAdBenefitComponent.factory().create(
                context,
                config.appId,
                config,
            )
        }
        return buzzAdBenefitComponent
    }

    override fun getExtauthComponent(): ExtauthComponent {
        if (extauthComponent == null) {
            // Built from the root component's context and cached in the field, so later calls
            // return the same instance.
            extauthComponent = DaggerExtauthComponent.factory().create(this.buzzAdBenefitComponent.context)
        }
        return extauthComponent!!
    }

    /**
     * Uses the caller's FeedConfig as given and keys the map by its unitId, whereas the String
     * overload looks the config up in the root config.
     */
    override fun getFeedComponent(feedConfig: FeedConfig): FeedComponent {
        return DaggerFeedComponent.factory().create(
            buzzAdBenefitComponent.context,
            buzzAdBenefitComponent.appId,
            feedConfig.unitId,
            feedConfig,
            buzzAdBenefitComponent.buzzAdBenefitConfig,
            buzzAdBenefitComponent.privacyPolicyGrantUseCase,
            buzzAdBenefitComponent.privacyPolicyUiUseCase,
            buzzAdBenefitComponent.retrofit,
            buzzAdBenefitComponent.unitManager,
            buzzAdBenefitComponent.optInAndShowPopCommand,
            buzzAdBenefitComponent.authManager,
            buzzAdBenefitComponent.isRestrictedByFamiliesPolicyUseCase,
            buzzAdBenefitComponent.baseRewardUseCase,
            buzzAdBenefitComponent.getExternalProfileUseCase,
            buzzAdBenefitComponent.buzzRoulette,
            buzzAdBenefitComponent.dataStore,
        ).also {
            // Stored so that getLastFeedComponent can hand back this instance without building
            // another one.
            feedComponents[feedConfig.unitId] = it
        }
    }

    override fun getFeedComponent(unitId: String): FeedComponent {
        val buzzAdBenefitConfig = buzzAdBenefitComponent.buzzAdBenefitConfig
        // When the root config has no FeedConfig registered for this unit, a default one built
        // from the unit id alone is used. For example, an unregistered id "abc" yields
        // FeedConfig.Builder("abc").build().
        val feedConfig =
            buzzAdBenefitConfig.getUnitConfig(unitId, FeedConfig::class.java)
                ?: FeedConfig.Builder(unitId).build()

        return DaggerFeedComponent.factory().create(
            buzzAdBenefitComponent.context,
            buzzAdBenefitComponent.appId,
            unitId,
            feedConfig,
            buzzAdBenefitConfig,
            buzzAdBenefitComponent.privacyPolicyGrantUseCase,
            buzzAdBenefitComponent.privacyPolicyUiUseCase,
            buzzAdBenefitComponent.retrofit,
            buzzAdBenefitComponent.unitManager,
            buzzAdBenefitComponent.optInAndShowPopCommand,
            buzzAdBenefitComponent.authManager,
            buzzAdBenefitComponent.isRestrictedByFamiliesPolicyUseCase,
            buzzAdBenefitComponent.baseRewardUseCase,
            buzzAdBenefitComponent.getExternalProfileUseCase,
            buzzAdBenefitComponent.buzzRoulette,
            buzzAdBenefitComponent.dataStore,
        ).also {
            feedComponents[unitId] = it
        }
    }

    override fun getInterstitialComponent(unitId: String): InterstitialComponent {
        // Calls the root's subcomponent factory on every request and caches nothing.
        return buzzAdBenefitComponent.interstitialComponentFactory.create(unitId)
    }

    override fun getNativeComponent(unitId: String): NativeComponent {
        return buzzAdBenefitComponent.nativeComponentFactory.create(unitId)
    }

    /**
     * Returns null until getFeedComponent has been called for this unit id.
     */
    override fun getLastFeedComponent(unitId: String): FeedComponent? {
        return feedComponents[unitId]
    }
}
