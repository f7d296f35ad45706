/*
 * Groups the app contracts under two holders, each built on one BehaviorContext.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.app.contract.PostEventLog
import com.zenrovel.cashblock.business.data.behavior.service.app.contract.RetrieveSetting

internal object AppDataBehavior {

    class App(private val behaviorContext: BehaviorContext) {
        /**
         * lazy builds the contract on first access and then reuses it for this holder, as
         * retrieveSetting does below.
         */
        val postEventLog: PostEventLog by lazy { PostEventLog(behaviorContext) }
    }

    class Settings(private val behaviorContext: BehaviorContext) {
        val retrieveSetting: RetrieveSetting by lazy { RetrieveSetting(behaviorContext) }
    }
}
