/*
 * Connects a BuzzBannerView to a view model. It configures the banner with a placement id, passes
 * the host's lifecycle events to the view, and shows or hides the view as the view model's state
 * changes. Setup runs in init, either from a placement id the view model already holds or when an
 * Initialize state arrives. The state is observed with lifecycleOwner, so updates come only while
 * that owner is active.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.buzzbanner

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerConfig
import com.zenvitec.buzzbanner.BuzzBannerView

internal class BenefitHubBuzzBannerViewHelper(private val lifecycleOwner: LifecycleOwner, private val viewModel: BenefitHubBuzzBannerViewModel, private val buzzBannerView: BuzzBannerView) {
    init {
        // If the id is known when the helper is built, the banner is configured at once; otherwise
        // configuration waits for an Initialize state.
        if (viewModel.placementId != null) {
            initBanner(viewModel.placementId!!)
        }
        viewModel.state.observe(lifecycleOwner) { viewState ->
            when (viewState) {
                is BenefitHubBuzzBannerViewState.Initialize -> initBanner(viewState.placementId)
                BenefitHubBuzzBannerViewState.Show -> showBanner()
                BenefitHubBuzzBannerViewState.Hide -> hideBanner()
                // Idle leaves the banner's configuration and visibility as they are.
                BenefitHubBuzzBannerViewState.Idle -> Unit
            }
        }
    }

    private fun initBanner(placementId: String) {
        BuzzBannerConfig.Builder()
            .placementId(placementId)
            .bannerSize(BuzzBanner.BannerSize.DYNAMIC)
            .build()
            .run {
                buzzBannerView.setBuzzBannerConfig(this)
            }
        // Each initBanner call adds one more observer, so a banner set up from both init and an
        // Initialize state gets every lifecycle event twice. If the owner is already resumed when
        // the observer is added, the lifecycle replays onResume, so a banner configured late is
        // still resumed.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                buzzBannerView.onResume()
            }

            override fun onPause(owner: LifecycleOwner) {
                buzzBannerView.onPause()
                super.onPause(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                buzzBannerView.onDestroy()
                super.onDestroy(owner)
            }
        })
    }

    private fun showBanner() {
        buzzBannerView.visibility = View.VISIBLE
    }

    private fun hideBanner() {
        // GONE removes the banner from layout, so it takes no space while hidden.
        buzzBannerView.visibility = View.GONE
    }
}
