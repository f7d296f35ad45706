package com.zenrovel.cashblock.domain.basement.block

/**
 * Flags that the host app can set as meta-data in its manifest; value is the meta-data name.
 */
enum class BlockConfigType(val value: String) {
    CONFIG_DEVELOPER("com.zenrovel.cashblock.developer"),
    CONFIG_MAINTENANCE("com.zenrovel.cashblock.maintenance"),
}
