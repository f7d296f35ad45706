/*
 * Shows campaign entries in a RecyclerView, using DiffUtil to find which rows changed between
 * submitted lists. Each view holder keeps the campaign id, deeplink and destination of its current
 * entry. Bind copies them in, fills the label, name and icon, then reports them to the bind
 * listener, and a row tap reports the same values to the click listener. Both listeners are held
 * only weakly, so once nothing else holds one, its callbacks are silently skipped.
 */
package com.zenvitec.booster.internal.feature.list.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.databinding.BstItemCampaignBinding
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPoint
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.goggles.Native
import java.lang.ref.WeakReference

internal class ListEntryPointAdapter(
    private val imageLoader: ImageLoader,
    onClickItem: OnClickItemListener,
    onBindItem: OnBindItemListener,
) : ListAdapter<ListEntryPoint, ListEntryPointAdapter.CampaignViewHolder>((diffUtil)) {
    /**
     * Read with get() at each callback, and a cleared reference turns that callback into a no-op.
     */
    private val clickListenerRef = WeakReference(onClickItem)

    private val bindListenerRef = WeakReference(onBindItem)

    override fun onBindViewHolder(
        holder: CampaignViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CampaignViewHolder {
        val binding =
            BstItemCampaignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CampaignViewHolder(binding)
    }

    inner class CampaignViewHolder(private val binding: BstItemCampaignBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Written by bind and read at tap time, so a tap reports whichever entry was bound to this
         * reused holder last.
         */
        private var campaignId: String? = null
        private var deeplink: String? = null
        private var destination: String? = null

        init {
            binding.root.setOnClickListener {
                onItemClicked(it)
            }
        }

        private fun onItemClicked(view: View) {
            // Null fields get the same Native.a fallback value, since the listener's parameters
            // are non-null.
            clickListenerRef.get()?.onClickItem(
                campaignId = campaignId ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                deeplink = deeplink ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                destination = destination ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
            )
        }

        fun bind(listEntryPoint: ListEntryPoint) {
            this.campaignId = listEntryPoint.campaignId
            this.deeplink = listEntryPoint.deeplink
            this.destination = listEntryPoint.destination
            binding.campaignLabelTextView.text = listEntryPoint.label
            binding.campaignNameTextView.text = listEntryPoint.name
            imageLoader.loadImage(binding.iconImageView, listEntryPoint.iconUrl)
            // Runs on every bind, including rebinds when a reused holder scrolls back into view,
            // so one entry can be reported more than once.
            bindListenerRef.get()?.onBindItem(
                campaignId = campaignId ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                deeplink = deeplink ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                destination = destination ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
            )
        }
    }

    interface OnClickItemListener {
        fun onClickItem(
            campaignId: String,
            deeplink: String,
            destination: String,
        )
    }

    interface OnBindItemListener {
        fun onBindItem(
            campaignId: String,
            deeplink: String,
            destination: String,
        )
    }

    companion object {
        private val diffUtil =
            object : DiffUtil.ItemCallback<ListEntryPoint>() {
                // Identity needs campaign id, deeplink and destination all to match, and a change
                // to any one of them is handled as a removal plus an insertion.
                override fun areItemsTheSame(
                    oldItem: ListEntryPoint,
                    newItem: ListEntryPoint,
                ): Boolean = oldItem.campaignId == newItem.campaignId && oldItem.deeplink == newItem.deeplink && oldItem.destination == newItem.destination

                // When identity matches but equals differs, the row is rebound, which also fires
                // the bind listener again.
                override fun areContentsTheSame(
                    oldItem: ListEntryPoint,
                    newItem: ListEntryPoint,
                ): Boolean = oldItem == newItem
            }
    }
}
