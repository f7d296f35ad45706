/*
 * Response type for calls whose reply carries nothing: mapper ignores its input, and result is
 * always Unit.
 */
package com.zenrovel.cashblock.business.data.behavior.basement.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory

class ResVoid : BehaviorFactory() {
    override fun mapper(responseValue: String) {
        return
    }

    val result: Unit = Unit
}
