/*
 * Shows banners in a RecyclerView as an endless carousel: with two or more banners the adapter
 * reports Int.MAX_VALUE items and maps each position back into the list with a modulo. Each holder
 * sizes its card and square image from the screen width minus twice a margin, taken from the
 * parent and the card, then fills in text, color and image. Clicks go through a weakly held
 * listener and lock the item for half a second. The list field is assigned directly, so
 * RecyclerView only sees a new list once the caller notifies the adapter.
 */
package com.zenvitec.booster.internal.feature.banner.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.databinding.BstBannerItemBinding
import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.goggles.Native
import java.lang.ref.WeakReference

internal class BannerListAdapter(
    private val imageLoader: ImageLoader,
) : RecyclerView.Adapter<BannerListAdapter.BannerViewHolder>() {
    /**
     * Read on every bind and click; an empty list makes the adapter report zero items and ignore
     * both binds and clicks.
     */
    var list: List<Banner> = emptyList()
    private var horizontalMargin = 0
    /**
     * Held weakly, so once the caller drops its own reference the listener can be collected and
     * clicks then do nothing; it stays empty until setBannerClickListener is called.
     */
    private var clickListener: WeakReference<BannerClickListener?> = WeakReference(null)

    inner class BannerViewHolder(
        private val binding: BstBannerItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Registered once per holder, so the same handler serves whatever banner the holder is
            // later rebound to; the position is looked up at click time.
            binding.root.setOnClickListener { onItemClick(this, this@BannerListAdapter, it) }
        }

        // Runs from the delayed post in onItemClick and lifts the click lock even if the holder
        // was rebound in the meantime.
        private fun enableClick(holder: BannerViewHolder) {
            holder.binding.root.isClickable = true
        }

        private fun onItemClick(
            holder: BannerViewHolder,
            adapter: BannerListAdapter,
            view: View
        ) {
            // A holder without a position (mid-layout or removed) or an empty list has no banner.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION || adapter.list.isEmpty()) return
            // 중복 클릭 방지
            holder.binding.root.isClickable = false

            // Uses the same modulo as onBindViewHolder, so with three banners a click at position
            // 7 reports list[1], the banner shown there.
            val item = adapter.list[position % adapter.list.size]
            adapter.clickListener.get()?.onClick(
                campaignId = item.campaignId,
                deeplink = item.deeplink,
                destination = item.destination
            )

            // 0.5초 이후 다시 클릭 허용
            holder.binding.root.postDelayed( { enableClick(holder) }, 500)
        }

        fun bind(item: Banner) {
            // Adds the parent's right margin, captured in onCreateViewHolder, to the card's own
            // right margin; the sum is later subtracted once for each side.
            val margin = horizontalMargin + ((binding.bannerCardView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)

            binding.bannerLabelText.text = item.subText
            binding.bannerTitleFirstText.text = item.titleFirstText
            binding.bannerTitleSecondText.text = item.titleSecondText
            binding.bannerCardView.setCardBackgroundColor(Color.parseColor(item.backgroundColor))

            binding.bannerCardView.run {
                val width = itemView.resources.displayMetrics.widthPixels - (margin * 2)
                // A card without layout params fails here with NullPointerException instead of
                // being sized.
                layoutParams = (layoutParams ?: throw NullPointerException(Native.a("000024340fd3680959926c9299eeb3f5f15afb6867faaeedfa8daa05ac452897ecbc56ebffd3f82d9c8a35e0b41f2196438ca2a504e0029289186523c2e060bd236a46dd08c7b2bef47d507e48674aade1f1c4a0"))).apply {
                    // Card height is about 0.478 of the width: on a 1080 px screen with a margin
                    // of 36, the width is 1008 and the height is 481.
                    height = (width * 0.47761193f).toInt()
                }
            }

            binding.imageView.run {
                // 이미지 크기 카드에 맞춤
                layoutParams = (layoutParams ?: throw NullPointerException(Native.a("000024340fd3680959926c9299eeb3f5f15afb6867faaeedfa8daa05ac452897ecbc56ebffd3f82d9c8a35e0b41f2196438ca2a504e0029289186523c2e060bd236a46dd08c7b2bef47d507e48674aade1f1c4a0"))).apply {
                    val width = itemView.resources.displayMetrics.widthPixels - (margin * 2)
                    // The image is a square of about 0.382 of the same width, 385 px in that
                    // example, so it keeps the same proportion to the card on any screen.
                    val circleSize = (width * 0.38208956f).toInt()
                    height = circleSize
                    this.width = circleSize
                }

                imageLoader.loadImageToFit(this, item.imageUrl)
            }
        }
    }

    interface BannerClickListener {
        fun onClick(
            campaignId: String,
            deeplink: String?,
            destination: String?,
        )
    }

    companion object

    fun setBannerClickListener(bannerClickListener: BannerClickListener) {
        clickListener =  WeakReference(bannerClickListener)
    }

    /**
     * A single banner gives one fixed item, and no banners give an empty list.
     */
    override fun getItemCount(): Int {
        // 배너가 2개 이상일 때 무한 스크롤 가능하도록
        return if (list.size > 1) Int.MAX_VALUE else list.size
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // empty list
        if (list.isEmpty()) return

        // 위치를 리스트 크기로 나눈 나머지로 배너 순환
        holder.bind(list[position % list.size])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerViewHolder {
        // 좌우 마진 정보 받아오기
        horizontalMargin = (parent.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0

        val binding = BstBannerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return BannerViewHolder(binding)
    }
}
