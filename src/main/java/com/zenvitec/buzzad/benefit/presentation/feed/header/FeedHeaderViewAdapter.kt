package com.zenvitec.buzzad.benefit.presentation.feed.header

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Makes the view above the feed's list and shows the reward the feed offers in it.
 */
interface FeedHeaderViewAdapter {
    fun onCreateView(context: Context, parent: ViewGroup?): View

    fun onBindView(view: View, reward: Int)

    fun onDestroyView()
}
