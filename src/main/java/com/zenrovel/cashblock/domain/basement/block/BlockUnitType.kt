package com.zenrovel.cashblock.domain.basement.block

/**
 * The unit (screen) of a block whose view settings are read.
 */
enum class BlockUnitType {
    ROULETTE,
    OFFERWALL,
}
