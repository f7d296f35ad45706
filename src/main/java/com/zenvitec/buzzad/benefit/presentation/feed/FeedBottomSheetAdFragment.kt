/*
 * Shows a web page in a child browser fragment together with a banner ad. The url can arrive
 * before or after the view exists: setUrl and onViewCreated both try to show the browser, and each
 * does the swap only once the fragment is added and a url is set. When the view is created, the
 * fragment also reads the feed session id, builds its banner config repository and loads the
 * banner, whose visibility then follows the load result. The banner view is paused, resumed and
 * destroyed along with the fragment, and the binding is cleared when the view goes away.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBottomSheetBinding
import com.zenvitec.buzzad.browser.BuzzAdBrowser
import com.zenvitec.buzzbanner.AdError
import com.zenvitec.buzzbanner.BuzzBannerViewListener

@Deprecated("[OUTPUT-2082] TODO Remove: Use BenefitHub instead")
class FeedBottomSheetAdFragment : Fragment() {

    private var url: String? = null

    private var unitId: String? = null

    private var feedSessionId: String? = null
    private var binding: ZenvitecFeedFragmentBottomSheetBinding? = null
    private lateinit var bannerConfigRepository: FeedBannerConfigRepository

    /**
     * Throws if called before onCreateView or after onDestroyView, which is why the banner
     * callbacks check binding first.
     */
    private fun getBinding(): ZenvitecFeedFragmentBottomSheetBinding = binding!!

    /**
     * May run before the fragment is attached; the url is kept so that onViewCreated can show it
     * later.
     */
    fun setUrl(url: String?) {
        this.url = url
        showBrowserFragment()
    }

    fun setUnitId(unitId: String?) {
        this.unitId = unitId
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZenvitecFeedFragmentBottomSheetBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBrowserFragment()
        loadFeedSessionId()
        // The repository must be built before loadBannerAd reads it, or the lateinit field would
        // throw.
        initBannerConfigRepository()
        loadBannerAd()
    }

    override fun onPause() {
        super.onPause()
        getBinding().buzzBannerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        getBinding().buzzBannerView.onResume()
    }

    override fun onDestroyView() {
        // The banner is destroyed before the binding is cleared, since getBinding() fails once
        // binding is null.
        getBinding().buzzBannerView.onDestroy()
        binding = null
        super.onDestroyView()
    }

    private fun initBannerConfigRepository() {
        bannerConfigRepository = FeedBannerConfigRepository(requireContext())
    }

    private fun loadFeedSessionId() {
        val feedSessionIdRepository = FeedSessionIdRepository(requireContext())
        // An empty id leaves feedSessionId null instead of storing an empty string.
        val feedSessionId: String = feedSessionIdRepository.getFeedSessionId()
        if (feedSessionId.isNotEmpty()) {
            this.feedSessionId = feedSessionId
        }
    }

    private fun loadBannerAd() {
        val bannerConfig = bannerConfigRepository.getBannerConfig() ?: return

        if (bannerConfigRepository.getBannerPlacementId().isEmpty()) {
            return
        }

        getBinding().buzzBannerView.setBuzzBannerConfig(bannerConfig)
        getBinding().buzzBannerView.setBuzzBannerViewListener(object : BuzzBannerViewListener {
            override fun onClicked() {
            }

            override fun onFailed(adError: AdError) {
                // A load can finish after onDestroyView, when binding is null; returning here
                // avoids the null assertion in getBinding().
                if (binding == null) {
                    return
                }

                getBinding().buzzBannerView.visibility = View.GONE
            }

            override fun onLoaded() {
                if (binding == null) {
                    return
                }

                getBinding().buzzBannerView.visibility = View.VISIBLE
            }
        })
    }

    private fun showBrowserFragment() {
        // Copied to a local so that the null check smart-casts it.
        val url = this.url
        // The isAdded check keeps childFragmentManager from being used before the fragment is
        // attached; a later setUrl replaces the shown browser with a new one for the new url.
        if (isAdded && url != null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer, BuzzAdBrowser.getInstance(context).getFragment(url),
                )
                .commit()
        }
    }
}
