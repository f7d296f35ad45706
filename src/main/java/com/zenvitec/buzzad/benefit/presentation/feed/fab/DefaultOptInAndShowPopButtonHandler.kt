/*
 * Handles the opt-in-and-show button by default: it takes its label from a string resource and
 * forwards clicks to the OptInAndShowCommand stored by init. init must be called before any click,
 * or reading the lateinit fields throws.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.fab

import android.content.Context
import android.view.View
import com.zenvitec.buzzad.benefit.presentation.feed.R

open class DefaultOptInAndShowPopButtonHandler : OptInAndShowPopButtonHandler() {

    private lateinit var feedUnitId: String
    private lateinit var optInAndShowCommand: OptInAndShowCommand

    override fun getOptInAndShowPopButtonText(context: Context): String {
        return context.resources.getString(R.string.zenvitec_feed_pop_opt_in_pop_button_text)
    }

    override fun init(
        feedUnitId: String,
        optInAndShowPopCommand: OptInAndShowCommand
    ) {
        this.feedUnitId = feedUnitId
        this.optInAndShowCommand = optInAndShowPopCommand
    }

    override fun onOptInAndShowPopButtonClick(view: View) {
        // The command receives the clicked view's context and the unit ID given to init.
        optInAndShowCommand.execute(view.context, feedUnitId)
    }
}
