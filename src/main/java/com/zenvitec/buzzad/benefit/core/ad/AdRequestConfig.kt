/*
 * Holds an ad request's settings and can only be made through the Builder, since the constructor
 * is private; AdsLoader joins each list or array with commas into one request parameter.
 */
package com.zenvitec.buzzad.benefit.core.ad

/**
 * What an ad request asks for: how many ads, of which types, revenue types and categories.
 */
class AdRequestConfig private constructor(
    val count: Int?,
    val supportedTypes: List<String>?,
    val refresh: Boolean,
    val revenueTypes: Array<String>?,
    val categories: Array<String>?,
    val cpsCategories: Array<String>?,
) {
    /**
     * Each setter returns the builder for chaining. build can run again, and the configs it builds
     * keep the very arrays passed in, not copies.
     */
    class Builder {
        private var count: Int? = null
        private var supportedTypes: List<String>? = null
        /**
         * Stays false unless set, and is sent either way.
         */
        private var refresh = false
        private var revenueTypes: Array<String>? = null
        private var categories: Array<String>? = null
        private var cpsCategories: Array<String>? = null

        fun count(count: Int?) = apply { this.count = count }
        fun supportedTypes(supportedTypes: List<String>?) = apply { this.supportedTypes = supportedTypes }
        fun refresh(refresh: Boolean) = apply { this.refresh = refresh }
        fun revenueTypes(revenueTypes: Array<String>?) = apply { this.revenueTypes = revenueTypes }
        fun categories(categories: Array<String>?) = apply { this.categories = categories }
        fun cpsCategories(cpsCategories: Array<String>?) = apply { this.cpsCategories = cpsCategories }
        fun build() = AdRequestConfig(count, supportedTypes, refresh, revenueTypes, categories, cpsCategories)
    }
}
