/*
 * Hands out one shared instance whose getFragment stores the URL in the fragment's arguments. The
 * fragment then builds a WebView with JavaScript turned on and loads that URL.
 */
package com.zenvitec.buzzad.browser

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * The SDK's in-app browser: a fragment whose web view opens a landing page and follows its links.
 */
class BuzzAdBrowser private constructor() {
    fun getFragment(url: String): Fragment = BrowserFragment().apply {
        arguments = Bundle().apply { putString(KEY_URL, url) }
    }

    class BrowserFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            WebView(requireContext()).apply {
                // With a plain WebViewClient set, tapped links load inside this view and do not
                // open another app.
                webViewClient = WebViewClient()
                settings.javaScriptEnabled = true
                loadUrl(requireArguments().getString(KEY_URL).orEmpty())
            }
    }

    companion object {
        private const val KEY_URL = "com.zenvitec.buzzad.browser.URL"
        private val INSTANCE = BuzzAdBrowser()

        /**
         * The context is ignored; every call returns the same instance.
         */
        @JvmStatic
        fun getInstance(context: Context?): BuzzAdBrowser = INSTANCE
    }
}
