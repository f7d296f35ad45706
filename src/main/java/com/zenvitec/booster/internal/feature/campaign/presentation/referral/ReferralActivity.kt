/*
 * Runs a screen where the user types a referral code, verifies it, then authorizes it, with each
 * step driven by view states from ReferralViewModel. onCreate injects dependencies, binds the
 * layout, subscribes to the view-state stream and only then asks the view model for its initial
 * state. Each emitted state hides the progress bar and is rendered by swapping button colors,
 * texts, listeners and the input mode. Button clicks pass the typed code back to the view model,
 * and an Authorized state opens a reward dialog whose detachment from the window closes the
 * activity.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.apk_shield.skdb
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityReferralBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignRewardMessageDialog
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.booster.internal.library.ui.CustomToast
import androidx.lifecycle.distinctUntilChanged
import com.goggles.Native
import javax.inject.Inject
import kotlin.jvm.JvmStatic

@ReferralScope
class ReferralActivity : DestroyableAppCompatActivity(), CampaignRewardMessageDialog.CampaignRewardMessageDialogListener {
    /**
     * Filled in by referralComponent inside injectDependencies; it must be set before onCreate
     * builds the view model from it.
     */
    @Inject
    internal lateinit var viewModelFactory: ReferralViewModelFactory

    override val buzzBoosterActivityTag: BuzzBoosterActivityTag
        get() = BuzzBoosterActivityTag.REFERRAL

    private lateinit var binding: BstActivityReferralBinding
    private lateinit var viewModel: ReferralViewModel
    /**
     * Created once in setupViews, with this activity as its listener, and reused for every
     * Authorized state.
     */
    private lateinit var rewardMessageDialog: CampaignRewardMessageDialog

    /**
     * The dialog is only shown after authorization, so its disappearing ends the referral flow.
     */
    override fun onCampaignRewardMessageDialogDetachedFromWindow() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the component is null nothing is injected and viewModelFactory stays uninitialized,
        // so the activity closes here before any view or view model is built.
        if (!injectDependencies()) {
            finish()
            return
        }
        binding = BstActivityReferralBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ReferralViewModel::class.java)
        setupViews()
        // Observation is registered before the initial load is requested, so the state that load
        // produces reaches renderViewState.
        observeViewState()
        viewModel.loadInitialState()
        UserEventTracker.track(
            type = UserEventType.PAGE_VISIT,
            values = mapOf(
                UserEventValueKey.PAGE_NAME to Native.a("000023fd41e1db150447835bbb642d8e358d1eac"),
            ),
        )
    }

    override fun onResume() {
        super.onResume()
        skdb.dela();
    }

    /**
     * The inject call is skipped by the safe call when the component is null, and the return value
     * reports exactly that case.
     */
    private fun injectDependencies(): Boolean {
        BuzzBooster.referralComponent?.inject(this)
        return BuzzBooster.referralComponent != null
    }

    private fun setupViews() {
        binding.apply {
            toolbar.setTitle(R.string.bst_referral_title)
            toolbar.setIconOnClickListener {
                finish()
            }
            guideMessageTextView.setText(R.string.bst_referral_code_guide_message)
            referralCodeEditText.setHint(R.string.bst_referral_input_code_text)
        }
        rewardMessageDialog = CampaignRewardMessageDialog(this)
        rewardMessageDialog.listener = this
    }

    private fun observeViewState() {
        // distinctUntilChanged drops a state equal to the previous one, so it is not re-rendered.
        // Because hideLoading runs first for every state, a Loading state shows the progress bar
        // again right after it was hidden.
        viewModel.getViewState().distinctUntilChanged().observe(this) { viewState ->
            hideLoading()
            renderViewState(viewState)
        }
    }

    private fun renderViewState(viewState: ReferralViewModel.ViewState) {
        when (viewState) {
            is ReferralViewModel.ViewState.Idle -> showIdle(viewState)
            is ReferralViewModel.ViewState.Verified -> showVerified(viewState)
            is ReferralViewModel.ViewState.Authorized -> showAuthorized(viewState)
            is ReferralViewModel.ViewState.Loading -> showLoading()
            is ReferralViewModel.ViewState.Error -> showError(viewState)
        }
    }

    /**
     * Idle styling: the verify button is active on the brand primary color, the complete button is
     * greyed out without a click handler, and the code field accepts text.
     */
    private fun showIdle(viewState: ReferralViewModel.ViewState.Idle) {
        val brandPrimaryColor = viewState.brandColorTheme.getPrimaryColor(this)
        val disabledVerificationBtnTextColor = ContextCompat.getColor(this, R.color.bst_text_overlay)
        val disabledAuthorizeBtnBgColor = ContextCompat.getColor(this, R.color.bst_background_moderate)
        val disabledAuthorizeBtnTextColor = ContextCompat.getColor(this, R.color.bst_text_supportive)
        binding.apply {
            verificationButton.setTextColor(disabledVerificationBtnTextColor)
            verificationButton.setBackgroundColor(brandPrimaryColor)
            verificationButton.setText(R.string.bst_referral_verify)
            verificationButton.setOnClickListener(this@ReferralActivity::onVerifyButtonClick)
            completeButton.setTextColor(disabledAuthorizeBtnTextColor)
            completeButton.setBackgroundColor(disabledAuthorizeBtnBgColor)
            completeButton.setOnClickListener(null)
            // Restores typing, undoing the TYPE_NULL set when a code was verified.
            referralCodeEditText.inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    private fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun onVerifyButtonClick(view: View) {
        // The code is read at click time, so whatever is in the field is sent, including an empty
        // string.
        val referralCode = binding.referralCodeEditText.text.toString()
        viewModel.verify(referralCode)
        hideKeyboard(this)
        UserEventTracker.track(
            type = UserEventType.REFERRAL_CODE_CONFIRM_BUTTON_CLICK,
        )
    }

    private fun hideKeyboard(context: Context) {
        val imm = context.getSystemService(Native.a("00002633c736377734123222f2af20e39e5858ac")) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * Verified styling swaps roles: the verify button shows success and loses its handler, while
     * the complete button takes the brand primary color and the authorize handler.
     */
    private fun showVerified(viewState: ReferralViewModel.ViewState.Verified) {
        val brandPrimaryColor = viewState.brandColorTheme.getPrimaryColor(this)
        val brandSecondaryVariantColor = viewState.brandColorTheme.getSecondaryVariantColor(this)
        val verificationBtnTextColor = ContextCompat.getColor(this, R.color.bst_text_overlay)
        binding.apply {
            verificationButton.setTextColor(brandPrimaryColor)
            verificationButton.setBackgroundColor(brandSecondaryVariantColor)
            verificationButton.setText(R.string.bst_referral_verify_success)
            verificationButton.setOnClickListener(null)
            completeButton.setTextColor(verificationBtnTextColor)
            completeButton.setBackgroundColor(brandPrimaryColor)
            completeButton.isClickable = true
            completeButton.setOnClickListener(this@ReferralActivity::onAuthorizeButtonClick)
            // TYPE_NULL blocks input, so the code that later goes to authorize is the one that was
            // verified.
            referralCodeEditText.inputType = InputType.TYPE_NULL
        }
        UserEventTracker.track(
            type = UserEventType.REFERRAL_CODE_CONFIRMED,
        )
    }

    private fun onAuthorizeButtonClick(view: View) {
        val referralCode = binding.referralCodeEditText.text.toString()
        // Blocks repeat taps while authorization is pending; showError makes the button clickable
        // again so the user can retry.
        binding.completeButton.isClickable = false
        viewModel.authorize(referralCode)
        UserEventTracker.track(
            type = UserEventType.REFERRAL_CODE_AUTHORIZE_BUTTON_CLICK,
        )
    }

    private fun showAuthorized(viewState: ReferralViewModel.ViewState.Authorized) {
        // The dialog takes its message and accent color from the state; closing it triggers finish
        // through the listener.
        rewardMessageDialog.showWithContent(viewState.campaignRewardMessage, viewState.brandColorTheme.getPrimaryColor(this))
        UserEventTracker.track(
            type = UserEventType.REFERRAL_CODE_AUTHORIZED,
        )
    }

    private fun showError(viewState: ReferralViewModel.ViewState.Error) {
        val toast = CustomToast(binding.root)
        // When both a text message and a string resource are set, two toasts are shown, text
        // first.
        viewState.message?.let { toast.show(it) }
        viewState.messageStringRes?.let { toast.show(it) }
        binding.apply {
            completeButton.isClickable = true
        }
    }

    companion object {
        /**
         * The intent carries no extras, so the screen needs nothing from the caller; JvmStatic
         * exposes these helpers as static methods to Java code.
         */
        @JvmStatic
        fun makeStartActivityIntent(context: Context) = Intent(context, ReferralActivity::class.java)

        @JvmStatic
        fun startActivity(context: Context) = context.startActivity(makeStartActivityIntent(context))
    }
}
