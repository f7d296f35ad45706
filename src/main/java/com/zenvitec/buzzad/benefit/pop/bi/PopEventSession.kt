package com.zenvitec.buzzad.benefit.pop.bi

import android.os.ParcelUuid
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * One pop session: the id that joins the events of one pop, from its show to the screens it opens.
 * Without an id a new random one is made.
 */
@Parcelize
data class PopEventSession @JvmOverloads constructor(
    val sessionId: ParcelUuid = ParcelUuid(UUID.randomUUID()),
) : Parcelable
