/*
 * A full-width banner with a link that opens the URL in bz_privacy_policy_url. Construction
 * inflates the layout into this frame and applies the global BuzzAdTheme, and setBuzzAdTheme swaps
 * the theme and applies it again. If no activity can handle the link's intent, the error is logged
 * and a short toast is shown instead.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.privacy

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

class FeedPrivacyPolicyBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logTag = Native.a("00004bf69a9054b4d17509627aae01745f5cc5d14c492eff7a34670f64272cb341e1e678")
    /**
     * Starts as the global theme, so the banner is styled even if setBuzzAdTheme is never called.
     */
    private var theme: ZenvitecTheme<*> = BuzzAdTheme.globalTheme
    private val privacyPolicyLink: TextView

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val view = LayoutInflater.from(context)
            .inflate(R.layout.bz_view_privacy_policy_banner, this)

        privacyPolicyLink = view.findViewById(R.id.privacyPolicyLink)

        applyTheme(context)
    }

    /**
     * The link color and the click handler are set for any theme. The background is set only when
     * the theme is a BuzzAdFeedTheme; with any other theme, the background from an earlier call
     * stays in place.
     */
    private fun applyTheme(context: Context) {
        privacyPolicyLink.setTextColor(theme.colorPrimary(context))
        privacyPolicyLink.setOnClickListener { openPrivacyPolicy(context) }

        (theme as? BuzzAdFeedTheme)?.let {
            setBackgroundColor(ContextCompat.getColor(context, it.backgroundColor))
        }

        invalidate()
    }

    fun setBuzzAdTheme(zenvitecTheme: ZenvitecTheme<*>) {
        this.theme = zenvitecTheme
        applyTheme(context)
    }

    /**
     * Builds an intent whose action comes from Native.a and whose data is the policy URL.
     * ActivityNotFoundException is the only failure caught here.
     */
    private fun openPrivacyPolicy(context: Context) {
        val intent = Intent(Native.a("0000483ade0ba66641183e17866063b96cda652088b4fd7d781c95c9236bfaddd250e650")).apply {
            data = Uri.parse(context.getString(R.string.bz_privacy_policy_url))
        }

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            BuzzLog.e(
                logTag,
                Native.a("00004bf822d78a7d2c35cbf95471ef677ebd5b087b806c7e874d70ee2611368720e2797c"),
                e
            )
            Toast.makeText(
                context,
                context.getString(R.string.bz_launcher_error_browser),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
