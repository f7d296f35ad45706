/*
 * Sends one app event as a bearer-token POST to app/events and ignores the answer. Only failures
 * are logged, through Settings.pixel.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.Settings
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

/**
 * Sends one event of the app with its parameters. Nobody waits for the answer: a failure is only
 * logged.
 */
internal class PostEventLog(private val behaviorContext: BehaviorContext) {

    operator fun invoke(eventKey: String, eventParam: HashMap<String, Any>? = null) {
        // The caller's map is copied into a new one, so putting the event key never changes it.
        val parameters = HashMap<String, Any?>().apply {
            eventParam?.let { putAll(it) }
            // This is put after the caller's entries, so an "event" key in eventParam is replaced
            // by eventKey. With eventParam {event: x, a: 1} and eventKey y, the map sent is
            // {event: y, a: 1}.
            put("event", eventKey)
        }
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "app/events",
            tag = "app",
            method = BehaviorExecutor.Method.POST,
            params = parameters,
            responseClass = ResVoid::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    Settings.pixel.error(null, "PostEventLog") { "$eventKey: $failure" }
                }

                override fun onSuccess(success: ResVoid) = Unit
            }
        ).execute()
    }
}
