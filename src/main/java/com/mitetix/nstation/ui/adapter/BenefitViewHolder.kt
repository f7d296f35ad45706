/*
 * Holds the three text views of R.layout.item_benefits, looked up once per holder, so
 * BenefitAdapter can set the name, date and reward amount on each bind.
 */
package com.mitetix.nstation.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitetix.nstation.R

class BenefitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameText: TextView = itemView.findViewById(R.id.tv_name)
    val dateText: TextView = itemView.findViewById(R.id.tv_date)
    val rewardPriceText: TextView = itemView.findViewById(R.id.tv_reward_price)
}
