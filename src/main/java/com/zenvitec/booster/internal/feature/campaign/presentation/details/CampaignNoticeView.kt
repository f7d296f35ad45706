/*
 * Lists a notice's items as rows of text under a fixed title. On each render the body layout is
 * emptied and refilled with one TextView per item, so the rows shown always match the latest
 * Notice.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCampaignNoticeBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.component.ComponentView

/**
 * The notice of a campaign page: a title and one line per notice item.
 */
internal class CampaignNoticeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {
    private val binding = BstCampaignNoticeBinding.inflate(LayoutInflater.from(context), this, true)

    fun renderView(notice: Notice) {
        // The title comes from a string resource, not from the Notice.
        binding.noticeTitleTextView.setText(R.string.bst_notice_title)
        // Without this clearing, a second render would add its rows after the first render's. An
        // empty item list leaves only the title.
        binding.noticeBodyLayout.removeAllViews()
        notice.item.forEach { item ->
            binding.noticeBodyLayout.addView(TextView(context).apply {
                // Each item goes into the bst_notice_item format string. The text size of 12 is in
                // scaled pixels, the unit that TextView.setTextSize(float) uses.
                text = context.getString(R.string.bst_notice_item, item)
                setTextColor(ContextCompat.getColor(context, R.color.bst_text_supportive))
                textSize = 12f
            })
        }
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?,
    ) {
        layoutParams?.let { this.layoutParams = it }
        // Throws ClassCastException for any component that is not a Notice.
        renderView(component as Notice)
    }
}
