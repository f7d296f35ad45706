package com.zenvitec.lib.covi.internal.covi.service

import android.content.Context
import com.zenvitec.lib.covi.internal.covi.model.CoviVideoController
import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.service.VideoViewService
import io.reactivex.Single
import javax.inject.Inject
import kr.co.dorlaro.coviad.view.CoviAdPlayerView

/**
 * Builds the player of the ad loaded under the key, with the controller that plays it by the
 * auto-play setting. An unknown key fails with the repository's error.
 */
internal class CoviVideoViewService @Inject constructor(
    private val repository: VastAdRepository,
) : VideoViewService<Context, CoviAdPlayerView> {
    override fun loadView(params: LoadVideoViewParams<Context>): Single<Pair<CoviAdPlayerView, VideoController>> =
        repository.load(params.adGroupId).map { vastAd ->
            val adView = CoviAdPlayerView(params.context, vastAd)
            val controller = CoviVideoController(adView, params.autoPlay, params.videoAdEventListener, params.wifiStateProvider)
            Pair<CoviAdPlayerView, VideoController>(adView, controller)
        }
}
