package com.zenvitec.lib.endpoint

/**
 * The servers the modules reach; [ServerUrlSettings] holds the base URL of each.
 */
enum class ServerDomain {
    BASE,
    INQUIRY,
    AUTH,
    LOTTERY,
    OFFERWALL,
    BOOSTER_API,
    BUZZSCREEN_BASE,
}
