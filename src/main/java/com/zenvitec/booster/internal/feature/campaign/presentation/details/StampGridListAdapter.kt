/*
 * Shows missions as stamp cells in a RecyclerView, each with a name and an icon loaded through the
 * injected ImageLoader. Callers pass both the list and an icon size through the overloaded
 * submitList. The size is stored before the list is diffed, and onCreateViewHolder applies it to
 * each newly created cell's icon. DiffUtil matches missions by id and redraws a cell when a
 * mission is no longer equal.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.booster.databinding.BstStampItemBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.StampCampaignComponent.Mission
import com.zenvitec.booster.internal.library.imageloader.ImageLoader

/**
 * A ListAdapter to dynamically update UI that shows list of missions by calculating DiffUtil
 */
internal class StampGridListAdapter(
    private val imageLoader: ImageLoader
) : ListAdapter<Mission, StampGridListAdapter.StampViewHolder>(diffUtil) {
    /**
     * Pixel size for the icon's width and height, 50 until the first submitList. It is read only
     * when a holder is created, so existing holders keep the size they were created with.
     */
    private var stampSize = 50

    override fun onBindViewHolder(
        holder: StampViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StampViewHolder {
        val binding =
            BstStampItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        binding.centerIconImageView.run {
            layoutParams = layoutParams.apply {
                width = stampSize
                height = stampSize
            }
        }
        return StampViewHolder(binding)
    }

    fun submitList(missions: List<Mission>, stampSize: Int) {
        this.stampSize = stampSize
        super.submitList(missions)
    }

    inner class StampViewHolder(
        private val binding: BstStampItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The icon size is not touched here; a rebind changes only the text and the image.
         */
        fun bind(mission: Mission) {
            binding.bottomTextView.text = mission.name
            imageLoader.loadImageIntoAmbiguousSizeImage(binding.centerIconImageView, mission.iconUrl)
        }
    }

    companion object {
        private val diffUtil =
            object : DiffUtil.ItemCallback<Mission>() {
                override fun areItemsTheSame(
                    oldItem: Mission,
                    newItem: Mission
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: Mission,
                    newItem: Mission
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
