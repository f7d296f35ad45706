/*
 * Loads the URL from its arguments in a WebView that it creates and adds to the inflated layout.
 * When a page finishes, the progress background is hidden and the title shows the page's title.
 * The toolbar's back button and onBackPressed both step back through the page history first. The
 * button pops this fragment once there is no history left. The WebView and binding exist only from
 * onCreateView to onDestroyView.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentInappLandingBinding

/**
 * An ad's landing page inside the feed's screen; back steps back in the page first.
 */
class CardViewLandingFragment : Fragment() {
    private var binding: ZenvitecFeedFragmentInappLandingBinding? = null
    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZenvitecFeedFragmentInappLandingBinding.inflate(inflater, container, false)
        this.binding = binding
        val webView = WebView(requireContext()).apply {
            // The client uses the local binding, so it does not depend on the field, which
            // onDestroyView clears.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    binding.progressbarBackground.visibility = View.GONE
                    binding.title.text = view.title
                }
            }
        }
        this.webView = webView
        binding.webViewFragmentContainer.addView(webView)
        // The fragment is popped only when the page has no history to go back to or the WebView is
        // already gone.
        binding.backButton.setOnClickListener { if (!onBackPressed()) parentFragmentManager.popBackStack() }
        // Without a KEY_URL argument nothing loads, and the progress background stays visible.
        arguments?.getString(KEY_URL)?.let { webView.loadUrl(it) }
        return binding.root
    }

    override fun onDestroyView() {
        // The WebView is destroyed and both references are cleared, so nothing from the page
        // outlives the view.
        webView?.destroy()
        webView = null
        binding = null
        super.onDestroyView()
    }

    /** True when the page went back; false leaves the back press to the screen. */
    fun onBackPressed(): Boolean {
        // After onDestroyView this is null, and the back press is left to the screen.
        val webView = webView ?: return false
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    companion object {
        const val KEY_URL = "com.zenvitec.buzzad.benefit.feed.landing.URL"
    }
}
