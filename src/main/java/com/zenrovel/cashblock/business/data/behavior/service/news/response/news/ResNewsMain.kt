/*
 * Parses a news list response, whose top level is a JSON array, into NewsMainData entries
 * collected in result. mapper builds a JSONArray from the body and appends one entry per element,
 * reading every field as a string, pubDate included, under keys resolved through Native.a.
 */
package com.zenrovel.cashblock.business.data.behavior.service.news.response.news

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.news.entity.NewsMainData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import com.goggles.Native
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class ResNewsMain : BehaviorFactory() {
    /**
     * Entries are appended, never cleared, so calling mapper twice on one instance accumulates
     * both bodies.
     */
    val result = mutableListOf<NewsMainData>()

    @Throws(JSONException::class)
    override fun mapper(responseValue: String) {
        // A body whose top level is an object rather than an array throws JSONException here,
        // before anything is added.
        val resultJson = JSONArray(responseValue)
        // Entries keep array order; an empty array leaves result empty.
        resultJson.until { item: JSONObject ->
            result += NewsMainData(
                rcID = item.toStringValue(Native.a("0000196ff0fdbae9d4bca4f15ce84460a00b2a94")),
                title = item.toStringValue(Native.a("000008735372b4611d360e7738617645e8db0e65")),
                description = item.toStringValue(Native.a("000019402daf1cb323e56fe309afc72d6cf69e16")),
                content = item.toStringValue(Native.a("0000039b0a45efbb07376ff0ce6078d2dbae741d")),
                image = item.toStringValue(Native.a("000019700be58f2e3ee86fb5adb6af3ba12fb5c9")),
                link = item.toStringValue(Native.a("0000186a7181ee00ac7df165e45a26312a7a858d")),
                icon = item.toStringValue(Native.a("0000087258463f80cf6ff7d0b6b14e99e16b8076")),
                category = item.toStringValue(Native.a("00001272d40dab73c999af22f5388b0e84665134")),
                author = item.toStringValue(Native.a("00000845a401f73e1e08d775bb1bb644a022a223")),
                pubDate = item.toStringValue(Native.a("0000197130bdb0b34d0a598f56cd509202d38d33")),
            )
        }
    }
}
