/*
 * Shows the second version of the attendance campaign, built from an
 * AttendanceCampaignComponentV2. As in the first version, renderView injects imageLoader first,
 * resolves the theme colors once, and calls the private render steps in order. The center image,
 * action, notice and calendar are rendered on every call. The secret reward and share button are
 * switched between VISIBLE and GONE, the bottom sheet opens a new dialog, and the image banner and
 * ribbon banners are skipped when absent. User actions reach the host through
 * ComponentView.ActionListener: the action button emits FetchUrl, and the secret reward receives
 * the same listener. A share click is tracked, then handed to shareContent by a companion helper.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstAttendanceCampaignV2ViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.AttendanceCampaignComponentV2
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.component.BottomSheetComponent
import com.zenvitec.booster.internal.feature.component.BottomSheetDialog
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.component.ImageBannerComponent
import com.zenvitec.booster.internal.feature.component.RibbonBannerComponent
import com.zenvitec.booster.internal.feature.component.RibbonBannerView
import com.zenvitec.booster.internal.feature.component.SecretRewardComponent
import com.zenvitec.booster.internal.feature.component.SharingButtonComponent
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.android.shareContent
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.ui.ViewUtil
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.zenvitec.booster.internal.library.ui.toPxInt
import com.goggles.Native
import javax.inject.Inject

internal class AttendanceV2CampaignView
    @JvmOverloads
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0,
    ) : ConstraintLayout(context, attributeSet, defStyle) {
        // Looks up a system service by a name returned from Native.a and casts it to
        // LayoutInflater. The cast throws if the service is of another type.
        private val inflater =
            context.getSystemService(Native.a("000025e0e0ba6f874544dcc75b780b0f914a7705")) as LayoutInflater
        // Inflating with attachToParent set to true makes the layout's views children of this view
        // at construction.
        private val binding = BstAttendanceCampaignV2ViewBinding.inflate(inflater, this, true)

        // This field is only set by the inject call in renderView. Reading it before that call
        // throws UninitializedPropertyAccessException.
        @Inject
        internal lateinit var imageLoader: ImageLoader

        private fun renderCalendar(
            calendar: Calendar,
            primaryColor: Int,
            secondPrimaryColor: Int,
        ) {
            // The calendar is required here, so calendarView is forced VISIBLE on every render.
            with(binding.calendarView) {
                renderView(calendar, primaryColor, secondPrimaryColor)
                visibility = VISIBLE
            }
        }

        private fun renderActionButton(
            campaignAction: CampaignAction,
            color: Int,
            actionListener: ComponentView.ActionListener,
        ) {
            // A click becomes a FetchUrl action carrying campaignAction.actionUrl, so the host
            // listener decides how to open it. The click event type is passed along for tracking.
            binding.campaignActionView.renderView(
                action = campaignAction,
                themeColor = color,
                eventType = UserEventType.ATTENDANCE_BUTTON_CLICK,
                onClickListener = {
                    actionListener.onAction(ComponentView.Action.FetchUrl(campaignAction.actionUrl))
                },
            )
        }

        private fun renderNotice(notice: Notice) {
            binding.noticeView.renderView(notice)
            binding.noticeView.visibility = VISIBLE
        }

        private fun renderBottomSheet(
            bottomSheetComponent: BottomSheetComponent?,
            brandColorTheme: BrandColorTheme,
        ) {
            // Without a bottom sheet component nothing happens. Otherwise a new BottomSheetDialog
            // is built and shown on each call, and nothing here dismisses an earlier one.
            bottomSheetComponent ?: return
            with(BottomSheetDialog(context)) {
                show(bottomSheetComponent, brandColorTheme)
            }
        }

        private fun renderImageBanner(
            imageBannerComponent: ImageBannerComponent?,
            brandColorTheme: BrandColorTheme,
        ) {
            // A null banner leaves imageBanners as it was. No visibility change is made in either
            // case.
            imageBannerComponent ?: return
            binding.imageBanners.renderView(imageBannerComponent, null, brandColorTheme)
        }

        private fun renderSecretReward(
            secretReward: SecretRewardComponent?,
            actionListener: ComponentView.ActionListener,
            brandColorTheme: BrandColorTheme,
        ) {
            // Setting GONE when the reward is absent means a re-render without it hides one shown
            // by an earlier render.
            if (secretReward == null) {
                binding.secretReward.visibility = GONE
            } else {
                binding.secretReward.visibility = VISIBLE
                binding.secretReward.renderView(
                    secretReward,
                    null,
                    brandColorTheme,
                    actionListener,
                )
            }
        }

        private fun renderSharingButton(
            sharing: SharingButtonComponent?,
            color: Int,
        ) {
            // An absent share component hides the button and returns before its text, listener or
            // styling is touched.
            if (sharing == null) {
                binding.shareButton.visibility = GONE
                return
            } else {
                binding.shareButton.visibility = VISIBLE
            }

            binding.shareButton.text = sharing.buttonText

            // The listener captures this sharing component, so the latest render decides what a
            // click shares.
            binding.shareButton.setOnClickListener {
                onShareButtonClick(this, sharing)
            }

            // The filled style tints the existing background with the theme color, uses the
            // overlay text color, and leaves the share icon untinted.
            if (sharing.isColorFilled) {
                ViewUtil.changeBackgroundTint(binding.shareButton, color)
                binding.shareButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.bst_text_overlay,
                    ),
                )

                val compoundDrawable =
                    ContextCompat.getDrawable(context, R.drawable.bst_ic_share)?.mutate()
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to the icon's intrinsic size first.
                compoundDrawable?.setBounds(
                    0,
                    0,
                    compoundDrawable.intrinsicWidth,
                    compoundDrawable.intrinsicHeight,
                )
                binding.shareButton.setCompoundDrawables(null, null, compoundDrawable, null)
            } else {
                binding.shareButton.setTextColor(color)
                // The outlined style replaces the whole background with a transparent shape. It
                // has a 1-unit stroke and 8-unit corners, converted through toPxInt and toPxFloat,
                // both in the theme color.
                val background =
                    GradientDrawable().apply {
                        setColor(Color.TRANSPARENT)
                        setStroke(1.toPxInt(context), color)
                        cornerRadius = 8.toPxFloat(context)
                    }
                binding.shareButton.background = background

                val compoundDrawable =
                    ContextCompat.getDrawable(context, R.drawable.bst_ic_share)?.mutate()
                // The drawable was mutated above, so this tint does not reach other users of the
                // same share icon resource.
                compoundDrawable?.setTint(color)
                compoundDrawable?.setBounds(
                    0,
                    0,
                    compoundDrawable.intrinsicWidth,
                    compoundDrawable.intrinsicHeight,
                )

                binding.shareButton.setCompoundDrawables(null, null, compoundDrawable, null)
            }
        }

        private fun renderCenterImage(imageUrl: String?) {
            // A usable URL goes through imageLoader. The fallback sets the bundled icon directly,
            // with no layout parameter changes, unlike the first version.
            if (imageUrl != null && imageUrl != Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")) {
                imageLoader.loadImageIntoAmbiguousSizeImage(binding.centerImageView, imageUrl)
            } else {
                binding.centerImageView.setImageResource(R.drawable.bst_ic_attendance)
            }
        }

        private fun renderRibbonBanners(
            ribbonBanners: List<RibbonBannerComponent>?,
            color: Int,
        ) {
            // A null or empty list returns before clearing, so ribbon banners from an earlier
            // render stay in place.
            if (ribbonBanners.isNullOrEmpty()) {
                return
            }

            // Both containers are cleared before adding, so rendering twice does not duplicate
            // banners.
            binding.topRibbonBannerLayout.removeAllViews()
            binding.bottomRibbonBannerLayout.removeAllViews()

            ribbonBanners.forEach { component ->
                val view = RibbonBannerView(context)
                // The index is the target container's child count before this view is added. For
                // the positions TOP, BOTTOM_OF_KEY_VISUAL_IMAGE, TOP, the indices are 0, 0 and 1.
                // An UNKNOWN banner gets 0.
                val index =
                    when (component.position) {
                        RibbonBannerComponent.Position.TOP -> binding.topRibbonBannerLayout.childCount
                        RibbonBannerComponent.Position.BOTTOM_OF_KEY_VISUAL_IMAGE -> binding.bottomRibbonBannerLayout.childCount
                        RibbonBannerComponent.Position.UNKNOWN -> 0
                    }
                view.renderView(component, color, index)

                // The same position picks the container. An UNKNOWN banner is rendered but never
                // added, so it is dropped.
                when (component.position) {
                    RibbonBannerComponent.Position.TOP -> binding.topRibbonBannerLayout.addView(view)
                    RibbonBannerComponent.Position.BOTTOM_OF_KEY_VISUAL_IMAGE -> binding.bottomRibbonBannerLayout.addView(
                        view,
                    )
                    RibbonBannerComponent.Position.UNKNOWN -> {}
                }
            }
        }

        fun renderView(
            component: AttendanceCampaignComponentV2,
            actionListener: ComponentView.ActionListener,
            brandColorTheme: BrandColorTheme,
        ) {
            // Injection must come before renderCenterImage, which reads imageLoader.
            BuzzBooster.buzzBoosterComponent.inject(this)

            // Within run, the color getters are called on brandColorTheme, with this view's
            // context.
            brandColorTheme.run {
                val primaryColor = getPrimaryColor(context)
                val secondaryColor = getSecondaryColor(context)

                renderCenterImage(component.imageUrl)
                renderActionButton(component.action, primaryColor, actionListener)
                renderNotice(component.notice)
                renderCalendar(component.calendar, primaryColor, secondaryColor)
                // The secret reward receives the whole theme, plus the host listener for its own
                // actions.
                renderSecretReward(component.secretReward, actionListener, brandColorTheme)
                renderBottomSheet(component.bottomSheet, brandColorTheme)
                renderImageBanner(component.imageBanner, brandColorTheme)
                renderSharingButton(component.sharingButton, primaryColor)
                renderRibbonBanners(component.ribbonBanners, primaryColor)
            }
        }

        companion object {
            /**
             * The event is tracked before shareContent is called. shareContent receives the view's
             * context, a value from Native.a and the component's shareMessage.
             */
            private fun onShareButtonClick(
                view: AttendanceV2CampaignView,
                component: SharingButtonComponent,
            ) {
                UserEventTracker.track(UserEventType.ATTENDANCE_SHARE_BUTTON_CLICK)

                shareContent(
                    view.context,
                    Native.a("000025e50a8b48eba42b80870731e4d047f3373a"),
                    component.shareMessage,
                )
            }
        }
    }
