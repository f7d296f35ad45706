/*
 * Builds the pop feed header view and, when a custom preview message is configured and inside its
 * valid period and time, adds a message row to it. onCreateView injects the config fields first.
 * It then builds a CustomPreviewMessageUseCase from the unit id and an app-scoped preference
 * store, and hands it to bindCustomPreviewMessage. That method gets the row from the overridable
 * getCustomPreviewMessageLayout. The public helpers set up the row's icon and call-to-action, and
 * a click opens the landing URL through an intent.
 */
package com.zenvitec.buzzad.benefit.pop.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase
import com.zenvitec.buzzad.benefit.pop.preview.domain.Injection
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessage
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

import javax.inject.Inject

open class DefaultPopHeaderViewAdapter: FeedHeaderViewAdapter {

    @Inject
    internal lateinit var popConfig: PopConfig

    @Inject
    internal lateinit var popRemoteConfig: PopRemoteConfig

    override fun onCreateView(context: Context, parent: ViewGroup): View {
        // This must run before anything reads popRemoteConfig; createPreviewMessageUseCase uses
        // it, and an uninjected lateinit would throw.
        BuzzAdPopInternal.getComponent().inject(this)

        // Inflation uses parent only for layout params, and the view is returned unattached.
        val view = LayoutInflater.from(context).inflate(R.layout.bz_view_pop_feed_header, parent, false)
        // There is no use case, and so no message, when no unit id is configured for PopConfig.
        createPreviewMessageUseCase(context)?.let { useCase ->
            bindCustomPreviewMessage(context, parent, view, useCase)
        }
        return view
    }

    override fun onBindView(view: View, reward: Int) {

    }

    override fun onDestroyView() {
    }

    private fun createDataStore(context: Context): DataStore {
        // Preferences are scoped by the core app id.
        return PreferenceStore(context, BuzzAdBenefitBase.getInstance().core.appId)
    }

    /**
     * Null when no PopConfig unit config is registered.
     */
    private fun getUnitId(): String? =
        BuzzAdBenefitBase.getInstance().config.getUnitConfig(PopConfig::class.java)?.unitId

    private fun createPreviewMessageUseCase(context: Context): CustomPreviewMessageUseCase? {
        val dataStore = createDataStore(context)

        return getUnitId()?.let {
            CustomPreviewMessageUseCase(
                it,
                Injection.getCustomPreviewMessageRepository(dataStore, popRemoteConfig)
            )
        }
    }

    private fun bindCustomPreviewMessage(
        context: Context,
        parent: ViewGroup,
        view: View,
        customPreviewMessageUseCase: CustomPreviewMessageUseCase
    ) {
        val viewCustomPreviewMessage = view.findViewById<ViewGroup>(R.id.customPreviewMessageLayout)

        val messageConfig = customPreviewMessageUseCase.getCustomPreviewMessageConfig()
        // Validity is checked against the current wall-clock time, so the same config can show or
        // hide depending on when the view is created.
        val configValid = messageConfig != null && customPreviewMessageUseCase.isValidPeriodAndTime(System.currentTimeMillis(), messageConfig)

        // The null check is repeated for the compiler's smart cast; configValid already implies
        // it.
        if (messageConfig != null && configValid) {
            val messageLayout = getCustomPreviewMessageLayout(
                context, parent,
                CustomPreviewMessage(messageConfig.message, messageConfig.landingUrl, messageConfig.iconUrl)
            )
            // A null layout from an override leaves the container untouched, keeping whatever
            // visibility the layout file gives it.
            messageLayout?.let {
                viewCustomPreviewMessage.visibility = View.VISIBLE
                viewCustomPreviewMessage.addView(messageLayout)
            }
        }
    }

    /**
     * Subclasses can supply their own row, and returning null suppresses the message. The default
     * inflates the built-in layout, sets the title text and tints the call-to-action with the
     * global theme's primary color. It then delegates icon and click setup.
     */
    protected open fun getCustomPreviewMessageLayout(
        context: Context,
        parent: ViewGroup?,
        customPreviewMessage: CustomPreviewMessage
    ): View? {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.bz_pop_view_default_custom_preview_message, parent, false)

        val customPreviewMessageTitle = view.findViewById<TextView>(R.id.textCustomPreviewMessageTitle)
        val customPreviewMessageIcon = view.findViewById<ImageView>(R.id.imageCustomPreviewMessageIcon)
        val customPreviewMessageCta = view.findViewById<TextView>(R.id.textCustomPreviewMessageCta)

        customPreviewMessageTitle.text = customPreviewMessage.message
        customPreviewMessageCta.setTextColor(BuzzAdTheme.globalTheme.colorPrimary(context))
        val iconUrl = customPreviewMessage.iconUrl
        setCustomPreviewMessageIcon(customPreviewMessageIcon, iconUrl)
        setCustomPreviewMessageCta(context, customPreviewMessage, view, customPreviewMessageCta)
        return view
    }

    fun setCustomPreviewMessageIcon(imagePreviewMessageIcon: ImageView, iconUrl: String?) {
        // A null or empty URL hides the icon with GONE, so it takes no space.
        if (iconUrl != null && iconUrl.isNotEmpty()) {
            imagePreviewMessageIcon.visibility = View.VISIBLE
            displayIcon(imagePreviewMessageIcon, iconUrl)
        } else {
            imagePreviewMessageIcon.visibility = View.GONE
        }
    }

    fun displayIcon(imagePreviewMessageIcon: ImageView?, iconUrl: String?) {
        // A null view is ignored; the loader is built from the view's own context.
        if (imagePreviewMessageIcon != null) {
            val context: Context = imagePreviewMessageIcon.context
            BuzzImageLoader(context).displayImage(iconUrl, imagePreviewMessageIcon)
        }
    }

    fun setCustomPreviewMessageCta(
        context: Context,
        customPreviewMessage: CustomPreviewMessage,
        viewCustomPreviewMessage: View,
        customPreviewMessageCta: TextView
    ) {
        // TextUtils.isEmpty treats null and "" alike. With no URL the call-to-action is hidden and
        // any earlier click listener is cleared, so a reused view does not keep opening an old
        // link.
        if (!TextUtils.isEmpty(customPreviewMessage.landingUrl)) {
            customPreviewMessageCta.visibility = View.VISIBLE
            // The whole row is clickable, not only the call-to-action text.
            viewCustomPreviewMessage.setOnClickListener {
                openLandingUrl(context, customPreviewMessage, it)
            }
        } else {
            customPreviewMessageCta.visibility = View.GONE
            viewCustomPreviewMessage.setOnClickListener(null)
        }
    }

    private fun openLandingUrl(
        context: Context,
        customPreviewMessage: CustomPreviewMessage,
        it: View?
    ) {
        startDeeplinkActivity(context, customPreviewMessage.landingUrl)
    }

    protected fun startDeeplinkActivity(context: Context, landingUrl: String?) {
        val intent = Intent(Native.a("00002ac9de0ba66641183e17866063b96cda652088b4fd7d781c95c9236bfaddd250e650")).apply {
            data = Uri.parse(landingUrl)
        }
        // Any exception from startActivity, such as no activity handling the intent, is only
        // logged at debug level, so the click does nothing visible.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            BuzzLog.d(TAG, Native.a("00002ef0ac11f4b05019d4a00367d449ee07b52940e803fb96fc4d3e33cea461e0e686ca"))
        }
    }

    companion object {
        @JvmField
        val TAG = Native.a("00002ee7a595cb49001ef79a13e14a68c4f110657846fda222592ad8277d9caa7704b5bf")
    }
}
