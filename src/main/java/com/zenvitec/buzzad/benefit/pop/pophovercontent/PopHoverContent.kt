package com.zenvitec.buzzad.benefit.pop.pophovercontent

import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTheme
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import com.zenvitec.buzzad.benefit.pop.popicon.HoverViewInteractor
import com.zenvitec.buzzad.benefit.pop.popicon.PopIconView
import io.eldavik.hover.HoverContent

/**
 * What the floating pop shows: its icon, which follows the reward state, and the preview message
 * beside it when there is one.
 */
class PopHoverContent(
    private val iconContentView: PopIconView,
    private val popTheme: BuzzAdPopTheme,
    val popMessageView: PopMessageView?,
) : HoverContent(ContentView(iconContentView), ContentView(popMessageView)),
    HoverViewInteractor.OnPopEventListener {

    override fun onPopStateChanged(popState: HoverViewInteractor.PopState) {
        iconContentView.theme = popTheme
        iconContentView.setIcon(
            when (popState) {
                HoverViewInteractor.PopState.REWARD_READY -> PopIconView.DEFAULT_REWARD_READY
                HoverViewInteractor.PopState.IDLE -> PopIconView.DEFAULT_IDLE
            },
        )
    }
}
