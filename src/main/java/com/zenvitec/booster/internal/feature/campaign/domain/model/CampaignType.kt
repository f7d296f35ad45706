package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * The kind of a campaign page, with the component the page is rendered from. name is the page name
 * that visits are tracked under.
 */
internal sealed class CampaignType(val name: String) {
    object Unknown : CampaignType("unknown")

    data class Deprecated(val pageType: String) : CampaignType(pageType)

    data class Attendance(val component: AttendanceCampaignComponent) : CampaignType("attendance")

    data class AttendanceV2(val component: AttendanceCampaignComponentV2) : CampaignType("attendance_v2")

    data class Referral(val component: ReferralCampaignComponent) : CampaignType("referral")

    data class Result(val component: CampaignResultComponent) : CampaignType("result")

    data class OptInMarketing(val component: OptInMarketingCampaignComponent) : CampaignType("opt_in_marketing")

    data class Stamp(val component: StampCampaignComponent) : CampaignType("stamp")

    data class Modular(val type: ModularCampaignType, val component: ModularPageComponent) : CampaignType(type.pageName)

    enum class ModularCampaignType(val pageName: String) {
        Roulette("roulette"),
        ScratchLottery("scratch_lottery"),
        Web("web"),
        Unspecified("modular"),
    }
}
