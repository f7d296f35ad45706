/*
 * Drives a referral-code screen through one LiveData of ViewState values. loadInitialState fetches
 * the brand theme and shows Idle. verify and authorize reject an empty code, then fetch the user's
 * referral campaign, call the matching use case with a URL taken from the referral, and pair the
 * result with the brand theme. Each request posts Loading first, and all subscriptions share one
 * CompositeDisposable.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenvitec.booster.R
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.Referral
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers

internal class ReferralViewModel(
    private val fetchBrandColorTheme: FetchBrandColorTheme,
    private val fetchCampaign: FetchCampaign,
    private val verifyReferral: VerifyReferral,
    private val authorizeReferral: AuthorizeReferral,
    private val userId: String
) : ViewModel() {
    /**
     * Collects every subscription started here so that onCleared can dispose all of them at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Written only through postValue, so updates from any thread reach observers on the main
     * thread.
     */
    private val viewState = MutableLiveData<ViewState>()

    sealed class ViewState {
        data class Idle(val brandColorTheme: BrandColorTheme) : ViewState()
        object Loading : ViewState()
        data class Verified(val brandColorTheme: BrandColorTheme) : ViewState()
        data class Authorized(
            val brandColorTheme: BrandColorTheme,
            val campaignRewardMessage: CampaignRewardMessage
        ) : ViewState()

        // Each construction here sets exactly one field: a message from a verification or
        // authorization result, or a string resource for local and request failures.
        data class Error(
            val message: String? = null,
            @StringRes val messageStringRes: Int? = null
        ) : ViewState()
    }

    fun getViewState(): LiveData<ViewState> {
        return viewState
    }

    /**
     * Disposing the pending requests keeps their callbacks from posting states after the ViewModel
     * is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun loadInitialState() {
        viewState.postValue(ViewState.Loading)

        disposables += fetchBrandColorTheme()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { brandColorTheme ->
                    viewState.postValue(ViewState.Idle(brandColorTheme))
                }, {
                    // A failed theme fetch leaves the screen in Error with a generic retry hint
                    // instead of Idle.
                    viewState.postValue(
                        ViewState.Error(
                            messageStringRes = R.string.bst_retry_suggestion_message
                        )
                    )
                }
            )
    }

    fun verify(code: String) {
        if (!validateCode(code)) return

        viewState.postValue(ViewState.Loading)
        // The referral lookup and the verification run in sequence, and zipWith also waits for the
        // theme fetch; if any of the three fails, the error branch runs.
        disposables += fetchReferral()
            .flatMap { referral ->
                verifyReferral(code, referral.verificationUrl, userId)
            }
            .zipWith(fetchBrandColorTheme())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (verification, theme) ->
                    if (verification.verified) {
                        viewState.postValue(ViewState.Verified(theme))
                    } else {
                        // A negative verification shows the message carried by the result, not the
                        // generic retry hint.
                        viewState.postValue(ViewState.Error(verification.message))
                    }
                }, {
                    viewState.postValue(
                        ViewState.Error(
                            messageStringRes = R.string.bst_retry_suggestion_message
                        )
                    )
                }
            )
    }

    /**
     * Same flow as verify, but against the referral's authorization URL; success yields a reward
     * message to display.
     */
    fun authorize(code: String) {
        if (!validateCode(code)) return

        viewState.postValue(ViewState.Loading)
        disposables += fetchReferral()
            .flatMap { referral ->
                authorizeReferral(code, referral.authorizationUrl, userId)
            }
            .zipWith(fetchBrandColorTheme())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (authorization, theme) ->
                    if (authorization.authorized) {
                        // An authorized result must carry a reward message; the !! throws if it is
                        // null.
                        viewState.postValue(ViewState.Authorized(theme, authorization.rewardMessage!!))
                    } else {
                        viewState.postValue(ViewState.Error(authorization.errorMessage))
                    }
                }, {
                    viewState.postValue(
                        ViewState.Error(
                            messageStringRes = R.string.bst_retry_suggestion_message
                        )
                    )
                }
            )
    }

    /**
     * Only an empty string is rejected, so a code of spaces passes. On rejection it posts the
     * input-code prompt itself, so callers just return.
     */
    private fun validateCode(
        code: String
    ): Boolean {
        if (code.isEmpty()) {
            viewState.postValue(
                ViewState.Error(
                    messageStringRes = R.string.bst_referral_input_code_text
                )
            )
            return false
        }

        return true
    }

    /**
     * A campaign of another type fails the cast inside map, so the Single errors and callers show
     * the retry hint.
     */
    private fun fetchReferral(): Single<Referral> {
        return fetchCampaign(userId, CampaignType.Referral)
            .subscribeOn(Schedulers.io())
            .map(CampaignReferralExtractor)
    }
}
