/*
 * Builds the feed's view models for ViewModelProvider. create checks the requested class and
 * returns either a FeedViewModel for the screen or a FeedAdViewModel for the lists. Both are wired
 * to the FeedItemLoaderManager obtained from the unit manager. The injected dependencies are
 * shared across every model this factory makes, but each FeedViewModel gets its own new
 * DailyRewardService for the unit.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.di.DailyRewardProvider
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedAdViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import javax.inject.Inject

/**
 * Makes a feed unit's screen model and its tabs' list models.
 */
class FeedViewModelFactory @Inject constructor(
    private val context: Context,
    private val feedConfig: FeedConfig,
    private val feedRemoteConfigService: FeedRemoteConfigService,
    private val baseRewardUseCase: BaseRewardUseCase,
    private val authManager: AuthManager,
    private val unitManager: UnitManager,
    private val getUserContextUsecase: GetUserContextUsecase,
    private val privacyPolicyManager: PrivacyPolicyManager,
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
) : ViewModelProvider.Factory {
    /**
     * The when yields a ViewModel, and the branch chosen by isAssignableFrom is compatible with T,
     * so the unchecked cast holds for the two known classes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Obtained once per create call and used by both branches, so the two models work with the
        // same loader manager for this unit manager.
        val loaderManager = FeedItemLoaderManager.getInstance(unitManager)
        return when {
            // isAssignableFrom matches FeedViewModel and any of its supertypes, and the first
            // branch wins. A request for ViewModel itself therefore gets a FeedViewModel.
            modelClass.isAssignableFrom(FeedViewModel::class.java) -> FeedViewModel(
                feedConfig,
                feedRemoteConfigService,
                baseRewardUseCase,
                authManager.userProfile,
                loaderManager.getLocalComputeTotalRewardUseCase(feedConfig),
                getUserContextUsecase,
                privacyPolicyManager,
                DailyRewardService(DailyRewardProvider.getDailyRewardRepository(feedConfig.unitId)),
            )
            // Reached only when the class is not a supertype of FeedViewModel. Any class matching
            // neither branch falls to the IllegalArgumentException below.
            modelClass.isAssignableFrom(FeedAdViewModel::class.java) -> FeedAdViewModel(
                context,
                feedConfig,
                feedRemoteConfigService,
                loaderManager,
                isRestrictedByFamiliesPolicyUseCase,
            )
            else -> throw IllegalArgumentException("Unknown view model ${modelClass.name}")
        } as T
    }
}
