/*
 * Hosts the point card and the redemption history list on one screen, with a toolbar and
 * pull-to-refresh. onCreate inflates the layout, then adds both fragments under fixed tags. An
 * existing fragment found under a tag is reused, otherwise a new one is created. A refresh looks
 * both fragments up by the same tags, asks each to reload and stops the spinner.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.apk_shield.skdb
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityPointRedemptionHistoryBinding
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.goggles.Native

import kotlin.jvm.JvmStatic

internal class PointRedemptionHistoryActivity : DestroyableAppCompatActivity() {

    companion object {
        @JvmStatic
        fun makeStartActivityIntent(context: Context): Intent {
            return Intent(context, PointRedemptionHistoryActivity::class.java)
        }

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(makeStartActivityIntent(context))
        }

        /**
         * This sits in the companion yet takes the activity, which still lets it read the private
         * binding.
         */
        private fun refreshContent(activity: PointRedemptionHistoryActivity) {
            val pointFragment = activity.supportFragmentManager.findFragmentByTag(PointFragment.TAG)
            // The type check also rejects null, so a missing fragment is simply skipped.
            if (null != pointFragment && pointFragment is PointFragment) {
                pointFragment.loadViewState()
            }

            // This tag must equal the one addHistoryFragment uses, or the history list is never
            // refreshed.
            val historyFragment = activity.supportFragmentManager.findFragmentByTag(Native.a("0000279105254104fe00271c881f5c867d955f2d666297419f9b54076ca07e2b79cae753"))
            if (null != historyFragment && historyFragment is PointRedemptionHistoryFragment) {
                historyFragment.loadViewState()
            }

            // The spinner is cleared as soon as both reload calls return.
            activity.binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * This is set in onCreate before setupViews, which reads it.
     */
    private lateinit var binding: BstActivityPointRedemptionHistoryBinding

    override val buzzBoosterActivityTag: BuzzBoosterActivityTag get() = BuzzBoosterActivityTag.POINT_REDEMPTION_HISTORY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BstActivityPointRedemptionHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
    }

    override fun onResume() {
        super.onResume()
        skdb.dela()
    }

    private fun setupViews() {
        setupToolbar()              // setup toolbar
        addPointFragment()          // add point card fragment
        addHistoryFragment()        // add history list fragment
        setupSwipeRefresh()         // setup swipe refresh
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle(R.string.bst_point_redemption_history_title)

        binding.toolbar.setIconOnClickListener {
            finish()
        }
    }

    private fun addPointFragment() {
        val fragmentManager = supportFragmentManager
        // The card is created with false, so showPointLayout does not show the history icon on
        // this screen.
        val fragment = fragmentManager.findFragmentByTag(PointFragment.TAG) ?: PointFragment.newInstance(false)
        fragmentManager.beginTransaction()
            .replace(R.id.pointContainerView, (fragment as PointFragment), PointFragment.TAG)
            .commit()
    }

    private fun addHistoryFragment() {
        val fragmentManager = supportFragmentManager
        val historyTag = Native.a("0000279105254104fe00271c881f5c867d955f2d666297419f9b54076ca07e2b79cae753")
        // The cast throws if a fragment of another type already holds this tag.
        val fragment = fragmentManager.findFragmentByTag(historyTag) ?: PointRedemptionHistoryFragment()
        fragmentManager.beginTransaction()
            .replace(R.id.pointHistoryContainerView, (fragment as PointRedemptionHistoryFragment), historyTag)
            .commit()
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener { refreshContent(this) }
    }
}
