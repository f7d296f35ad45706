/*
 * Wraps the user data behaviors so that callers get their results as InteractDataResult callbacks.
 * The User class handles device ad id posting, age verification and profile updates, and the Login
 * class handles login. Each method passes its arguments straight to the matching UserDataBehavior
 * call. It then hands the result to sendResponse, which delivers it to the caller's callback.
 */
package com.zenrovel.cashblock.business.data.interact.service.user

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.user.UserDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.user.entity.UserLogin
import com.zenrovel.cashblock.domain.model.user.entity.UserProfile
import com.goggles.Native

internal object UserInteractor {
    class User internal constructor(
        blockContext: Context,
        blockConfig: IBlockConfig,
    ) : InteractDataContract(blockContext, blockConfig) {
        /**
         * The behavior is built on the first call, from the behaviorContext inherited from
         * InteractDataContract, and later calls reuse that same instance.
         */
        private val behavior by lazy {
            UserDataBehavior.User(behaviorContext)
        }

        fun postDeviceAdid(
            deviceAdid: String,
            callback: (InteractDataResult<Unit>) -> Unit,
        ) {
            behavior.postDeviceAdid(deviceAdid) { result ->
                result.sendResponse(callback)
            }
        }

        fun postVerifyAge(
            birthDate: String,
            callback: (InteractDataResult<Unit>) -> Unit,
        ) {
            behavior.postVerifyAge(birthDate) {
                it.sendResponse(callback)
            }
        }

        /**
         * Both fields are nullable and default to null, and they are forwarded unchanged, so a
         * caller can update only one of them.
         */
        fun putMe(
            gender: Int? = null,
            birthDate: String? = null,
            callback: (InteractDataResult<Unit>) -> Unit,
        ) {
            behavior.putMe(gender, birthDate) {
                it.sendResponse(callback)
            }
        }
    }

    class Login internal constructor(
        blockContext: Context,
        blockConfig: IBlockConfig,
    ) : InteractDataContract(blockContext, blockConfig) {
        private val behavior by lazy {
            UserDataBehavior.Login(behaviorContext)
        }

        /**
         * When the caller omits deviceAdid, the default comes from a Native.a call on the given
         * literal, and that call runs again on each such invocation.
         */
        fun putLogin(
            profile: UserProfile,
            deviceAdid: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
            callback: (InteractDataResult<UserLogin>) -> Unit,
        ) {
            // The profile is flattened here: gender is sent as its value and birthYear as a
            // string.
            behavior.putLogin(profile.userId, deviceAdid, profile.gender.value, profile.birthYear.toString()) { result ->
                result.sendResponse(callback)
            }
        }
    }
}
