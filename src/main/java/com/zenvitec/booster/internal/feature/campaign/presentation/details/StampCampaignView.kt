/*
 * Builds a campaign detail screen by clearing one container and then appending a child view for
 * each entry of the component's ordered list: an info block, an image, a notice or a stamp grid.
 * The stamp grid is a RecyclerView fed by a single StampGridListAdapter that lives as long as this
 * view. That adapter is created in init only after injection has filled imageLoader. Before the
 * missions go to the adapter, the stamp icon size is worked out from the screen width and the
 * column count. When the user has explicitly not participated, a dimming layer and a brand-colored
 * button are stacked over the grid, and a tap forwards a FetchUrl action to the caller's
 * ActionListener.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstStampCampaignViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.Component
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.StampCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.StampCampaignComponent.Mission
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.component.ComponentView.ActionListener
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.lib.BuzzLog
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.zenvitec.booster.internal.library.ui.toPxInt
import com.goggles.Native

import javax.inject.Inject

internal class StampCampaignView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * The inflater obtained here is used only by the next line, which inflates the binding and
     * attaches its layout to this view.
     */
    private val inflater: LayoutInflater =
        context.getSystemService(Native.a("000025e0e0ba6f874544dcc75b780b0f914a7705")) as LayoutInflater
    private val binding: BstStampCampaignViewBinding =
        BstStampCampaignViewBinding.inflate(inflater, this, true)
    private val gridListAdapter: StampGridListAdapter

    /**
     * Injection must run before the adapter is built, because the adapter constructor reads
     * imageLoader, a lateinit property that throws if read while unset; Kotlin runs this block
     * after the binding initializer above.
     */
    init {
        BuzzBooster.getBuzzBoosterComponent().inject(this)
        gridListAdapter =
            StampGridListAdapter(
                imageLoader
            )
    }

    /**
     * Filled by the component injector in init, and used directly by addImage as well as by the
     * adapter.
     */
    @Inject
    internal lateinit var imageLoader: ImageLoader

    private fun addCampaignInfo(campaignInfo: CampaignInfo) {
        val campaignInfoView = CampaignInfoView(context)
        campaignInfoView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        campaignInfoView.setPadding(
            20.toPxInt(campaignInfoView.context), 40.toPxInt(campaignInfoView.context),
            20.toPxInt(campaignInfoView.context), 40.toPxInt(campaignInfoView.context)
        )
        campaignInfoView.renderView(campaignInfo, false)
        binding.campaignDetailLayout.addView(campaignInfoView)
    }

    /**
     * The notice view is added with the default layout params that addView assigns, unlike the
     * info and image views, which set their own.
     */
    private fun addNotice(notice: Notice) {
        val noticeView = CampaignNoticeView(context)
        noticeView.renderView(notice)
        binding.campaignDetailLayout.addView(noticeView)
    }

    /**
     * Serves both the main and the sub image, adding a full-width image whose height follows the
     * loaded picture.
     */
    private fun addImage(imageUrl: String) {
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Lets the ImageView adjust its bounds to keep the drawable's aspect ratio, which gives
        // the WRAP_CONTENT height a value that matches the full width.
        imageView.adjustViewBounds = true
        imageLoader.loadImageIntoAmbiguousSizeImage(imageView, imageUrl)
        binding.campaignDetailLayout.addView(imageView)
    }

    /**
     * Only an explicit false for isParticipated adds the overlay; null and true show the grid
     * alone. participateUrl and participateButtonText are read only by that overlay button.
     */
    private fun addStampGrid(
        missions: List<Mission>,
        columnCount: Int,
        isParticipated: Boolean?,
        actionListener: ActionListener,
        participateUrl: String?,
        participateButtonText: String?,
        brandColorTheme: BrandColorTheme
    ) {
        // A non-positive count would divide by zero in the width math below and is not a usable
        // GridLayoutManager span count, so a warning is logged and this component adds nothing.
        if (columnCount <= 0) {
            BuzzLog.w(
                Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"),
                Native.a("0000262eee478f4c50be801e7a6e4b20692acee574b06b07551177732ce38b80d56293195046f6fb0188ad67e0f636d4b3602608329e81c0f3a2b790f5b720bc6197a58551de76a6c532327999890fd6aa8ee7aa") + columnCount + ')'
            )
            return
        }

        // Taken from the system display metrics rather than from this view's measured size, so a
        // parent narrower than the screen is not reflected.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // Mirrors the 24 padding of the container and the 20 padding of the RecyclerView on both
        // sides, both set below; changing either padding without this line makes the icons the
        // wrong size.
        val horizontalPadding = 24.toPxFloat(context) * 2 + 20.toPxFloat(context) * 2
        val availableWidth = screenWidth - horizontalPadding
        val itemMargin = 8.toPxFloat(context)
        val totalMarginWidth = itemMargin * (columnCount - 1)
        // Example: on a 1080 px screen where 24, 20 and 8 convert to 72, 60 and 24 px, the
        // available width is 1080 - 264 = 816. Four columns leave three gaps totalling 72, so each
        // item gets (816 - 72) / 4 = 186 px, truncated by toInt.
        val itemWidth = ((availableWidth - totalMarginWidth) / columnCount).toInt()

        // The adapter uses this width as both the width and the height of each icon. Because the
        // adapter is shared, a second STAMP entry replaces the list shown by every grid built from
        // it.
        gridListAdapter.submitList(missions, itemWidth)

        val containerView =
            FrameLayout(context).apply {
                // A height of 0 with weight 1 asks a weight-aware linear parent to give this
                // container the leftover vertical space.
                layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0
                    ).apply {
                        weight = 1f
                    }
                setPadding(
                    24.toPxInt(context),
                    24.toPxInt(context),
                    24.toPxInt(context),
                    24.toPxInt(context)
                )
                setBackgroundColor(ContextCompat.getColor(context, R.color.bst_background_subtle))
            }

        val recyclerView =
            RecyclerView(containerView.context).apply {
                adapter = gridListAdapter
                layoutManager = GridLayoutManager(context, columnCount)
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                setPadding(
                    20.toPxInt(context),
                    20.toPxInt(context),
                    20.toPxInt(context),
                    20.toPxInt(context)
                )
                background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bst_shape_rounded_rectangle_12dp_light
                    )
            }
        containerView.addView(recyclerView)
        binding.campaignDetailLayout.addView(containerView)

        // FrameLayout draws later children on top, so the dimmer added next covers the grid and
        // the button added after it sits above the dimmer.
        if (isParticipated == false) {
            containerView.addView(
                View(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    background = GradientDrawable().apply {
                        setShape(GradientDrawable.RECTANGLE)
                        setCornerRadius(12.toPxFloat(context))
                        setColor(ContextCompat.getColor(context, R.color.bst_dimmer_base))
                    }
                }
            )

            containerView.addView(
                TextView(context).apply {
                    layoutParams =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                            leftMargin = 48.toPxInt(context)
                            rightMargin = 48.toPxInt(context)
                        }
                    setPadding(0, 16.toPxInt(context), 0, 16.toPxInt(context))
                    text = participateButtonText
                    gravity = Gravity.CENTER
                    setTextColor(ContextCompat.getColor(context, R.color.bst_text_overlay))
                    textSize = 16f
                    typeface = Typeface.DEFAULT_BOLD
                    background = GradientDrawable().apply {
                        setShape(GradientDrawable.RECTANGLE)
                        setCornerRadius(8.toPxFloat(context))
                        setColor(brandColorTheme.getPrimaryColor(context))
                    }
                    // The listener receives FetchUrl carrying participateUrl; this view does not
                    // open the URL itself.
                    setOnClickListener {
                        actionListener.onAction(ComponentView.Action.FetchUrl(participateUrl!!))
                    }
                }
            )
        }
    }

    /**
     * Rebuilds the layout from scratch on each call, removing the old children first and then
     * adding views in the order of the components list. A repeated entry adds its view again, an
     * entry whose optional data is null adds nothing, and any other component value is ignored.
     */
    fun renderView(
        stampCampaignComponent: StampCampaignComponent,
        actionListener: ActionListener,
        brandColorTheme: BrandColorTheme
    ) {
        binding.campaignDetailLayout.removeAllViews()

        stampCampaignComponent.components.forEach {
            when (it) {
                Component.INFORMATION -> {
                    stampCampaignComponent.campaignInfo?.let { info -> addCampaignInfo(info) }
                }

                Component.MAIN_IMAGE -> {
                    stampCampaignComponent.mainImageUrl?.let { imageUrl -> addImage(imageUrl) }
                }

                Component.SUB_IMAGE -> {
                    stampCampaignComponent.subImageUrl?.let { imageUrl -> addImage(imageUrl) }
                }

                Component.STAMP -> {
                    addStampGrid(
                        stampCampaignComponent.missions,
                        stampCampaignComponent.columnCount,
                        stampCampaignComponent.participated,
                        actionListener,
                        stampCampaignComponent.participateUrl,
                        stampCampaignComponent.participateButtonText,
                        brandColorTheme
                    )
                }

                Component.NOTICE -> {
                    stampCampaignComponent.notice?.let { notice -> addNotice(notice) }
                }

                else -> {
                }
            }
        }
    }

    companion object
}
