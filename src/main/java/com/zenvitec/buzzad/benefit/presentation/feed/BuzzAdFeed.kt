/*
 * Opens the feed's bottom-sheet activity for one FeedConfig, which Builder takes from the SDK's
 * config. show and createFeedNavigator both make a FeedNavigator. The navigator keeps an entry
 * point set before open and puts it into the intent along with the config.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

/**
 * Opens a feed unit: the feed in its bottom-sheet screen.
 */
class BuzzAdFeed private constructor(private val feedConfig: FeedConfig) {
    /** The SDK's default feed unit. */
    class Builder {
        /**
         * This throws IllegalStateException when the SDK's config holds no feed config, so build
         * only works once the SDK has one.
         */
        fun build(): BuzzAdFeed = BuzzAdFeed(
            BuzzAdBenefitBase.getInstance().config.feedConfig ?: throw IllegalStateException("The SDK's config holds no feed unit")
        )
    }

    fun show(context: Context) {
        // A navigator made here never has its entry point set, so the activity gets a null entry
        // point.
        createFeedNavigator(feedConfig).open(context)
    }

    private class FeedNavigator(private val feedConfig: FeedConfig) : BuzzAdNavigator {
        private var entryPoint: EntryPoint? = null

        override fun getEntryPoint(): EntryPoint? = entryPoint

        override fun setEntryPoint(entryPoint: EntryPoint?) {
            this.entryPoint = entryPoint
        }

        override fun open(context: Context) {
            val intent = Intent(context, FeedBottomSheetActivity::class.java)
                .putExtra(FeedBottomSheetActivity.EXTRA_FEED_CONFIG, feedConfig)
                .putExtra(FeedBottomSheetActivity.EXTRA_BUNDLE, Bundle().apply {
                    // The entry point travels inside a nested bundle extra, not as an extra of its
                    // own.
                    putParcelable(FeedBottomSheetActivity.EXTRA_ENTRY_POINT, entryPoint)
                })
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an activity; an activity context starts it in its own task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        @JvmStatic
        fun createFeedNavigator(feedConfig: FeedConfig): BuzzAdNavigator = FeedNavigator(feedConfig)

        /** The feed theme of units that set none: the SDK's global theme. */
        @JvmStatic
        fun getDefaultFeedTheme(): BuzzAdFeedTheme = BuzzAdFeedTheme.getDefault()
    }
}
