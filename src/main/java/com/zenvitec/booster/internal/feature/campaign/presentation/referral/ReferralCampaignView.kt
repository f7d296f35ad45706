/*
 * Renders a referral campaign screen from a ReferralCampaignComponent and a BrandColorTheme,
 * filling the inflated binding with campaign info, the referral code with its share button, a
 * registration count box, an optional notice and an optional reward message dialog. renderView is
 * the single public entry point and calls the private render steps in a fixed order, ending with
 * the scroll tracker. The nested tracker watches the navigate card inside the scroll view and runs
 * the visibility callback once, either at once or on the first scroll that brings the card fully
 * into view.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstReferralCampaignViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationListComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignReferral
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignRewardMessageDialog
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.ui.CustomToast
import com.zenvitec.booster.internal.library.ui.ViewUtil
import com.goggles.Native

internal class ReferralCampaignView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val layoutInflater = context.getSystemService(Native.a("000025e0e0ba6f874544dcc75b780b0f914a7705")) as LayoutInflater
    /**
     * Property initializers run in declaration order, so the binding exists before the tracker
     * below reads its views; inflating with attach set to true puts the layout inside this
     * ConstraintLayout.
     */
    private val binding = BstReferralCampaignViewBinding.inflate(layoutInflater, this, true)
    /**
     * One dialog is created per view and reused by every renderView call.
     */
    private val rewardMessageDialog = CampaignRewardMessageDialog(context)
    private val scrollVisibilityTracker = ViewIsVisibleOnlyOnceOnScrollViewTracker(
        targetView = binding.navigateLayout,
        scrollView = binding.scrollView,
        onViewIsVisible = ReferralCampaignViewOnVisible,
    )

    private fun renderCampaignInfo(campaignInfo: CampaignInfo) {
        binding.campaignInfoView.renderView(campaignInfo, false)
    }

    /**
     * Builds a box with a single row whose right side shows the effective registrations, with a
     * denominator only when maxRegistered is set, e.g. 3 registered against a maximum of 5 gives
     * "3" over "5", while a null maximum leaves just "3".
     */
    private fun renderCurrentSituation(referral: CampaignReferral, colorTheme: BrandColorTheme) {
        val boxedInformationComponents = mutableListOf<BoxedInformationComponent>()

        val registered = context.getString(R.string.bst_referral_current_situation_registered)
        val totalRegisteredValue = context.getString(R.string.bst_referral_current_situation_registered_unit, referral.effectiveRegistrations)
        val remainRegisteredValue = referral.maxRegistered?.let { context.getString(R.string.bst_referral_current_situation_registered_unit, it) }

        boxedInformationComponents.add(
            BoxedInformationComponent(
                leftText = registered,
                imageUrl = null,
                rightText = totalRegisteredValue,
                rightDenominatorText = remainRegisteredValue,
            ),
        )
        val boxedInformationListComponent = BoxedInformationListComponent(
            title = context.getString(R.string.bst_referral_current_situation), boxedInformationComponents,
        )

        binding.referralBoxedInformationView.renderView(boxedInformationListComponent, binding.referralBoxedInformationView.layoutParams, colorTheme)
    }

    /**
     * A null reward message shows nothing; otherwise the dialog is tinted with the theme's primary
     * color.
     */
    private fun showRewardMessage(rewardMessage: CampaignRewardMessage?, brandColorTheme: BrandColorTheme) {
        rewardMessage?.let {
            rewardMessageDialog.showWithContent(it, brandColorTheme.getPrimaryColor(context))
        }
    }

    /**
     * Hiding the view on null keeps a notice from an earlier render from staying on screen.
     */
    private fun renderNotice(notice: Notice?) {
        notice?.let {
            binding.noticeView.renderView(it)
            binding.noticeView.visibility = View.VISIBLE
        } ?: run {
            binding.noticeView.visibility = View.GONE
        }
    }

    /**
     * Sends the message through an implicit intent; when no activity can handle it, startActivity
     * throws ActivityNotFoundException and a toast is shown instead.
     */
    private fun shareReferralMessage(message: String) {
        try {
            val intent = Intent(Native.a("00002640d4357ba4aae1a9f10eb7256f418c7654416885f457b02231c8ac1373dddafbdd"))
            intent.type = Native.a("000025e50a8b48eba42b80870731e4d047f3373a")
            intent.putExtra(Native.a("000026410cc9665a914b1bf0de0299c663d118fd58e7e3004ce462f2b99c8812c7fbd964"), message)
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            CustomToast(this).show(R.string.bst_referral_share_failed_message)
        }
    }

    /**
     * Switches the share button between a disabled look and an active one based on how many
     * registrations remain, then shows or hides the navigate card.
     */
    private fun renderReferral(referral: CampaignReferral, colorTheme: BrandColorTheme) {
        val primaryColor = colorTheme.getPrimaryColor(context)
        binding.codeTextView.text = referral.code
        binding.descriptionTextView.text = referral.codeDescription

        // 이후 새로운 추천인 코드 등록이 MAX_REGISTERED 제한에 의해 가로막혔을 때만, disable된 상태의 shareButton 표시함
        if (referral.maxRegistered != null &&
            referral.maxRegistered <= referral.effectiveRegistrations
        ) {
            // For example maxRegistered 5 with 5 effective registrations takes this branch, 4
            // takes the else branch, and a null maximum always takes the else branch.
            binding.shareButton.text = context.getString(R.string.bst_referral_share_done_text)
            binding.shareButton.setTextColor(ContextCompat.getColor(context, R.color.bst_text_supportive))
            ViewUtil.changeBackgroundTint(binding.shareButton, ContextCompat.getColor(context, R.color.bst_background_moderate))
            binding.shareButton.isClickable = false

            // mutate() gives this drawable its own state so the tint does not change other
            // drawables loaded from the same resource; bounds are set because setCompoundDrawables
            // draws with the drawable's existing bounds.
            val shareIcon = ContextCompat.getDrawable(context, R.drawable.bst_ic_share)?.mutate()?.apply {
                setTint(ContextCompat.getColor(context, R.color.bst_text_supportive))
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            binding.shareButton.setCompoundDrawables(null, null, shareIcon, null)
            binding.copyMessageDescriptionTextView.visibility = View.GONE
        } else {
            binding.shareButton.text = context.getString(R.string.bst_referral_share_text)
            binding.shareButton.setTextColor(ContextCompat.getColor(context, R.color.bst_text_overlay))
            ViewUtil.changeBackgroundTint(binding.shareButton, colorTheme.getSecondaryColor(context))
            // Each click shares the current referral message and then records a click event.
            binding.shareButton.setOnClickListener {
                shareReferralMessage(referral.referralMessage)
                UserEventTracker.track(UserEventType.REFERRAL_SHARING_BUTTON_CLICK)
            }
            val shareIcon = ContextCompat.getDrawable(context, R.drawable.bst_ic_share)?.mutate()?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            binding.shareButton.setCompoundDrawables(null, null, shareIcon, null)
            binding.copyMessageDescriptionTextView.visibility = View.VISIBLE
        }

        // The guide text is set in both branches, even when the view was just hidden.
        binding.copyMessageDescriptionTextView.text = referral.copyButtonGuideText

        val navigateTextColor = ContextCompat.getColor(context, R.color.bst_text_default)
        val navigateBackgroundColor = colorTheme.getSecondaryVariantColor(context)
        binding.navigateText.setTextColor(primaryColor)
        binding.navigateGuideMessageTextView.setTextColor(navigateTextColor)
        // When navigation is disabled both the guide text and the card are gone, so neither can be
        // tapped.
        if (!referral.navigateEnable) {
            binding.inputReferralCodeGuideTextView.visibility = View.GONE
            binding.navigateLayout.visibility = View.GONE
        } else {
            binding.inputReferralCodeGuideTextView.visibility = View.VISIBLE
            binding.navigateLayout.visibility = View.VISIBLE
            binding.navigateLayout.setCardBackgroundColor(navigateBackgroundColor)
            binding.navigateLayout.setOnClickListener {
                ReferralActivity.startActivity(context)
                UserEventTracker.track(UserEventType.REFERRAL_NAVIGATE_VIEW_CLICK)
            }
        }
    }

    /**
     * Injection runs before rendering so injected members are ready for the render steps; the
     * tracker starts last, after the navigate card's visibility has been set.
     */
    fun renderView(referralCampaignData: ReferralCampaignComponent, colorTheme: BrandColorTheme) {
        BuzzBooster.userComponent?.inject(this)
        renderCampaignInfo(referralCampaignData.campaignInfo)
        renderReferral(referralCampaignData.campaignReferral, colorTheme)
        renderCurrentSituation(referralCampaignData.campaignReferral, colorTheme)
        renderNotice(referralCampaignData.notice)
        showRewardMessage(referralCampaignData.rewardMessage, colorTheme)
        scrollVisibilityTracker.track()
    }

    /**
     * Runs onViewIsVisible at most once per registration: either immediately from track() or from
     * the first scroll change that finds the target fully visible.
     */
    private class ViewIsVisibleOnlyOnceOnScrollViewTracker(
        private val targetView: View,
        private val scrollView: ScrollView,
        private val onViewIsVisible: () -> Unit,
    ) {

        /**
         * The drawing rect is offset by the current scroll, so it spans the visible part of the
         * content; the target must lie strictly inside it. With scroll 400 and height 800 the rect
         * is 400..1200: a target at y 900 with height 200 ends at 1100 and counts, one at y 1100
         * ends at 1300 and does not.
         */
        private fun isTargetViewInDrawingRect(): Boolean {
            val scrollBounds = Rect()
            scrollView.getDrawingRect(scrollBounds)

            val top = scrollBounds.top
            val bottom = scrollBounds.bottom

            return top < targetView.y && bottom > targetView.y + targetView.height
        }

        /**
         * Takes the listener itself so it can unregister before firing, which stops later scrolls
         * from calling onViewIsVisible again.
         */
        private val trackNavigateLayoutAction: (ViewTreeObserver.OnScrollChangedListener) -> Unit = {
            scrollView.viewTreeObserver.removeOnScrollChangedListener(it)
            onViewIsVisible()
        }

        /**
         * An object expression is used so that this refers to the listener and can be handed over
         * for removal.
         */
        private val onScrollChangedListener = object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                if (isTargetViewInDrawingRect()) {
                    trackNavigateLayoutAction(this)
                }
            }
        }

        /**
         * When the target is already fully visible no listener is added; otherwise the listener
         * waits for a scroll change.
         */
        fun track() {
            if (isTargetViewInDrawingRect()) {
                onViewIsVisible()
            } else {
                scrollView.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
            }
        }
    }
}
