/*
 * Groups the user-related request contracts by area: Login holds PutLogin, and User holds PutMe,
 * PostVerifyAge and PostDeviceAdid. Every contract is built from the BehaviorContext given to its
 * holder.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.user.contract.PostDeviceAdid
import com.zenrovel.cashblock.business.data.behavior.service.user.contract.PostVerifyAge
import com.zenrovel.cashblock.business.data.behavior.service.user.contract.PutMe
import com.zenrovel.cashblock.business.data.behavior.service.user.contract.login.PutLogin

internal object UserDataBehavior {

    class Login(behaviorContext: BehaviorContext) {
        /**
         * by lazy builds the contract on first access and returns that same instance afterwards,
         * so a contract nobody reads is never constructed.
         */
        val putLogin: PutLogin by lazy { PutLogin(behaviorContext) }
    }

    /**
     * Each User holder keeps its own three contract instances, which separate holders do not
     * share.
     */
    class User(behaviorContext: BehaviorContext) {
        val putMe: PutMe by lazy { PutMe(behaviorContext) }
        val postVerifyAge: PostVerifyAge by lazy { PostVerifyAge(behaviorContext) }
        val postDeviceAdid: PostDeviceAdid by lazy { PostDeviceAdid(behaviorContext) }
    }
}
