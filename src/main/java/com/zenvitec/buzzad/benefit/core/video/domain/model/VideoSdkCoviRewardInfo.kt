/*
 * Reward info that holds a postback URL and a session ID; it is valid only when both are non-null,
 * and toMap puts both under fixed keys.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.model

import com.goggles.Native

class VideoSdkCoviRewardInfo(val postbackUrl: String?, val sessionId: String?) : VideoRewardInfo() {

    override fun isValid(): Boolean {
        return postbackUrl != null && sessionId != null
    }

    override fun toMap(): Map<String, Any?> {
        return HashMap<String, Any?>().apply {
            put(Native.a("00002bbc5e90bc53694914ef33df56f9404c4eb4"), postbackUrl)
            put(Native.a("00002bbd463762302402d49551fb739e3e80390f"), sessionId)
        }
    }
}
