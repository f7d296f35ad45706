/*
 * Click callback that AdnViewBinder can carry; onAdClicked receives a View.
 */
package com.zenvitec.adnadloader

import android.view.View

interface SdkAdClickListener {
    fun onAdClicked(view: View)
}
