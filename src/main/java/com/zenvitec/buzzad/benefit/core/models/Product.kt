package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a CPS ad sells.
 */
data class Product(@SerializedName("category") val category: String? = null) : Serializable
