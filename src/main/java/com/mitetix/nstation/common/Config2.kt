package com.mitetix.nstation.common

/**
 * Constants of the offerwall: the server paths (relative to the host, which ends with a slash),
 * the SDK version, the intent extras and the broadcast actions.
 */
object Config2 {
    /**
     * Host set by [com.mitetix.nstation.NStationSDK.setH], in memory only. When null, the host
     * stored by NStationSDK.setHostUrl is used.
     */
    @JvmField
    var host: String? = null

    const val SDK_VERSION = "1.0.0"
    const val appMode = "sdk"
    const val getSdkInfoType = "android"
    const val extraHeaderValue = SDK_VERSION

    const val basePath = "benefits"
    const val pointPath = "point"
    const val usePointPath = "point/use"
    const val CODE_PATH = "code"
    const val AGREEMENT_PATH = "agreement"
    const val CAMPAIGN_LIST_PATH = "campaigns"

    /** The campaign (a StationRecord) handed to DetailActivity and WebViewActivity. */
    const val EXTRA_CAMPAIGN = "com.mitetix.nstation.extra.CAMPAIGN"
    const val detailItemKey = EXTRA_CAMPAIGN

    const val ACTION_CAMPAIGN_UPDATE = "com.mitetix.nstation.action.CAMPAIGN_UPDATE"
    const val ACTION_POINT_UPDATE = "com.mitetix.nstation.action.POINT_UPDATE"
    const val ACTION_PARTICIPATION_UPDATE = "com.mitetix.nstation.action.PARTICIPATION_UPDATE"
    const val ACTION_REFRESH = "com.mitetix.nstation.action.REFRESH"
}
