package com.zenvitec.buzzad.benefit.pop.application

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The caller's extras for one pop show: the unit the pop is shown for.
 */
@Parcelize
data class ExtraShowPopParam(
    val purposeUnitId: String? = null,
) : Parcelable
