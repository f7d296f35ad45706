/*
 * Adds the same bottom gap under every item of the list, including the footer, taken from the
 * zenvitec_spacing_l dimension.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzresource.R

class BenefitHubListDivider : RecyclerView.ItemDecoration() {
    private val appContext: Context
        get() = BuzzAdBenefitBase.getInstance().core.applicationContext

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // getDimension already returns pixels for the device, and toInt truncates, so 24.75 px
        // becomes 24.
        val dpBottomMargin = appContext.resources.getDimension(R.dimen.zenvitec_spacing_l)
        outRect.bottom = dpBottomMargin.toInt()
    }
}
