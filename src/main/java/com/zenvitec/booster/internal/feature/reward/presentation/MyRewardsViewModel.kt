/*
 * Loads the reward counts together with the booster config and publishes one combined view state
 * for the screen. loadReward waits for both results and turns the config's plugins into four
 * on/off flags beside the brand theme. It then posts the state on the main thread, as LiveData's
 * value setter requires. onCleared drops any load still running.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The user's rewards with the reward kinds the config enables.
 */
internal class MyRewardsViewModel(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val fetchMyRewards: FetchMyRewards,
    private val userId: String,
) : ViewModel() {
    /**
     * Holds every load started by loadReward, so onCleared can stop them all at once.
     */
    private val disposables = CompositeDisposable()
    private val mutableViewState = MutableLiveData<ViewState>()
    /**
     * Read-only view of the state, written only by this class. It stays null until the first load
     * succeeds.
     */
    val viewState: LiveData<ViewState>
        get() = mutableViewState

    data class ViewState(
        val myRewards: MyRewards,
        val brandColorTheme: BrandColorTheme,
        val isCouponEnabled: Boolean,
        val isGifticonEnabled: Boolean,
        val isTicketEnabled: Boolean,
        val isExternalPointEnabled: Boolean,
    )

    /**
     * Each call starts another load. A failure of either source only logs and leaves the last
     * state in place. External point counts as on only when the plugin is the Enabled variant.
     */
    fun loadReward() {
        disposables.add(
            fetchBuzzBoosterConfig().zipWith(fetchMyRewards(userId)) { config, myRewards ->
                ViewState(
                    myRewards = myRewards,
                    brandColorTheme = config.brandColorTheme,
                    isCouponEnabled = config.plugins.isCouponEnabled,
                    isGifticonEnabled = config.plugins.isGifticonEnabled,
                    isTicketEnabled = config.plugins.isTicketEnabled,
                    isExternalPointEnabled = config.plugins.externalPoint is ExternalPointPlugin.Enabled,
                )
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mutableViewState.value = it }, { BuzzLog.e(TAG, "rewards not loaded", it) }),
        )
    }

    override fun onCleared() {
        // Disposing here keeps a late result from reaching mutableViewState after the screen is
        // gone. Unlike dispose, clear leaves the container usable.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        private const val TAG = "MyRewardsViewModel"
    }
}
