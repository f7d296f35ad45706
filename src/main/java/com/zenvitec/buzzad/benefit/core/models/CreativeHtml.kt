package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

/**
 * A creative that is a page of its own, shown as it is.
 */
data class CreativeHtml(@SerializedName("html") val html: String? = null) : Creative()
