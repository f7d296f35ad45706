/*
 * Fixes the set of trackable user actions and the name each one carries. Every value is its
 * constant's name in lower case, so either can be found from the other. The enum is public, unlike
 * the internal types beside it, so code outside this module can refer to these events.
 */
package com.zenvitec.booster.internal.feature.userevent

/**
 * The user events the booster's screens track; value is the event's name.
 */
enum class UserEventType(val value: String) {
    PAGE_VISIT("page_visit"),
    ATTENDANCE_BUTTON_CLICK("attendance_button_click"),
    ATTENDANCE_SHARE_BUTTON_CLICK("attendance_share_button_click"),
    BENEFIT_BANNER_ITEM_CLICK("benefit_banner_item_click"),
    BOTTOM_SHEET_SHOW("bottom_sheet_show"),
    BOTTOM_SHEET_ITEM_CLICK("bottom_sheet_item_click"),
    CAMPAIGN_LIST_ITEM_SHOW("campaign_list_item_show"),
    CAMPAIGN_LIST_ITEM_CLICK("campaign_list_item_click"),
    OPT_IN_MARKETING_MOVE_BUTTON_CLICK("opt_in_marketing_move_button_click"),
    /**
     * Show and click events come in pairs for the point view, as they do for the campaign list,
     * the bottom sheet and the reward tab.
     */
    POINT_VIEW_SHOW("point_view_show"),
    POINT_VIEW_CLICK("point_view_click"),
    REFERRAL_CODE_CONFIRM_BUTTON_CLICK("referral_code_confirm_button_click"),
    REFERRAL_CODE_CONFIRMED("referral_code_confirmed"),
    REFERRAL_CODE_AUTHORIZE_BUTTON_CLICK("referral_code_authorize_button_click"),
    REFERRAL_CODE_AUTHORIZED("referral_code_authorized"),
    REFERRAL_NAVIGATE_VIEW_CLICK("referral_navigate_view_click"),
    REFERRAL_SHARING_BUTTON_CLICK("referral_sharing_button_click"),
    REWARD_TAB_SHOW("reward_tab_show"),
    REWARD_TAB_ITEM_CLICK("reward_tab_item_click"),
    RIBBON_BANNER_CLICK("ribbon_banner_click"),
    ROULETTE_SPIN_WHEEL_START("roulette_spin_wheel_start"),
    ROULETTE_SPIN_WHEEL_END("roulette_spin_wheel_end"),
    SCRATCH_LOTTERY_SCRATCH_END("scratch_lottery_scratch_end"),
    SCRATCH_LOTTERY_SCRATCH_BLOCKED("scratch_lottery_scratch_blocked"),
}
