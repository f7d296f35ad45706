package com.mitetix.nstation.common

/**
 * Look of the carousel's page indicator.
 */
enum class DisplayMode {
    CARD_WISE, CARD_FULL, SQUARE
}
