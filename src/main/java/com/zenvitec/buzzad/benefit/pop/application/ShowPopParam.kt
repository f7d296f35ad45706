package com.zenvitec.buzzad.benefit.pop.application

import android.net.Uri
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

/**
 * What a pop show request carries: a link for the feed to open, where the request came from and
 * the caller's extras. Any of them may be absent.
 */
data class ShowPopParam(
    val uri: Uri?,
    val entryPoint: EntryPoint?,
    val extraShowPopParam: ExtraShowPopParam?,
)
