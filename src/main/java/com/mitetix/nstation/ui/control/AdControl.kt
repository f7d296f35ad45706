package com.mitetix.nstation.ui.control

import android.view.View
import com.mitetix.nstation.ui.fragment.AdFragment

/**
 * The carousel as the host of its pages' clicks: screens open from its view's context.
 */
class AdControl(val rootView: View) : AdFragment
