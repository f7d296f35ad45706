/*
 * Builds the benefit hub screen's view model for ViewModelProvider. The constructor supplies the
 * feed config, entry point and three coroutine dispatchers, and the remaining collaborators are
 * field-injected from a feed component looked up at runtime. create() runs that injection first
 * and then passes everything into the BenefitHubFragmentViewModel constructor. The lateinit fields
 * are filled only inside create(), so nothing may read them before create() has run.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangeTrackService
import com.zenvitec.buzzad.benefit.feed.benefithub.popmodal.OptInPopUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.profile.BenefitHubProfileBannerUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.dagger.base.Injection
import com.goggles.Native

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class BenefitHubFragmentViewModelFactory(
    private val feedConfig: FeedConfig,
    private val entryPoint: EntryPoint,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
) : ViewModelProvider.Factory {
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var feedRemoteConfigService: FeedRemoteConfigService

    @Inject
    lateinit var baseRewardUseCase: BaseRewardUseCase

    @Inject
    lateinit var feedBannerConfigRepository: FeedBannerConfigRepository

    @Inject
    lateinit var privacyPolicyManager: PrivacyPolicyManager

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var dailyRewardService: DailyRewardService

    @Inject
    lateinit var optInPopUseCase: OptInPopUseCase

    @set:Inject
    var buzzRoulette: SdkFeedGame? = null

    @set:Inject
    var getExternalProfileUseCase: GetExternalProfileUseCase? = null

    @Inject
    lateinit var remoteRetrieveTotalRewardUseCase: RemoteRetrieveTotalRewardUseCase

    @Inject
    lateinit var adIdChangeTrackService: AdIdChangeTrackService

    @Inject
    lateinit var feedItemLoaderManager: FeedItemLoaderManager

    @Inject
    lateinit var isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase

    // Looks up the registered feed component provider and injects the fields above.
    private fun injectDependencies() {
        // A missing entry gives null and ends in the IllegalStateException, while a non-null entry
        // of another type throws ClassCastException at the cast.
        val provider = Injection.providerMap[Native.a("000028f2d79fffb72fd5a10f0b6fa82d505e35ff")] as FeedComponentProvider?
            ?: throw IllegalStateException(Native.a("00002d1fd2d0675a514a3c5f1d2d99edb0d75b2d06eda118e26b33a20645ed41add8bd27d08fe0f8f431dfe06117f44ef1dacd99"))
        // The component is chosen by feedConfig, so this factory's config decides which bindings
        // fill the fields.
        provider.getFeedComponent(feedConfig).inject(this)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Injection repeats on every call and comes before any lateinit field is read; reading one
        // earlier would throw UninitializedPropertyAccessException.
        injectDependencies()

        // isAssignableFrom also accepts supertypes such as ViewModel itself, and the unchecked
        // cast to T holds for all of them.
        if (modelClass.isAssignableFrom(BenefitHubFragmentViewModel::class.java)) {
            // BenefitHubProfileBannerUseCase is created fresh for each view model here instead of
            // being injected.
            return BenefitHubFragmentViewModel(
                context.applicationContext as Application,
                feedConfig,
                entryPoint,
                mainDispatcher,
                ioDispatcher,
                defaultDispatcher,
                BenefitHubProfileBannerUseCase(),
                feedRemoteConfigService,
                dailyRewardService,
                baseRewardUseCase,
                privacyPolicyManager,
                authManager,
                feedItemLoaderManager,
                optInPopUseCase,
                buzzRoulette,
                getExternalProfileUseCase,
                feedBannerConfigRepository,
                remoteRetrieveTotalRewardUseCase,
                isRestrictedByFamiliesPolicyUseCase,
                adIdChangeTrackService,
            ) as T
        }
        // Any other requested class throws, even though injection has already run.
        throw IllegalArgumentException()
    }
}
