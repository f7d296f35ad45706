/*
 * Inflates the header layout and fills its one text view with the total reward, using a plurals
 * string so the wording follows the count.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.header

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.feed.R

/**
 * The feed's header: the points the feed's ads offer in all.
 */
open class DefaultFeedHeaderViewAdapter : FeedHeaderViewAdapter {
    /**
     * attachToRoot is false, so the caller adds the view itself. When parent is null, no layout
     * params come from it.
     */
    override fun onCreateView(context: Context, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(R.layout.zenvitec_feed_view_feed_header, parent, false)

    override fun onBindView(view: View, reward: Int) {
        // The reward is passed twice: once to choose the plural form and once as the format
        // argument.
        view.findViewById<TextView>(R.id.feedHeaderRewardText).text =
            view.context.resources.getQuantityString(R.plurals.zenvitec_feed_header_reward, reward, reward)
    }

    /**
     * Nothing to release.
     */
    override fun onDestroyView() {}
}
