/*
 * Shows in-app messages in a RecyclerView, one image per row, and reports taps on a row. Lists
 * given to the ListAdapter are diffed by campaign id for identity and by equals for content. Each
 * bind stores the message's campaign id, deep link and destination in its view holder, and the
 * holder's click handler reads them back at tap time. Image loading is left to the onBind
 * callback.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.databinding.BstInAppMessageItemBinding
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.goggles.Native
import java.lang.ref.WeakReference

class InAppMessageListAdapter(
    private val onBind: (ImageView, String) -> Unit,
) : ListAdapter<InAppMessage, InAppMessageListAdapter.InAppMessageViewHolder>(diffUtil) {
    /**
     * Held through a WeakReference so the adapter does not keep the listener alive; until one is
     * set, or after it is collected, taps do nothing.
     */
    private var clickListener: WeakReference<InAppMessageClickListener> = WeakReference(null)

    override fun onBindViewHolder(holder: InAppMessageViewHolder, position: Int) {
        val inAppMessage = getItem(position)
        holder.bind(inAppMessage)
    }

    fun setInAppMessageClickListener(inAppMessageClickListener: InAppMessageClickListener) {
        clickListener = WeakReference(inAppMessageClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InAppMessageViewHolder {
        val binding = BstInAppMessageItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return InAppMessageViewHolder(binding)
    }

    inner class InAppMessageViewHolder(private val binding: BstInAppMessageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until bind runs; the click handler then sends the Native.a fallback instead.
         */
        private var campaignId: String? = null
        private var deepLink: String? = null
        private var destination: String? = null

        init {
            // Set once per holder, but it reads the fields when tapped, so it always reports the
            // message most recently bound to this recycled holder.
            binding.root.setOnClickListener {
                clickListener.get()?.onClick(
                    campaignId = campaignId ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                    deeplink = deepLink ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                    destination = destination ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
                )
            }
        }

        fun bind(inAppMessage: InAppMessage) {
            campaignId = inAppMessage.campaignId
            deepLink = inAppMessage.deepLink
            destination = inAppMessage.destination
            // The image view and URL go to the constructor's callback, which does the actual image
            // loading.
            onBind(binding.imageView, inAppMessage.imageUrl)
        }
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<InAppMessage>() {
            override fun areItemsTheSame(
                oldItem: InAppMessage,
                newItem: InAppMessage
            ): Boolean {
                // Equal campaign ids mean the same row; for example, a message whose image URL
                // changed keeps its row and is then rebound because areContentsTheSame finds the
                // two items unequal.
                return oldItem.campaignId == newItem.campaignId
            }

            override fun areContentsTheSame(
                oldItem: InAppMessage,
                newItem: InAppMessage
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
