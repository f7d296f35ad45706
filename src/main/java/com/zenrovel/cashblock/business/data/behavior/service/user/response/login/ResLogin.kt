/*
 * Turns the raw login response text into a UserLogin. mapper parses the text as JSON and replaces
 * result, and until then result holds a default UserLogin().
 */
package com.zenrovel.cashblock.business.data.behavior.service.user.response.login

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.user.entity.AgeVerifiedType
import com.zenrovel.cashblock.domain.model.user.entity.UserLogin
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.goggles.Native

import org.json.JSONObject

internal class ResLogin : BehaviorFactory() {

    /**
     * Only mapper can replace this value, so readers see either the default instance or the last
     * parsed login.
     */
    var result: UserLogin = UserLogin()
        private set

    override fun mapper(responseValue: String) {
        // JSONObject throws JSONException when the text is not a JSON object, and result then
        // keeps its previous value.
        val json = JSONObject(responseValue)
        // The boolean field goes to AgeVerifiedType.from as isRealName, and one string field goes
        // to BlockNetworkTokenType.from, so those factories pick the enum values.
        this.result = UserLogin(
            sdkUserID = json.toStringValue(Native.a("00001979d72375b2546e02463a1346594128e73b")),
            ageVerifiedType = AgeVerifiedType.from(isRealName = json.toBooleanValue(Native.a("000019d11d03f4e7e3d69dcd5c2eeae41c8f8028"))),
            blockAccessToken = json.toStringValue(Native.a("00f61b77dc111aac1274ce14b650595dd79bf5d3")),
            blockNetworkTokenType = BlockNetworkTokenType.from(blockToken = json.toStringValue(Native.a("000019d39fdaed5d17862314840d0e742b99ce2a"))),
            blockUnitType = json.toStringValue(Native.a("000018fe4dbf12b4569b537e4f46b58b399f7094"))
        )
    }
}
