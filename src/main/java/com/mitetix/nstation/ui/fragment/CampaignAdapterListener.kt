package com.mitetix.nstation.ui.fragment

/**
 * The list screen as seen from its CampaignAdapter: the adapter shows the chips its items need.
 */
class CampaignAdapterListener(val host: NStationFragment)
