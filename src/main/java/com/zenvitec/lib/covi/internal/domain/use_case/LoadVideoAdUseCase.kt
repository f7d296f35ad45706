/*
 * Forwards ad load parameters to the video ad service and returns its Single unchanged, so timing,
 * errors and results are all those of the service.
 */
package com.zenvitec.lib.covi.internal.domain.use_case

import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAd
import com.zenvitec.lib.covi.internal.domain.service.VideoAdService
import io.reactivex.Single
import javax.inject.Inject

class LoadVideoAdUseCase @Inject constructor(private val videoAdService: VideoAdService) {
    fun execute(loadVideoAdParams: LoadVideoAdParams): Single<VideoAd> {
        return videoAdService.loadAd(loadVideoAdParams)
    }
}
