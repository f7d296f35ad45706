package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/**
 * Common row contract: bind attaches a FeedListItem to the view, and unbind detaches it again.
 */
abstract class BenefitHubListViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * View 를 item 데이터에 맞추어 연결합니다.
     */
    abstract fun bind(item: FeedListItem, position: Int)

    /**
     * View 와 item 데이터의 연결을 끊습니다.
     */
    abstract fun unbind()
}
