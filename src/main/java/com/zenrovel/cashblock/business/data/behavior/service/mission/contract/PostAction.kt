/*
 * Sends a mission action as a POST and hands the parsed MissionData, or the failure, to a
 * callback. The request is built from the shared BehaviorContext, a bearer token type and two
 * parameters, and ResMission parses the reply.
 */
package com.zenrovel.cashblock.business.data.behavior.service.mission.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.mission.response.ResMission
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.mission.entity.MissionData
import com.goggles.Native

internal class PostAction(private val behaviorContext: BehaviorContext) {
    /**
     * Because this is an operator, callers write postAction(id, value) { result -> }. The outcome
     * reaches the caller only through response, and invoke itself returns Unit.
     */
    operator fun invoke(missionId: String, actionValue: Int, response: (BehaviorResult<MissionData>) -> Unit) {
        // A new executor is built and started on every call, so no request state carries over
        // between actions.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = Native.a("0000195a736bbc99e480168bea0bb09d8025f073"),
            tag = Native.a("000019317069eb56f71c3fc8ad19720a764d8994"),
            method = BehaviorExecutor.Method.POST,
            params = hashMapOf(
                Native.a("00001958d0607ed071fd98dba624c5ad2b049328") to missionId,
                Native.a("000019593400a1d14489e936627dfbcd9a14dab6") to actionValue
            ),
            responseClass = ResMission::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResMission> {
                override fun onSuccess(success: ResMission) {
                    // Only the MissionData in result is handed on, not the parser object itself.
                    response(BehaviorResult.postSuccess(success.result))
                }

                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
