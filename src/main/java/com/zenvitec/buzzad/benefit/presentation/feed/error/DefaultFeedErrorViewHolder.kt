/*
 * Shows the default feed error screen. getErrorView inflates the layout, caches the context and
 * child views in lateinit fields, and fills in the default image, title and description.
 * updateErrorView later swaps the title and description by error type through those cached fields.
 * Calling it before getErrorView therefore throws UninitializedPropertyAccessException. Subclasses
 * change the defaults by overriding the three open getters.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.R

open class DefaultFeedErrorViewHolder: FeedErrorViewHolder() {

    /**
     * Assigned only in getErrorView; any read before that call throws.
     */
    lateinit var context: Context
    lateinit var view: View
    lateinit var imageView: ImageView
    lateinit var titleView: TextView
    lateinit var descriptionView: TextView

    /**
     * Read only by getErrorView; updateErrorView never changes the image.
     */
    @DrawableRes
    open fun getDefaultErrorImageResourceId(): Int = R.drawable.zenvitec_feed_ic_feed_empty_image

    /**
     * An override also changes the title that updateErrorView shows for most error types.
     */
    open fun getDefaultErrorTitleText(context: Context): String = context.getString(R.string.zenvitec_feed_error_view_title)

    open fun getDefaultErrorDescriptionText(context: Context): String = context.getString(R.string.zenvitec_feed_error_view_description)

    override fun getErrorView(activity: Activity): View {
        context = activity
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        view = activity.layoutInflater.inflate(R.layout.zenvitec_feed_view_feed_error, null, false)
        imageView = view.findViewById(R.id.feedErrorImageView)
        titleView = view.findViewById(R.id.feedErrorTitle)
        descriptionView = view.findViewById(R.id.feedErrorDescription)

        imageView.setImageResource(getDefaultErrorImageResourceId())
        titleView.text = getDefaultErrorTitleText(activity)
        descriptionView.text = getDefaultErrorDescriptionText(activity)

        return view
    }

    override fun updateErrorView(adErrorType: AdError.AdErrorType) {
        // For example, SERVER_ERROR sets the server title and description, while an unlisted type
        // restores both defaults.
        when(adErrorType) {
            AdError.AdErrorType.EMPTY_RESPONSE -> {
                titleView.text = getDefaultErrorTitleText(context)
                descriptionView.text = getDefaultErrorDescriptionText(context)
            }
            AdError.AdErrorType.CONNECTION_TIMEOUT, AdError.AdErrorType.SERVER_ERROR -> {
                titleView.text = resolveString(R.string.zenvitec_feed_error_server_title)
                descriptionView.text = resolveString(R.string.zenvitec_feed_error_server_description)
            }
            // Policy errors keep the default title and show only a specific description.
            AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED -> {
                titleView.text = getDefaultErrorTitleText(context)
                descriptionView.text = resolveString(R.string.zenvitec_feed_error_privacy_policy_description)
            }
            AdError.AdErrorType.GOOGLE_AGE_POLICY -> {
                titleView.text = getDefaultErrorTitleText(context)
                descriptionView.text = resolveString(R.string.zenvitec_feed_error_google_age_policy_description)
            }
            else -> {
                titleView.text = getDefaultErrorTitleText(context)
                descriptionView.text = getDefaultErrorDescriptionText(context)
            }
        }
    }

    /**
     * Uses the cached context, so it depends on getErrorView having run.
     */
    private fun resolveString(resId: Int): String {
        return context.getString(resId)
    }
}
