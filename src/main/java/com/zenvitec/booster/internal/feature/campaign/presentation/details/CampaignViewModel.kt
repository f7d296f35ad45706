/*
 * Drives a campaign details screen by loading a campaign, the booster config and the stored page
 * state together and publishing them as one ViewState through LiveData. Each result replaces the
 * whole ViewState, so fields that are not set fall back to their defaults. campaignId is state
 * shared between methods: the load methods set it and userEnteredPage reads it, so userEnteredPage
 * belongs after a load. Every Rx subscription is kept in one CompositeDisposable, which onCleared
 * empties.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class CampaignViewModel(
    private val fetchCampaign: FetchCampaign,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val campaignActionService: CampaignActionService,
    private val userId: String,
    private val updateCampaignPageState: UpdateCampaignPageState,
    private val fetchCampaignPageState: FetchCampaignPageState
) : ViewModel() {
    /**
     * Starts from the Native.a value until a load replaces it, and userEnteredPage writes under
     * whatever value is here.
     */
    var campaignId: String = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
    private val compositeDisposable = CompositeDisposable()

    private val mutableViewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = mutableViewState

    fun actionCampaign(url: String) {
        // A campaign and its config must already be loaded. Before any load, or after an error,
        // the state holds no pair, so the call does nothing.
        if (viewState.value?.campaignConfigPair == null) {
            return
        }

        val (campaign, config) = viewState.value!!.campaignConfigPair!!
        // The request runs on the io scheduler, and its result is delivered on the main thread.
        campaignActionService.participate(url, userId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only the campaign details are replaced by the returned value, and the config is
                // reused. wasEnteredPage goes back to its default of true.
                mutableViewState.postValue(
                    ViewState(
                        campaignConfigPair = Pair(
                            campaign.copy(
                                details = it
                            ),
                            config
                        ),
                        loading = false
                    )
                )
            }, {
                // An error state holds no pair, so later actionCampaign calls return early until a
                // load succeeds.
                mutableViewState.postValue(ViewState(error = true))
            }).also { compositeDisposable.add(it) }
    }

    fun loadCampaign(campaignType: CampaignType) {
        mutableViewState.postValue(ViewState(loading = true))
        // zip subscribes to campaignSingle twice, once directly and once through flatMap. cache
        // runs the fetch only once and replays its result to both subscribers.
        val campaignSingle = fetchCampaign(userId, campaignType).cache()
        // The page state lookup needs the fetched campaign's id, so it is chained after the
        // campaign fetch instead of running in parallel with it.
        Single.zip(
            campaignSingle, fetchBuzzBoosterConfig.invoke()
                .subscribeOn(Schedulers.io()), campaignSingle.flatMap { fetchCampaignPageState(it.id) }
                .subscribeOn(Schedulers.io()), CampaignStateZipper
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // These indexes follow the order in which CampaignStateZipper builds the list:
            // campaign, config, state.
            val campaign = it[0] as Campaign
            val config = it[1] as BuzzBoosterConfig
            val state = it[2] as CampaignPageState
            // Here the id is known only after the fetch, so it is set only on success. If the
            // fetch fails, campaignId keeps its previous value.
            campaignId = campaign.id
            mutableViewState.postValue(
                ViewState(
                    campaignConfigPair = Pair(campaign, config),
                    wasEnteredPage = state.isUserEntered
                )
            )
        }, {
            BuzzLog.d(
                Native.a("0000261e93cdf04ae8df16434c563b7bef538234395f96c9513de52766d4f53e876042d2"),
                Native.a("0000261faad505295623857c7ec5e66c6eed6e232ff5a56fb5752ac805d14a3ca1e279b1"), it
            )
            mutableViewState.postValue(ViewState(error = true))
        }).also { compositeDisposable.add(it) }
    }

    fun loadCampaign(campaignId: String) {
        // Unlike the type-based load, this stores the id before fetching, so it stays set even if
        // the load fails.
        this.campaignId = campaignId

        mutableViewState.postValue(ViewState(loading = true))
        // All three sources take the id directly, so they are subscribed side by side and zip
        // waits for all of them. The first error fails the whole load.
        Single.zip(
            fetchCampaign(campaignId, userId), fetchBuzzBoosterConfig.invoke()
                .subscribeOn(Schedulers.io()), fetchCampaignPageState(campaignId)
                .subscribeOn(Schedulers.io()), CampaignPageStateZipper
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            val campaign = it[0] as Campaign
            val config = it[1] as BuzzBoosterConfig
            val state = it[2] as CampaignPageState
            mutableViewState.postValue(
                ViewState(
                    campaignConfigPair = Pair(campaign, config),
                    wasEnteredPage = state.isUserEntered
                )
            )
        }, {
            BuzzLog.d(
                Native.a("0000261e93cdf04ae8df16434c563b7bef538234395f96c9513de52766d4f53e876042d2"),
                Native.a("0000261faad505295623857c7ec5e66c6eed6e232ff5a56fb5752ac805d14a3ca1e279b1"), it
            )
            mutableViewState.postValue(ViewState(error = true))
        }).also { compositeDisposable.add(it) }
    }

    override fun onCleared() {
        // Disposes every pending load and participation, so no callback posts state after the
        // ViewModel is cleared.
        compositeDisposable.clear()
        super.onCleared()
    }

    var visitedCampaignId: String? = null
    fun trackVisitEvent(campaign: Campaign) {
        // Only back-to-back visits to the same id are skipped. For example, visiting A, A, B, A
        // tracks three events.
        if (visitedCampaignId == campaign.id) return
        visitedCampaignId = campaign.id
        UserEventTracker.track(
            UserEventType.PAGE_VISIT, mapOf(
                UserEventValueKey.PAGE_NAME to campaign.details.type.name
            )
        )
    }

    /**
     * Marks the current campaignId as entered. Called before any load, it uses the initial value.
     */
    fun userEnteredPage() {
        updateCampaignPageState(
            CampaignPageState(
                campaignId,
                true
            )
        )
    }

    /**
     * wasEnteredPage defaults to true, so loading states, error states and states after
     * participation all report the page as already entered.
     */
    data class ViewState(
        val campaignConfigPair: Pair<Campaign, BuzzBoosterConfig>? = null,
        val error: Boolean = false,
        val loading: Boolean = false,
        val wasEnteredPage: Boolean = true
    )
}
