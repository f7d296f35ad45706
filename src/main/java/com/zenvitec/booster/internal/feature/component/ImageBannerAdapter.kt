/*
 * Feeds a RecyclerView with image banners that repeat endlessly when more than one is set. Each
 * position maps back into the list by modulo, binding loads the banner image into the item root,
 * and a tap navigates using the tapped banner's destination map. The list is read at both bind and
 * click time.
 */
package com.zenvitec.booster.internal.feature.component

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.databinding.BstImageBannerItemBinding
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.imageloader.ImageLoader

internal class ImageBannerAdapter(
    private val imageLoader: ImageLoader,
    private val activityNavigator: ActivityNavigator,
) : RecyclerView.Adapter<ImageBannerAdapter.ImageBannerViewHolder>() {

    var list: List<ImageBannerComponent.ImageBanner> = listOf()

    /**
     * With two or more banners the count is effectively unbounded, so scrolling never reaches an
     * end; one banner gives 1 and an empty list gives 0.
     */
    override fun getItemCount() =
        if (list.size > 1) Int.MAX_VALUE else list.size // to support infinite scrolling

    override fun onBindViewHolder(holder: ImageBannerViewHolder, position: Int) {
        if (list.isNotEmpty()) {
            // Position wraps by modulo: with 3 banners, position 7 binds banner 1.
            holder.bind(list[position % list.size])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageBannerViewHolder {
        val binding = BstImageBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ImageBannerViewHolder(binding)
    }

    inner class ImageBannerViewHolder(
        private val binding: BstImageBannerItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                // Ignores taps on a holder with no current position, and keeps the modulo below
                // from dividing by zero on an empty list.
                if (position == RecyclerView.NO_POSITION || list.isEmpty()) return@setOnClickListener
                val imageBanner = list[position % list.size]
                // The navigator asks for destinations by key; each lookup reads the tapped
                // banner's map and gives null for a missing key.
                activityNavigator.navigate(binding.root.context, {
                    imageBanner.destinationMap[it]
                })
            }
        }

        fun bind(item: ImageBannerComponent.ImageBanner) {
            imageLoader.loadImageIntoAmbiguousSizeImage(
                binding.root,
                item.imageUrl,
            )
        }
    }
}
