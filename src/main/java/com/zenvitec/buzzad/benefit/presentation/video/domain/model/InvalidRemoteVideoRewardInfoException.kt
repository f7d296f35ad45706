/*
 * Exception holding a remote VideoRewardInfo; its text is built the same way, from a Native.a
 * prefix, the info and a closing parenthesis.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.model

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import com.goggles.Native

data class InvalidRemoteVideoRewardInfoException(
    var videoRewardInfo: VideoRewardInfo,
) : Exception() {
    /**
     * Because videoRewardInfo is a var, reassigning it after construction changes what this method
     * returns.
     */
    override fun toString(): String =
        StringBuilder(Native.a("000031394aac06856c98bf961e11e1b6c864d29d0e22136687f55c27ce381f8e85c9dcbb7eafa1510434f45da6e267fcb1136f6a20db4d5372462a5a7f5ff69bb71cbf95"))
            .append(videoRewardInfo).append(')').toString()
}
