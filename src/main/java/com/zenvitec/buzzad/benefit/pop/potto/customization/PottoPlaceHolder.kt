package com.zenvitec.buzzad.benefit.pop.potto.customization

import android.content.Context
import android.view.View

/**
 * What the potto screen shows in place of the ad: a view made by reflection from the config's
 * class (so it needs a no-argument constructor), updated with the ticket's state.
 */
interface PottoPlaceHolder {
    enum class State {
        DRAWABLE,
        ALREADY_DRAWN,
        LAST_DAY,
        FAILED,
        NEVER_PARTICIPATED,
    }

    fun getView(context: Context): View

    fun updateView(state: State)
}
