package com.zenvitec.buzzad.benefit.presentation

import android.net.Uri
import com.zenvitec.buzzad.benefit.core.models.Ad

/**
 * What a launcher opens: the landing URI and, for an ad, the ad it belongs to.
 */
class LaunchInfo(val uri: Uri, val ad: Ad? = null)
