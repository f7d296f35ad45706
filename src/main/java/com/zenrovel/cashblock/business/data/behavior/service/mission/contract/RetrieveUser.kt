/*
 * Fetches a user's state for one mission with a GET request and passes the parsed MissionData, or
 * the failure, to a callback. It is built like PostAction, with the same token type, tag,
 * parameter key and ResMission parser.
 */
package com.zenrovel.cashblock.business.data.behavior.service.mission.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.mission.response.ResMission
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.mission.entity.MissionData
import com.goggles.Native

internal class RetrieveUser(private val behaviorContext: BehaviorContext) {
    /**
     * Called as retrieveUser(id) { result -> }. The outcome arrives only through response.
     */
    operator fun invoke(missionId: String, response: (BehaviorResult<MissionData>) -> Unit) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = Native.a("0000195b69d66f1fbdce57166384cb765f87907e"),
            tag = Native.a("000019317069eb56f71c3fc8ad19720a764d8994"),
            method = BehaviorExecutor.Method.GET,
            params = hashMapOf(
                Native.a("00001958d0607ed071fd98dba624c5ad2b049328") to missionId
            ),
            responseClass = ResMission::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResMission> {
                override fun onSuccess(success: ResMission) {
                    // Even for this GET request, the postSuccess and postFailure factories wrap
                    // the outcome, exactly as they do in PostAction.
                    response(BehaviorResult.postSuccess(success.result))
                }

                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
