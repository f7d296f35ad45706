/*
 * Home screen that stacks three fragments for points, rewards and a campaign list in separate
 * containers, with a toolbar that closes the screen and pull-to-refresh. onCreate inflates the
 * binding before any setup step because every step reaches views through it. Each fragment is
 * first looked up by tag, so a recreated activity reuses the fragments the fragment manager
 * restored instead of building new ones. The same point and rewards tags let reloadFragments find
 * those fragments later. Opening the screen and tapping the points area both report user events.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.apk_shield.skdb
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityHomeBinding
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.list.presentation.ListEntryPointFragment
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryActivity
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.goggles.Native

internal class HomeActivity : DestroyableAppCompatActivity() {

    /**
     * Set in onCreate; any access before inflation throws.
     */
    private lateinit var binding: BstActivityHomeBinding

    /**
     * Identifies this screen as the home screen to the base activity.
     */
    override val buzzBoosterActivityTag: BuzzBoosterActivityTag get() = BuzzBoosterActivityTag.HOME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BstActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupPointFragment()
        setupMyRewardsFragment()
        setupCampaignFragment()
        setupToolbar()
        setupSwipeRefresh()
        trackPageVisit()
    }

    override fun onResume() {
        super.onResume()
        skdb.dela()
    }

    private fun setupPointFragment() {
        // This tag must equal the point tag in reloadFragments, or refresh will not find the
        // fragment.
        val tag = Native.a("000025d084d64c0f6817e67b93d75b2dd3aff6a2")
        // History navigation is enabled for the points fragment shown here.
        val pointFragment = supportFragmentManager.findFragmentByTag(tag) ?: PointFragment.newInstance(enableGoToHistoryView = true)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.pointContainerView, pointFragment as PointFragment, tag)
            .commit()
        // Tapping the points area opens redemption history first and then records the click.
        binding.pointContainerView.setOnClickListener {
            PointRedemptionHistoryActivity.startActivity(this)
            UserEventTracker.track(UserEventType.POINT_VIEW_CLICK)
        }
    }

    private fun setupMyRewardsFragment() {
        // Must equal the rewards tag used in reloadFragments.
        val tag = Native.a("000025d1672f9cc14626f80aa09814910c508849683c0aa05a6fd20f62d8b449bed6747f")
        val myRewardsFragment = supportFragmentManager.findFragmentByTag(tag) ?: MyRewardsFragment.newInstance()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.myRewardsContainerView, myRewardsFragment as MyRewardsFragment, tag)
            .commit()
    }

    private fun setupCampaignFragment() {
        val tag = Native.a("000025d290b7ad7114e29325b2246cdfddfccbfaf71ed2c36fd11624505e22f2085c47f0")
        // The campaign list is created without arguments and is not reloaded by pull-to-refresh.
        val campaignFragment = supportFragmentManager.findFragmentByTag(tag) ?: ListEntryPointFragment()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.campaignContainerView, campaignFragment, tag)
            .commit()
    }

    private fun setupToolbar() {
        binding.campaignToolbar.setTitle(R.string.bst_campaign_title)
        // The toolbar icon closes this screen rather than navigating elsewhere.
        binding.campaignToolbar.setIconOnClickListener {
            finish()
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadFragments()
        }
    }

    /**
     * Safe casts mean a fragment that is missing or of another type is skipped instead of failing
     * the refresh.
     */
    private fun reloadFragments() {
        val pointTag = Native.a("000025d084d64c0f6817e67b93d75b2dd3aff6a2")
        val myRewardsTag = Native.a("000025d1672f9cc14626f80aa09814910c508849683c0aa05a6fd20f62d8b449bed6747f")
        val pointFragment = supportFragmentManager.findFragmentByTag(pointTag)
        (pointFragment as? PointFragment)?.loadViewState()

        val myRewardsFragment = supportFragmentManager.findFragmentByTag(myRewardsTag)
        (myRewardsFragment as? MyRewardsFragment)?.loadViewState()

        // The spinner stops as soon as both reload calls return.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun trackPageVisit() {
        UserEventTracker.track(type = UserEventType.PAGE_VISIT,
            values = mapOf(
                UserEventValueKey.PAGE_NAME to Native.a("000025d567bbbfd8a6b3fce361b70f12a12aeeb9")
            ))
    }

    companion object {
        /**
         * Builds the intent separately from starting it, so callers can adjust it or launch it
         * themselves.
         */
        fun makeStartActivityIntent(context: Context) =
            Intent(context, HomeActivity::class.java)

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(makeStartActivityIntent(context))
        }
    }
}
