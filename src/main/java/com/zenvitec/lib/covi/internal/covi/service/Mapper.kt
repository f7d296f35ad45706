/*
 * Converts between the domain model and the ad SDK's types. A loaded VAST ad becomes a VideoAd,
 * auto-play and gender become the SDK's string codes, and SDK errors become domain exceptions
 * chosen by error code.
 */
package com.zenvitec.lib.covi.internal.covi.service

import com.zenvitec.lib.covi.internal.domain.model.AutoPlay
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAd
import com.zenvitec.lib.covi.internal.domain.model.VideoAdInvalidParameterException
import com.zenvitec.lib.covi.internal.domain.model.VideoAdNoFillException
import com.zenvitec.lib.covi.internal.domain.model.VideoAdUnknownException
import com.goggles.Native
import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.vast.model.VastAdError

class Mapper {
    /**
     * Copies title, body copy, landing title and logo from the ad's native item, passed
     * positionally in that order.
     */
    fun map(vastAd: VastAd): VideoAd =
        VideoAd(
            vastAd.nativeItem.title,
            vastAd.nativeItem.bodyCopy,
            vastAd.nativeItem.landingTitle,
            vastAd.nativeItem.logo,
        )

    fun map(autoPlay: AutoPlay): String =
        when (autoPlay.ordinal) {
            0 -> Native.a("0000380a5897dbbb28b94393e547dd45cc5c022c")
            1, 2 -> Native.a("000038092bb5d3dc966f5217c6d5f3c00f785730")
            else -> throw NoWhenBranchMatchedException()
        }

    fun map(gender: LoadVideoAdParams.Gender): String =
        when (gender) {
            LoadVideoAdParams.Gender.MALE -> Native.a("0000380c1098b813d9147ebf205e8f0f11ec5a94")
            LoadVideoAdParams.Gender.FEMALE -> Native.a("0000380bda01a3348b85d11766c15e3f002ec316")
        }

    fun map(adError: VastAdError): Throwable {
        // Built as error code, separator and error message, the same shape the service logs on
        // failure.
        val exceptionMessage =
            adError.errorCode + Native.a("0000359b75227850b24a8b8ed4709b7b5bbb3aab") + adError.errorMessage
        // Matches the code by string equality. One code means no fill, four mean invalid
        // parameters, and any other code is unknown.
        return when (adError.errorCode) {
            Native.a("00003811a606e24ed49361176b87994a4e03865a") -> {
                VideoAdNoFillException(exceptionMessage)
            }
            Native.a("00003810726ba053a5b962e652208f615b9532c2"),
            Native.a("0000380f8a392f2d522bd9e1ea806665d83d5818"),
            Native.a("0000380e405ff09140d9256ed6a16e33c0c6ad52"),
            Native.a("0000380df7bfb2ad659cb1aa2c86bca204bcecb5"),
            -> {
                VideoAdInvalidParameterException(exceptionMessage)
            }
            else -> {
                VideoAdUnknownException(exceptionMessage)
            }
        }
    }
}
