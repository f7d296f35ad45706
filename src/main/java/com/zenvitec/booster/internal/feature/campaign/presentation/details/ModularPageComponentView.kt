/*
 * Renders a server-described page as a vertical stack inside a scroll view. createView clears the
 * inner LinearLayout and builds one child view per component, choosing the view class and margins
 * by component type, then shows the page's dialogs. updateView re-renders the existing children in
 * place, matched by position, and falls back to a full createView rebuild if anything throws.
 * Dialog components never enter the layout: renderDialogs shows each one as a reward dialog, a
 * custom toast or a pop-up. The reward dialog listener must be set before createView or updateView
 * for dialogs built in that call to receive it.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.core.view.get

import com.zenvitec.booster.internal.feature.campaign.domain.model.BlankComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationListComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.DialogComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ModularPageComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.PageEntryViewComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.RouletteComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToastComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.UnknownCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.WebComponent
import com.zenvitec.booster.internal.feature.component.BlankComponentView
import com.zenvitec.booster.internal.feature.component.BoxedInformationListView
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.component.ImageComponent
import com.zenvitec.booster.internal.feature.component.ImageComponentView
import com.zenvitec.booster.internal.feature.component.PageEntryView
import com.zenvitec.booster.internal.feature.component.PopUpComponent
import com.zenvitec.booster.internal.feature.component.PopUpDialog
import com.zenvitec.booster.internal.feature.component.RouletteComponentView
import com.zenvitec.booster.internal.feature.component.ScratchLotteryComponent
import com.zenvitec.booster.internal.feature.component.ScratchLotteryComponentView
import com.zenvitec.booster.internal.feature.component.WebComponentView
import com.zenvitec.lib.BuzzLog
import com.zenvitec.booster.internal.library.ui.CustomToast
import com.zenvitec.booster.internal.library.ui.toPxInt
import com.goggles.Native

internal class ModularPageComponentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attributeSet, defStyleAttr) {

    /**
     * The only direct child of the scroll view, since a ScrollView hosts one child. All component
     * views are added here, never to the scroll view itself.
     */
    private val contentLayout = LinearLayout(context)
    /**
     * Read at the moment each reward dialog is built, so changing it later does not reach dialogs
     * that are already showing.
     */
    var rewardMessageDialogListener: CampaignRewardMessageDialog.CampaignRewardMessageDialogListener? = null

    init {
        // Stretches contentLayout to at least the viewport height, which lets the last component's
        // MATCH_PARENT height fill the remaining screen space.
        isFillViewport = true
        contentLayout.orientation = LinearLayout.VERTICAL
        addView(contentLayout)
        requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Returning false means the scroll view never takes a gesture away from a child, so child
     * views receive the full touch stream.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Creates a fresh dialog object for each entry and shows it immediately, in list order.
     * Because updateView also calls this, the same dialogs are shown again on every update. Any
     * type other than the three handled here is logged as a warning and skipped.
     */
    private fun renderDialogs(dialogs: List<DialogComponent>, brandColorTheme: BrandColorTheme) {
        dialogs.forEach { dialog ->
            when (dialog) {
                is CampaignRewardMessage -> {
                    val rewardComponentDialog =
                        CampaignRewardMessageDialog(context).apply {
                            listener = rewardMessageDialogListener
                        }
                    rewardComponentDialog.show(dialog, brandColorTheme)
                }
                is ToastComponent -> {
                    val customToast = CustomToast(contentLayout)
                    customToast.show(dialog)
                }
                is PopUpComponent -> {
                    PopUpDialog(context).show(dialog)
                }
                else -> {
                    BuzzLog.w(
                        Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"),
                        Native.a("00002626b95c2bf16dc5cd1f09748ed8a4247f48") + dialog + Native.a("00002627460d1d832d8e2c790b3e353e9ec82215")
                    )
                }
            }
        }
    }

    /**
     * Full rebuild that drops the existing children first, so calling it twice never duplicates
     * views. Each component gets a full-width, wrap-content LayoutParams that its branch may
     * adjust before renderView receives it. UnknownCampaignComponent is left out of the layout,
     * and any other unhandled type throws NotImplementedError, which aborts the rest of the build
     * and the dialogs.
     */
    fun createView(modularPageComponent: ModularPageComponent, actionListener: ComponentView.ActionListener, brandColorTheme: BrandColorTheme) {
        contentLayout.removeAllViews()

        modularPageComponent.components.forEach { component ->
            val layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // Compared with ==, so the last item, and any earlier item equal to it, gets
            // MATCH_PARENT height; together with fillViewport this makes it take up the leftover
            // space. For a page of three distinct components, only the third stretches.
            if (modularPageComponent.components.last() == component) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            val componentView: View = when (component) {
                is CampaignInfo -> {
                    val view = CampaignInfoView(context)
                    layoutParams.leftMargin = 24.toPxInt(view.context)
                    view.renderView(component, layoutParams, brandColorTheme)
                    view
                }
                is RouletteComponent -> {
                    val view = RouletteComponentView(context)
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                    view.renderView(component, layoutParams, brandColorTheme, actionListener)
                    view
                }
                is Notice -> {
                    val view = CampaignNoticeView(context)
                    view.renderView(component, layoutParams, brandColorTheme)
                    view
                }
                is CampaignAction -> {
                    val view = CampaignActionView(context)
                    view.renderView(component, layoutParams, brandColorTheme, actionListener)
                    view.tag = Native.a("0000245ebc0fc8f7a546cd5b54caa1192b9ef27d")
                    view
                }
                is BlankComponent -> {
                    val view = BlankComponentView(context)
                    view.renderView(component, layoutParams, brandColorTheme)
                    view
                }
                is PageEntryViewComponent -> {
                    val view = PageEntryView(context)
                    layoutParams.leftMargin = 24.toPxInt(view.context)
                    layoutParams.rightMargin = 24.toPxInt(view.context)
                    view.renderView(component, layoutParams, brandColorTheme)
                    view
                }
                is ImageComponent -> {
                    val view = ImageComponentView(context)
                    view.renderView(component, layoutParams, brandColorTheme)
                    view
                }
                is ScratchLotteryComponent -> {
                    val view = ScratchLotteryComponentView(context)
                    layoutParams.leftMargin = 20.toPxInt(view.context)
                    layoutParams.rightMargin = 20.toPxInt(view.context)
                    view.renderView(component, layoutParams, brandColorTheme, actionListener)
                    view
                }
                is BoxedInformationListComponent -> {
                    val view = BoxedInformationListView(context)
                    layoutParams.leftMargin = 24.toPxInt(view.context)
                    layoutParams.rightMargin = 24.toPxInt(view.context)
                    view.renderView(component, layoutParams, brandColorTheme)
                    view.tag = Native.a("0000262941885179cabd009019631580e2b2bcfb6412b373da85ab5a0d1f597d35658b2b")
                    view
                }
                is WebComponent -> {
                    val view = WebComponentView(context)
                    view.renderView(component, layoutParams, brandColorTheme, actionListener)
                    view
                }
                is UnknownCampaignComponent -> {
                    // Unknown components are skipped.
                    return@forEach
                }
                else -> throw NotImplementedError(Native.a("0000262b52cd8319ca18afb0a638ae3c5cb6a9fe9dc3751fa5d1d4beba80ce0b66498d2fab0a4fe868c1cbc52842c56f4d5f3c05") + (Native.a("0000262a57ba8867e34069f0918e11fc1cbf01df9620b404a1cf9f033381d7edbf593cbf") + component))
            }
            // Reached only for handled types, because the skip branch returns from the lambda
            // before this line.
            contentLayout.addView(componentView)
        }

        // Dialogs are shown only after every component view has been added; an exception in the
        // loop means they are not shown at all.
        renderDialogs(modularPageComponent.dialogs, brandColorTheme)
    }

    /**
     * In-place refresh that assumes contentLayout still holds one child per component, at the same
     * positions as in the new model.
     */
    fun updateView(modularPageComponent: ModularPageComponent, actionListener: ComponentView.ActionListener, brandColorTheme: BrandColorTheme) {
        try {
            modularPageComponent.components.forEach { component ->
                if (component is UnknownCampaignComponent) return@forEach

                // indexOf returns the position of the first equal entry in the full list, with
                // unknown entries counted. contentLayout holds no views for unknown entries, so
                // this index matches the child list only when no unknown entry comes before the
                // component.
                val index = modularPageComponent.components.indexOf(component)
                // get throws IndexOutOfBoundsException when the index is beyond the child count;
                // that exception is caught below.
                val componentView = contentLayout[index]
                (componentView as ComponentView).renderView(component, componentView.layoutParams, brandColorTheme, actionListener)
            }

            renderDialogs(modularPageComponent.dialogs, brandColorTheme)
        } catch (exception: Exception) {
            // Any failure, such as a missing child or a child that fails the ComponentView cast,
            // abandons the partial update. The whole page is then rebuilt, and createView shows
            // the dialogs again.
            createView(modularPageComponent, actionListener, brandColorTheme)
        }
    }
}
