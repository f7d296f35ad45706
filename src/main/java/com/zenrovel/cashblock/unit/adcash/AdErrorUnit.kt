package com.zenrovel.cashblock.unit.adcash

/**
 * The ad unit's own reasons for showing no ad.
 */
enum class AdErrorUnit(val code: Int, val message: String) {
    NEED_AGE_VERIFICATION(-10, "the user's age is not verified"),
    EXCEPTION_LOADER_IS_NULL(-11, "the ad loader is gone"),
    INVALID_APID_TYPE(-12, "the ad unit has no placement of this kind"),
    NOT_EXISTS_APID_CAMPAIGN(-13, "the ad unit has no placement"),
    NO_AD(-14, "the ad network has no ad for this placement"),
}
