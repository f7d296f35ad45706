/*
 * Built only through Builder: the container, title and media views are required and non-null,
 * while the body, profile icon, profile name, call-to-action view, sponsored layout and click
 * listener stay null unless set.
 */
package com.zenvitec.adnadloader

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * The feed's views that a network's native ad is rendered into.
 */
class AdnViewBinder private constructor(builder: Builder) {
    val containerView: ViewGroup = builder.containerView
    val titleTextView: TextView = builder.titleTextView
    val mediaView: ViewGroup = builder.mediaView
    val bodyTextView: TextView? = builder.bodyTextView
    val profileIconView: ImageView? = builder.profileIconView
    val profileNameTextView: TextView? = builder.profileNameTextView
    /**
     * Any View, not only a TextView as in the banner binder, so a button or a layout can act as
     * the call to action.
     */
    val ctaView: View? = builder.ctaView
    val sponsoredLayout: ViewGroup? = builder.sponsoredLayout
    val sdkAdClickListener: SdkAdClickListener? = builder.sdkAdClickListener

    class Builder(
        internal val containerView: ViewGroup,
        internal val titleTextView: TextView,
        internal val mediaView: ViewGroup,
    ) {
        internal var bodyTextView: TextView? = null
        internal var profileIconView: ImageView? = null
        internal var profileNameTextView: TextView? = null
        internal var ctaView: View? = null
        internal var sponsoredLayout: ViewGroup? = null
        internal var sdkAdClickListener: SdkAdClickListener? = null

        /**
         * Each setter returns the builder for chaining and accepts null to clear the view.
         */
        fun setBodyTextView(view: TextView?) = apply { bodyTextView = view }

        fun setProfileIconView(view: ImageView?) = apply { profileIconView = view }

        fun setProfileNameTextView(view: TextView?) = apply { profileNameTextView = view }

        fun setCtaView(view: View?) = apply { ctaView = view }

        fun setSponsoredLayout(view: ViewGroup?) = apply { sponsoredLayout = view }

        fun setSdkAdClickListener(listener: SdkAdClickListener?) = apply { sdkAdClickListener = listener }

        /**
         * Values are copied into vals here, so changing the builder afterwards leaves this binder
         * unchanged.
         */
        fun build(): AdnViewBinder = AdnViewBinder(this)
    }
}
