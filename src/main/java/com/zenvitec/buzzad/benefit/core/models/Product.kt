package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a CPS ad sells.
 */
data class Product(
    @SerializedName("category") val category: String? = null,
    @SerializedName("price") val price: Double = 0.0,
    @SerializedName("discounted_price") val discountedPrice: Double? = null,
) : Serializable
