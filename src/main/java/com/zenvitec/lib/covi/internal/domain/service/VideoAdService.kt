/*
 * Loads one ad for the given request params, emitting the ad or failing once.
 */
package com.zenvitec.lib.covi.internal.domain.service

import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAd
import io.reactivex.Single

interface VideoAdService {
    fun loadAd(params: LoadVideoAdParams): Single<VideoAd>
}
