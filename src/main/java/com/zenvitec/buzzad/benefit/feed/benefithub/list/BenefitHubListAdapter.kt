/*
 * Feeds benefit hub items into a RecyclerView through ListAdapter's diffing. Each item's viewType
 * is an index into FeedListItem.ViewType. getItemViewType hands that number to RecyclerView, and
 * onCreateViewHolder maps it back to the enum to inflate the matching binding and holder, and
 * every holder shares one view model. onBindViewHolder passes the item and its position to the
 * holder, and onViewRecycled lets the holder unbind before it is reused.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.DefaultBenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.ArticleViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.BenefitHubFooterViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.BenefitHubListViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.DynamicBannerViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.ErrorViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.NativeAdViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.SkeletonViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubErrorViewBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemAdBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemArticleBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemFooterBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

class BenefitHubListAdapter(
    private val buzzAdFeedTheme: BuzzAdFeedTheme,
    private val feedConfig: FeedConfig,
    private val viewModel: BenefitHubFragmentViewModel) :
    ListAdapter<FeedListItem, BenefitHubListViewHolder>(FeedListItemDiffUtil) {

    /**
     * Identity and content both use equals, so an item whose data changes counts as a removal plus
     * an insertion rather than a change to the same item. For example, an ad whose reward changes
     * is not rebound in place.
     */
    object FeedListItemDiffUtil : DiffUtil.ItemCallback<FeedListItem>() {
        override fun areItemsTheSame(oldItem: FeedListItem, newItem: FeedListItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FeedListItem, newItem: FeedListItem): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitHubListViewHolder {
        // values()[viewType] throws ArrayIndexOutOfBoundsException for a number outside the enum,
        // so viewType must always be an enum ordinal.
        return when (FeedListItem.ViewType.values()[viewType]) {
            FeedListItem.ViewType.AD,
            FeedListItem.ViewType.CPS_AD,
            FeedListItem.ViewType.REWARDED_CONTENT -> {
                // Ad, CPS ad and rewarded-content items share NativeAdViewHolder. Each new holder
                // gets its own adapter: the one built by feedConfig, or
                // DefaultBenefitHubAdViewAdapter when that returns null. The holder's view comes
                // from that adapter's onCreateView.
                val adViewAdapter = feedConfig.buildBenefitHubAdViewAdapter() ?: DefaultBenefitHubAdViewAdapter()
                NativeAdViewHolder(adViewAdapter, adViewAdapter.onCreateView(parent.context, parent), viewModel)
            }
            FeedListItem.ViewType.ARTICLE -> {
                val articleBinding = ZenvitecFeedFragmentBenefitHubItemArticleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ArticleViewHolder(articleBinding, viewModel)
            }
            // The SDK ad, SDK banner, filter, privacy policy and HTML ad types throw
            // NotImplementedError here, so a submitted list containing them crashes when the
            // holder for them is created.
            FeedListItem.ViewType.SDK_AD -> throw NotImplementedError()
            FeedListItem.ViewType.SDK_BANNER -> throw NotImplementedError()
            FeedListItem.ViewType.FEED_DYNAMIC_BANNER -> {
                val dynamicBannerBinding = ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                DynamicBannerViewHolder(dynamicBannerBinding, viewModel)
            }
            FeedListItem.ViewType.FILTER, FeedListItem.ViewType.PRIVACY_POLICY -> throw NotImplementedError()
            FeedListItem.ViewType.FOOTER -> {
                val footerBinding = ZenvitecFeedFragmentBenefitHubItemFooterBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BenefitHubFooterViewHolder(footerBinding, viewModel)
            }
            FeedListItem.ViewType.HTML_AD -> throw NotImplementedError()
            FeedListItem.ViewType.ERROR_VIEW -> {
                val errorBinding = ZenvitecFeedFragmentBenefitHubErrorViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // Only the error holder receives the feed theme.
                return ErrorViewHolder(buzzAdFeedTheme, errorBinding, viewModel)
            }
            FeedListItem.ViewType.SKELETON_VIEW -> {
                val skeletonBinding = ZenvitecFeedFragmentBenefitHubItemAdBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The skeleton placeholder reuses the ad item layout.
                SkeletonViewHolder(skeletonBinding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This is the same number onCreateViewHolder indexes values() with and that
        // BenefitHubListFooterDecoration compares with FOOTER.ordinal.
        return currentList[position].viewType
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: BenefitHubListViewHolder, position: Int) {
        // Reads from currentList, so position refers to the last committed list and not to a list
        // still being diffed.
        holder.bind(currentList[position], position)
    }

    override fun onViewRecycled(holder: BenefitHubListViewHolder) {
        // unbind runs on every recycled holder, before the base class's own handling.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    override fun submitList(list: MutableList<FeedListItem>?) {
        // Passing null clears the list. A non-null list is diffed in the background, and
        // currentList changes only when the diff is done.
        super.submitList(list)
    }

    companion object
}
