/*
 * Shows an attendance campaign inside a ConstraintLayout. At construction it inflates its
 * generated binding into itself, and renderView then fills the child views from an
 * AttendanceCampaignComponent. renderView must be called before anything that needs the image
 * loader, because it runs field injection first. It then resolves the primary and secondary colors
 * once from the BrandColorTheme and passes them to each private render step in a fixed order.
 * Campaign info and the center image are always rendered. The action, notice, calendar and reward
 * message are skipped when null, and the reward message goes to a dialog owned by this view rather
 * than to the layout.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstAttendanceCampaignViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.AttendanceCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.goggles.Native
import javax.inject.Inject

internal class AttendanceCampaignView
@JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyle) {
    // Looks up a system service by a name returned from Native.a and casts it to LayoutInflater.
    // The cast throws if the returned service is of another type.
    private val inflater =
        context.getSystemService(Native.a("000025e0e0ba6f874544dcc75b780b0f914a7705")) as LayoutInflater
    // The binding is inflated with attachToParent set to true, so the layout's views become
    // children of this view during construction.
    private val binding = BstAttendanceCampaignViewBinding.inflate(inflater, this, true)
    // The dialog is created once per view instance and is reused each time renderView finds a
    // reward message.
    private val rewardMessageDialog = CampaignRewardMessageDialog(context)

    // This field is only set by the inject call in renderView, so reading it earlier throws
    // UninitializedPropertyAccessException.
    @Inject
    internal lateinit var imageLoader: ImageLoader

    private fun renderCalendar(calendar: Calendar?, primaryColor: Int, secondPrimaryColor: Int) {
        // A null calendar leaves calendarView at whatever visibility the layout gave it. Only a
        // present calendar is rendered and forced to VISIBLE.
        calendar?.let {
            with(binding.calendarView) {
                renderView(it, primaryColor, secondPrimaryColor)
                visibility = VISIBLE
            }
        }
    }

    private fun renderActionButton(
        campaignAction: CampaignAction?,
        color: Int,
        onClickListener: (() -> Unit),
    ) {
        // With no action, campaignActionView is left untouched and onClickListener is never
        // attached to anything.
        campaignAction?.let {
            binding.campaignActionView.renderView(
                action = it,
                themeColor = color,
                eventType = UserEventType.ATTENDANCE_BUTTON_CLICK,
                onClickListener = onClickListener,
            )
        }
    }

    private fun renderCampaignInfo(campaignInfo: CampaignInfo) {
        binding.campaignInfoView.renderView(campaignInfo, true)
    }

    private fun renderRewardMessage(
        rewardMessage: CampaignRewardMessage?,
        color: Int,
    ) {
        // The dialog opens during rendering itself, as soon as a reward message is present, using
        // the primary color.
        rewardMessage?.let {
            rewardMessageDialog.showWithContent(it, color)
        }
    }

    // As with the calendar, a null notice changes nothing, and a present one is rendered and made
    // VISIBLE.
    private fun renderNotice(notice: Notice?) {
        notice?.let {
            binding.noticeView.renderView(notice)
            binding.noticeView.visibility = VISIBLE
        }
    }

    private fun renderCenterImage(imageUrl: String?) {
        // This dimension becomes the top margin in both branches below.
        val margin =
            resources.getDimension(R.dimen.bst_attendance_campaign_view_margin).toInt()
        // The URL is loaded only when it is non-null and differs from the value Native.a returns.
        // Anything else falls back to the bundled attendance icon.
        if (imageUrl != null && imageUrl != Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")) {
            with(binding.centerImageView) {
                // Full width with wrap-content height lets the loaded image decide its own height.
                // These LinearLayout params carry the top margin and horizontal centering.
                layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        topMargin = margin
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
            }
            imageLoader.loadImageIntoAmbiguousSizeImage(binding.centerImageView, imageUrl)
        } else {
            // No image given: show the default attendance icon at a fixed size
            val size =
                resources.getDimension(R.dimen.bst_attendance_campaign_default_image_size).toInt()
            with(binding.centerImageView) {
                layoutParams =
                    LinearLayout.LayoutParams(
                        size,
                        size,
                    ).apply {
                        topMargin = margin
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
            }
            // Uses the resource-id overload, so the fallback icon still passes through
            // imageLoader, inside the fixed square set above.
            imageLoader.loadImageIntoAmbiguousSizeImage(
                binding.centerImageView,
                resId = R.drawable.bst_ic_attendance,
            )
        }
    }

    fun renderView(
        component: AttendanceCampaignComponent,
        colorTheme: BrandColorTheme,
        onClickListener: (() -> Unit),
    ) {
        // Injection has to come first because renderCenterImage reads imageLoader.
        BuzzBooster.buzzBoosterComponent.inject(this)

        // Inside run, getPrimaryColor and getSecondaryColor are called on colorTheme, with this
        // view's context.
        colorTheme.run {
            val primaryColor = getPrimaryColor(context)
            val secondaryColor = getSecondaryColor(context)

            renderCampaignInfo(component.campaignInfo)
            renderCenterImage(component.imageUrl)
            renderActionButton(component.action, primaryColor, onClickListener)
            renderNotice(component.notice)
            renderCalendar(component.calendar, primaryColor, secondaryColor)
            // This is the last step and the only one that can open a window, so it runs after the
            // inline views are filled.
            renderRewardMessage(component.rewardMessage, primaryColor)
        }
    }
}
