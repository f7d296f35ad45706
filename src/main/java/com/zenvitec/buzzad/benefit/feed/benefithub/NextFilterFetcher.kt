/*
 * Decides from a loaded list whether to start another item-list fetch. An empty list ends as an
 * error, and so does a list long enough to hold an element at filterIndex.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.goggles.Native
import io.reactivex.Single
import io.reactivex.SingleSource

internal class NextFilterFetcher(
    private val filterIndex: Int,
    private val viewModel: BenefitHubFragmentViewModel,
) {

    operator fun invoke(list: List<FeedListItem>): SingleSource<out List<FeedListItem>> {
        return when {
            list.isEmpty() -> Single.error(Exception(Native.a("00002ce325c4a2ff32e2d23b476ee22402e5c2fe6c824c5221549690fb5147de269462debcf08b329c742c194aaf6e3d62a76d423bfee019a714ad740675db594f084965")))
            // A fetch starts only when the list has no element at filterIndex. For size 2 and
            // filterIndex 2, 1 < 2 holds, so it fetches; with size 3, 2 < 2 fails and the result
            // is an error. The fetch uses selectedFilterIndex rather than filterIndex.
            list.size - 1 < filterIndex -> {
                viewModel.setState(BenefitHubState.ListLoading)
                viewModel.fetchItemList(viewModel.selectedFilterIndex, false)
            }
            else -> Single.error(Exception(Native.a("00002ce59a843a2e59f9a5a4f71e0c698aa8d0ae9fa2f9da2c84777d3193f56aa1211a580257b5465e664b14e78996b33a5c17cf")))
        }
    }
}
