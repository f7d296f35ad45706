package com.zenrovel.cashblock.domain.basement.block

/**
 * The product shown inside a block service (a roulette block can show its own offerwall).
 */
enum class BlockProductType {
    ROULETTE,
    OFFERWALL,
}
