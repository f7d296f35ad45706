/*
 * Maps a feed list to a Single emitting true if the list is empty, so it fits a flatMap step.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import io.reactivex.Single
import io.reactivex.SingleSource

private object EmptyListChecker: (List<FeedListItem>)->SingleSource<Boolean> {
    override fun invoke(feedList: List<FeedListItem>) = Single.just(feedList.isEmpty())

}
