/*
 * Draws a loading placeholder for an ad row by painting its media area light gray at a fixed
 * height; the item and position are ignored, and unbind has nothing to undo.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemAdBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzresource.R

class SkeletonViewHolder(
    private val adBinding: ZenvitecFeedFragmentBenefitHubItemAdBinding
) : BenefitHubListViewHolder(adBinding.root) {

    private val appContext: Context
        get() = BuzzAdBenefitBase.getInstance().core.applicationContext

    private val Int.dpToPx: Int
        get() = (this * appContext.resources.displayMetrics.density + 0.5f).toInt()

    override fun bind(item: FeedListItem, position: Int) {
        adBinding.adMediaView.setBackgroundColor(ContextCompat.getColor(
            appContext,
            R.color.zenvitec_color_gray_100
        ))

        // The new layout params make the media area full width with a fixed height of 180 dp.
        adBinding.adMediaView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            180.dpToPx
        )
    }

    override fun unbind() {
    }
}
