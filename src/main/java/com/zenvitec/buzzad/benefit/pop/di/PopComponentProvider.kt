package com.zenvitec.buzzad.benefit.pop.di

import android.content.Context

/**
 * Makes the pop component of a unit; BuzzAdBenefit's start leaves one in the shared provider map.
 */
interface PopComponentProvider {
    fun getPopComponent(context: Context, unitId: String): PopComponent
}
