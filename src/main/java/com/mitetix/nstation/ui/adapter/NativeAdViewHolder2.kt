/*
 * Holds the child views of an inflated native-ad row, looked up once, so a RecyclerView adapter
 * can bind an ad to them without repeated searches.
 */
package com.mitetix.nstation.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.mitetix.nstation.R

class NativeAdViewHolder2 (view: View) : RecyclerView.ViewHolder(view) {
    val nativeCard: CardView = view.findViewById(R.id.ll_native)
    val nativeImage: ImageView = view.findViewById(R.id.iv_native)
    val iconImage: ImageView = view.findViewById(R.id.iv_icon)
    val nameText: TextView = view.findViewById(R.id.tv_name)
    val subNameText: TextView = view.findViewById(R.id.tv_sub_name)
    val rewardButton: TextView = view.findViewById(R.id.tv_reward_button)
    /**
     * These three are nullable because findViewById returns null when the inflated layout lacks
     * the id, so one holder can serve layouts with or without these views.
     */
    val ctaCard: CardView? = view.findViewById(R.id.cv_cta)
    val ctaImage: ImageView? = view.findViewById(R.id.iv_cta)
    val pointText: TextView? = view.findViewById(R.id.tv_point)
}
