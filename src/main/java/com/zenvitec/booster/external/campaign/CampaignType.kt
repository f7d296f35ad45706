package com.zenvitec.booster.external.campaign

import java.io.Serializable

/**
 * The campaigns an app can open by type; value is the type the server knows them by.
 */
enum class CampaignType(val value: String) : Serializable {
    Attendance("attendance"),
    Referral("referral"),
}
