/*
 * Groups news behaviors under News, which holds one BehaviorContext and builds its RetrieveList on
 * first access, reusing that instance afterward.
 */
package com.zenrovel.cashblock.business.data.behavior.service.news

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.news.contract.news.RetrieveList

internal object NewsBehavior {

    class News(
        private val behaviorContext: BehaviorContext,
    ) {
        val retrieveList: RetrieveList by lazy { RetrieveList(behaviorContext) }

    }
}
