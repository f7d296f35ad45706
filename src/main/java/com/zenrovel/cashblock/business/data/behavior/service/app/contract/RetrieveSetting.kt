/*
 * Fetches remote settings with a GET to app/settings that uses no token. It sends the app id and
 * an optional comma-joined key list, and ResSettings parses the answer into SettingData for the
 * callback.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.app.response.settings.ResSettings
import com.zenrovel.cashblock.domain.model.app.entity.SettingData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

/**
 * Reads the app's remote settings, which need no user; given keys narrow the answer to those
 * settings.
 */
internal class RetrieveSetting(private val behaviorContext: BehaviorContext) {

    /**
     * keys null sends "keys" as null; ["a", "b"] sends "a,b"; an empty list sends an empty string.
     */
    operator fun invoke(keys: List<String>?, response: (BehaviorResult<SettingData>) -> Unit) {
        // UNDEFINE is the token type that authorizes not at all, which is why this request needs
        // no signed-in user.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.UNDEFINE,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "app/settings",
            tag = "app",
            method = BehaviorExecutor.Method.GET,
            params = mapOf("appId" to behaviorContext.appId, "keys" to keys?.joinToString(",")),
            responseClass = ResSettings::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResSettings> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResSettings) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
