package com.zenvitec.buzzad.benefit.presentation.navigation

import android.os.ParcelUuid
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the user came into the feed from: the kind of entry, the unit it came from and the session
 * of that visit, or a publisher's own entry under its own name.
 */
@Parcelize
data class EntryPoint @JvmOverloads constructor(
    val type: Type,
    val unitId: String? = null,
    val sessionId: ParcelUuid? = null,
    val customEntryPointName: String? = null,
    val overlayContentType: String? = null,
) : Parcelable {
    enum class Type {
        POP,
        POP_SERVICE_NOTI,
        PUSH,
        PUSH_SERVICE_NOTI,
        NATIVE,
        NATIVE_TO_FEED_OVERLAY,
        NATIVE2_TO_FEED_OVERLAY,
        CAROUSEL_SLIDE,
        CUSTOM_ENTRY_POINT,
    }

    /** The type's name, or the custom name of a publisher's own entry. */
    val name: String
        get() = customEntryPointName ?: type.name
}
