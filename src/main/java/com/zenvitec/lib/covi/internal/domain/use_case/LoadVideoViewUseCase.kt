/*
 * Forwards view load parameters to the view service and returns its Single of a view paired with
 * its controller. Context and View stay generic, so this layer names no platform view types.
 */
package com.zenvitec.lib.covi.internal.domain.use_case

import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.service.VideoViewService
import io.reactivex.Single
import javax.inject.Inject

class LoadVideoViewUseCase<Context, View> @Inject constructor(private val videoViewService: VideoViewService<Context, View>) {
    fun execute(loadVideoViewParams: LoadVideoViewParams<Context>): Single<Pair<View, VideoController>> {
        return videoViewService.loadView(loadVideoViewParams)
    }
}
