/*
 * Hosts the ad carousel together with a title, an optional link to another activity, and an error
 * panel with a refresh button. Callers push either a campaign list through setList or an error
 * code through setError, and each call switches which of the two panels is visible. When a page is
 * selected, the campaign on it is reported through a session request. A campaign that has already
 * been reported is skipped by its id.
 */
package com.mitetix.nstation.ui.control

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.goggles.Native
import com.mitetix.nstation.R
import com.mitetix.nstation.common.Config2
import com.mitetix.nstation.common.Logger
import com.mitetix.nstation.model.AdImage
import com.mitetix.nstation.model.AdItem
import com.mitetix.nstation.network.RequestConfig
import com.mitetix.nstation.ui.activity.ActivityHelper
import com.mitetix.nstation.ui.activity.NStationActivity

class AdCarouselView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var carouselPager: AdCarouselPagerView
    private lateinit var moreLayout: LinearLayout
    private lateinit var titleText: TextView
    private lateinit var errorLayout: LinearLayout
    private lateinit var errorCodeText: TextView
    private lateinit var refreshButton: TextView

    /**
     * Holds the campaign ids already reported and is never cleared. A campaign that reappears
     * after a new setList is therefore not reported again by this view.
     */
    private val shownCampaignIds: ArrayList<Int> = ArrayList()

    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.view_ad_carousel, this)
        carouselPager = findViewById(R.id.ad_carousel)
        val more: TextView = findViewById(R.id.tv_more)
        moreLayout = findViewById(R.id.ln_more)
        titleText = findViewById(R.id.tv_ns_title)
        errorLayout = findViewById(R.id.ll_error_refresh)
        errorCodeText = findViewById(R.id.tv_error_code)
        refreshButton = findViewById(R.id.tv_reward_button)
        val sharedPreferences = context.getSharedPreferences(Native.a("00007696e995c1fda5a88d8724d91d36304920c9"), Context.MODE_PRIVATE)
        // Falls back to -1 when the key is absent, which hides the link. Any stored value of 0 or
        // more shows it.
        val categoryId = sharedPreferences.getInt(Native.a("0000769918e89a681280ce8bc841ad293a79f088ad275e6e1f3731b781e9f149d2ffba82"), -1)
        if (categoryId > -1) {
            moreLayout.visibility = VISIBLE
            moreLayout.setOnClickListener { openNStation(this, it) }
        } else {
            moreLayout.visibility = GONE
        }
        carouselPager.setOnItemClick(AdControl(this))
        // Page selections arrive here by position, which indexes the pager's current list.
        carouselPager.setOnItemSwipe { i -> trackImpression(this, i) }
        return
    }

    companion object Factory {
        private fun trackImpression(adCarouselView: AdCarouselView, position : Int) {
            val camp: AdItem? = adCarouselView.carouselPager.list[position]
            // For example, swiping to a page, away, and back calls this twice for the same
            // campaign, but the second call returns here.
            if (camp == null || adCarouselView.shownCampaignIds.contains(camp.campaignId)) {
                return
            }
            adCarouselView.shownCampaignIds.add(camp.campaignId)
            adCarouselView.reportCampaign(camp)
        }

        private fun openNStation(adCarouselView: AdCarouselView, v: View) {
            val intent = Intent(adCarouselView.context, NStationActivity::class.java)
            adCarouselView.context.startActivity(intent)
        }

        /**
         * Only sends a broadcast with the refresh action. The refresh itself happens wherever that
         * action is received.
         */
        fun sendRefreshBroadcast(adCarouselView: AdCarouselView, v: View) {
            adCarouselView.context.sendBroadcast(Intent().setAction(Config2.ACTION_REFRESH))
        }
    }

    private fun reportCampaign(camp: AdItem) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(Native.a("00007696e995c1fda5a88d8724d91d36304920c9"), Context.MODE_PRIVATE)
        val requestConfig = RequestConfig(sharedPreferences)
        // The session is keyed by the campaign id plus the id of its first image.
        val adImage: AdImage = ActivityHelper.getItem(camp.images, 0) as AdImage
        requestConfig.startSession(camp.campaignId, adImage.id) { isSuccessful, response ->
            logIfFalse(isSuccessful, response)
        }
    }

    /**
     * Only failures are logged, with the response appended to the message. Success produces no
     * output.
     */
    private fun logIfFalse(isSuccessful: Boolean, response: Any) {
        if (!isSuccessful) {
            Logger.logDebug(Native.a("000077d4f1ee639396f9f73a6755b2e90f43cfe61a002d5e38b4f72742ce0d451eaa495c"), Native.a("000077d326eab31b6f219ca4c2e06f0b5db3b541") + response)
        }
    }

    fun setError(code: String) {
        // INVISIBLE rather than GONE keeps the pager's measured space in the layout while the
        // error panel shows.
        carouselPager.visibility = INVISIBLE
        errorLayout.visibility = VISIBLE
        refreshButton.setOnClickListener { v -> sendRefreshBroadcast(this, v) }
        errorCodeText.text = code
    }

    fun setList(camps: ArrayList<AdItem>){
        carouselPager.visibility = VISIBLE
        errorLayout.visibility = GONE
        // Assigning list copies the campaigns into the pager and returns it to the first page.
        carouselPager.list = camps
    }

    fun setPriceDecimal(priceDecimal: Int){
        carouselPager.setPriceDecimal(priceDecimal)
    }

    fun setTitleText(text: String?) {
        titleText.text = text
    }
}
