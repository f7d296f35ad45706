package com.zenvitec.buzzad.benefit.core.ad

/**
 * How an ad's campaign pays. EXCPS is no campaign of its own: in a feed's revenue types it leaves CPS
 * ads out unless CPS is named too.
 */
enum class AdRevenueType {
    CPC,
    CPM,
    CPA,
    CPE,
    CPI,
    CPL,
    CPS,
    EXCPS;

    val value: String
        get() = name

    companion object {
        /** Campaigns that pay once the user has done something after the click. */
        internal val ACTION_TYPES = setOf(CPA, CPE, CPI, CPL, CPS)

        /** Action campaigns whose action the user takes in the app's own landing. */
        internal val CLIENT_ACTION_TYPES = setOf(CPA, CPE, CPL)
    }
}
