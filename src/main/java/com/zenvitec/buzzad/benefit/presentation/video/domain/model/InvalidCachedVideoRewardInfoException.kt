/*
 * Exception holding a cached VideoRewardInfo; its message text joins a prefix string returned by
 * Native.a, that info, and a closing parenthesis.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.model

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import com.goggles.Native

data class InvalidCachedVideoRewardInfoException(
    var videoRewardInfo: VideoRewardInfo
) : Exception() {
    /**
     * This explicit override replaces the data class's generated toString, and it reads
     * videoRewardInfo at call time.
     */
    override fun toString(): String =
        StringBuilder(Native.a("00003138ecbce2f4724c942ea9fcc74c55900fd38bcc46fbec9a71e950088b8aea3ebadd719c89297632c1334f7e5a3ce6ec57ccc6307263d7c8dbcb1dea78ab5ccb8413"))
            .append(videoRewardInfo).append(')').toString()
}
