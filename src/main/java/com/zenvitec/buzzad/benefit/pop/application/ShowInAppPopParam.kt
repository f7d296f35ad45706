package com.zenvitec.buzzad.benefit.pop.application

import android.app.Activity
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

/**
 * A pop shown inside one of the app's screens instead of over other apps: the screen, the view it
 * goes into, and what puts it there.
 */
class ShowInAppPopParam(
    val activity: Activity,
    val container: ViewGroup,
    val entryPoint: EntryPoint,
    val inAppPopUseCase: InAppPopUseCase,
) {
    interface InAppPopUseCase {
        fun show(activity: Activity, popParams: PopParams, container: ViewGroup)
    }
}
