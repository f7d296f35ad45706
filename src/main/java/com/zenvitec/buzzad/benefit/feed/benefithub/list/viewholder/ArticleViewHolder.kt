/*
 * Fills an article row of the benefit hub list with the title and description of the item's native
 * article; unbind clears nothing, so a recycled row keeps its old text until it is bound again.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemArticleBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

class ArticleViewHolder(
    private val articleBinding: ZenvitecFeedFragmentBenefitHubItemArticleBinding,
    private val viewModel: BenefitHubFragmentViewModel,
) : BenefitHubListViewHolder(articleBinding.root) {

    override fun bind(item: FeedListItem, position: Int) {
        // The cast throws ClassCastException if any other FeedListItem subtype reaches this
        // holder.
        val article = item as FeedListItem.Article
        articleBinding.adTitleText.text = article.nativeArticle.article.title
        articleBinding.adDescriptionText.text = article.nativeArticle.article.description
    }

    override fun unbind() {
    }
}
