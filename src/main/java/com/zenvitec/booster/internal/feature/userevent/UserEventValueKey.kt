package com.zenvitec.booster.internal.feature.userevent

/**
 * The keys of a user event's values.
 */
enum class UserEventValueKey(val value: String) {
    INDEX("index"),
    LOCATION("location"),
    PAGE_NAME("page_name"),
    REWARD_TAB_ITEM_NAME("reward_tab_item_name"),
    TARGET("target"),
}
