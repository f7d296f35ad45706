/*
 * Stores a loaded feed list in the view model state. The first load gets InitialListLoaded, and
 * later loads get ListLoaded with the scroll target.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

internal class ListLoadedHandler(
    private val isInitialLoad: Boolean,
    private val viewModel: BenefitHubFragmentViewModel,
    private val scrollTo: BenefitHubFragment.ScrollTo,
) {

    fun onListLoaded(list: List<FeedListItem>) {
        if (isInitialLoad) {
            // Each state receives its own mutable copy made by toMutableList, not the list passed
            // in.
            viewModel.setState(
                BenefitHubState.InitialListLoaded(
                    list.toMutableList(),
                ),
            )
        } else {
            viewModel.setState(
                BenefitHubState.ListLoaded(
                    itemList = list.toMutableList(),
                    scrollTo = scrollTo,
                ),
            )
        }
    }
}
