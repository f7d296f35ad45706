package com.zenvitec.buzzad.benefit.feed.benefithub.popmodal

import android.content.Context
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand
import javax.inject.Inject

/**
 * Opts the user in to the pop from the hub's activation dialog and shows it.
 */
class OptInPopUseCase @Inject constructor(
    private val optInAndShowCommand: OptInAndShowCommand,
    private val feedConfig: FeedConfig,
) {
    fun execute(context: Context) {
        optInAndShowCommand.execute(context, feedConfig.unitId)
    }
}
