/*
 * Routes a dialog's callbacks to a fragment: reload reruns the fragment's init on the held view,
 * and close finishes the hosting activity.
 */
package com.mitetix.nstation.ui.fragment

import android.app.Activity
import android.view.View
import com.mitetix.nstation.ui.dialog.DialogCallback

internal class DialogActionHandler(private val fragment: NStationFragment, private val view: View) : DialogCallback {
    override fun onReload() {
        fragment.init(view)
    }

    /**
     * Throws if the context is null or is not an Activity.
     */
    override fun onClose() {
        (fragment.context as Activity?)!!.finish()
    }
}
