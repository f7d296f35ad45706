package com.mitetix.nstation.ui.activity

/**
 * A campaign the inquiry form can name: its campaign and ad ids.
 */
class CampaignItem(val campaignId: Int, val adId: Int)
