package com.zenvitec.buzzad.benefit.core.ad.domain.service

import com.zenvitec.buzzad.benefit.core.models.Creative
import io.reactivex.Single

/**
 * Completes a creative with what it takes from elsewhere (a video SDK's texts) before it is shown.
 */
interface CreativeSupplementService {
    fun init()

    fun update(creative: Creative): Single<Creative>
}
