/*
 * Supplies a feed header with a profile banner. Tapping the banner opens the profile form, and
 * once the user's profile no longer needs more information, the adapter asks the FeedRefresher to
 * reload the feed. onCreateView inflates the header, and onBindView wires the click. The form's
 * result stream is held in disposable until the profile is complete or onDestroyView runs. Each
 * click also sends a banner click event through a FeedEventTracker keyed by unitId.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.header

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.profile.presentation.ProfileFormViewManager
import com.zenvitec.buzzad.benefit.profile.util.BuzzUserProfileUtil
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ProfileFeedHeaderViewAdapter(
    private val unitId: String,
    private val refresher: FeedRefresher,
) : FeedHeaderViewAdapter {
    private val eventTracker = FeedEventTracker(unitId)
    private var bannerView: ViewGroup? = null
    private var bannerText: TextView? = null
    private var bannerDescription: TextView? = null
    private var disposable: Disposable? = null
    private lateinit var context: Context

    override fun onCreateView(context: Context, parent: ViewGroup?): View {
        this.context = context
        val layoutInflater =
            context.getSystemService(Native.a("00004a2b8546b7d36da9b28a2f0d06047eff9c62")) as LayoutInflater

        return layoutInflater.inflate(
            R.layout.bz_view_feed_profile_header,
            parent,
            false
        )
    }

    private fun refreshFeedAfterProfile() {
        BuzzLog.d(
            Native.a("00004bd541171949400083ae9fd4e3164c702157115667aca2a220287103145a0f3f1ede"),
            Native.a("00004bd63d3f3a0b03e355b71da62150ae71e71b")
        )
        refresher.refresh()
    }

    /**
     * Runs on every result from the form. Only when the profile is complete does it stop listening
     * and refresh, so an incomplete profile keeps the subscription alive for later results.
     */
    private fun refreshIfProfileComplete() {
        if (!BuzzUserProfileUtil().needMoreInformation()) {
            disposable?.dispose()
            disposable = null

            refreshFeedAfterProfile()
        }
    }

    override fun onBindView(view: View, reward: Int) {
        bannerView = view.findViewById(R.id.profileBanner)
        bannerText = view.findViewById(R.id.profileBannerText)
        bannerDescription = view.findViewById(R.id.profileBannerDescription)

        bannerView?.setOnClickListener { clickedView: View ->
            val profileFormViewManager =
                ProfileFormViewManager(clickedView.context, unitId)
            // The result is observed on the main thread, so the check and the refresh run there.
            // The two-argument subscriber runs on success or error alike, and both values are
            // ignored; either one only triggers the completeness check.
            profileFormViewManager.launchProfileForm {
                disposable = it.observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _, _ ->
                        refreshIfProfileComplete()
                    }
            }
            eventTracker.sendFeedProfileBannerClickEvent()
        }
    }

    /**
     * Stops waiting for the form result so that no refresh fires after the header is gone.
     */
    override fun onDestroyView() {
        disposable?.dispose()
        disposable = null
    }

    companion object

    interface FeedRefresher {
        fun refresh()
    }
}
