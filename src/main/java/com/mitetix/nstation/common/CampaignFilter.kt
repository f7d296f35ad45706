package com.mitetix.nstation.common

/**
 * Filters of the campaign list: the chips (ALL to QUIZ) and the purchase (CPS) tab.
 */
enum class CampaignFilter {
    ALL, EVENT, INSTALLATION, SHOPPING, QUIZ, CPS
}
