package com.zenrovel.cashblock.domain.basement.block

/**
 * The block service whose settings are read.
 */
enum class BlockServiceType {
    ROULETTE,
    OFFERWALL,
}
