/*
 * Looks up the views of R.layout.item_ad_image once per holder, so AdImageAdapter can bind them on
 * every recycle without searching again.
 */
package com.mitetix.nstation.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.mitetix.nstation.R

/**
 * Each id must exist in the inflated layout with the declared view type, or construction throws.
 */
class AdImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val rootLayout: ConstraintLayout = itemView.findViewById(R.id.root_layout)
    /**
     * The adapter clones this layout into a ConstraintSet on each bind.
     */
    val viewPagerLayout: ConstraintLayout = itemView.findViewById(R.id.view_pager_layout)
    val descriptionText: TextView = itemView.findViewById(R.id.tv_description)
    val imageView: ImageView = itemView.findViewById(R.id.image_view)
    val iconTitle: TextView = itemView.findViewById(R.id.tv_icon_title)
    /**
     * Hidden together with iconView for null entries.
     */
    val iconCardView: CardView = itemView.findViewById(R.id.iv_icon_cv)
    val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
    val pointText: TextView = itemView.findViewById(R.id.tv_point)
    val ctaText: TextView = itemView.findViewById(R.id.tv_cta)

    /**
     * Shown only when the adapter's badge resource is positive.
     */
    val ctaCardView: CardView = itemView.findViewById(R.id.cv_cta)
    val ctaLayout: RelativeLayout = itemView.findViewById(R.id.layout_cta)
    val ctaImageView: ImageView = itemView.findViewById(R.id.iv_cta)
    /**
     * Its width is set by ImageWidthListener to the narrowest card width measured.
     */
    val imageCardView: CardView = itemView.findViewById(R.id.image_cv)
    /**
     * Visible only for null entries.
     */
    val noAdsText: TextView = itemView.findViewById(R.id.tv_no_ads)
}
