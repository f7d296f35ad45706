/*
 * Packs three Boolean flags and a FeedRemoteConfig into one list, in argument order, as a
 * four-argument combiner.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig

private object CombineToList: (Boolean, Boolean, FeedRemoteConfig, Boolean) -> List<Any> {
    override operator fun invoke(first: Boolean, second: Boolean, config: FeedRemoteConfig, fourth: Boolean) = listOf(first, second, config, fourth)
}
