/*
 * Base class for feed error views: subclasses must build the view, and both update overloads
 * default to doing nothing.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import android.app.Activity
import android.view.View
import com.zenvitec.buzzad.benefit.core.ad.AdError

abstract class FeedErrorViewHolder {
    abstract fun getErrorView(activity: Activity): View

    open fun updateErrorView(adErrorType: AdError.AdErrorType) {}

    /**
     * DefaultFeedErrorViewHolder does not override this overload, so calls with a retry count do
     * nothing there.
     */
    open fun updateErrorView(adErrorType: AdError.AdErrorType?, retryCount: Int) {}
}
