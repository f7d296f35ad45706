/*
 * Builds a loaded ad's player view, paired with the controller that drives that view.
 */
package com.zenvitec.lib.covi.internal.domain.service

import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.model.VideoController
import io.reactivex.Single

interface VideoViewService<Context, View> {
    fun loadView(params: LoadVideoViewParams<Context>): Single<Pair<View, VideoController>>
}
