package com.zenvitec.buzzad.benefit.feed.benefithub.bi_event

/**
 * Where in the benefit hub the user met the daily reward, as the BI events name it.
 */
enum class BenefitHubDailyRewardEntryPoint(val value: String) {
    CheckInPopUp("check_in_pop_up"),
}
