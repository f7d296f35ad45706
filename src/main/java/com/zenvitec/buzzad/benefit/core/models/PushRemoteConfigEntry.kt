/*
 * Push configuration entry that Gson fills from the annotated JSON keys, with an hour derived from
 * the schedule string.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.goggles.Native
import com.google.gson.annotations.SerializedName

data class PushRemoteConfigEntry(
    /**
     * 푸시 제목
     */
    @SerializedName("title")
    val title: String,

    /**
     * 푸시 내용
     */
    @SerializedName("description")
    val description: String,

    /**
     * 아이콘
     */
    @SerializedName("icon")
    val icon: String?,

    /**
     * 스케줄 시간
     */
    @SerializedName("schedule_hour_minute")
    val scheduleHourMinute: String
) {
    /**
     * 푸시 시간, 파싱에 실패하면 -1
     */
    val hour: Int
        get() = try {
            // Parses the text before the separator returned by Native.a as an Int. Without that
            // separator, substringBefore yields the whole string, so a non-numeric value gives -1.
            scheduleHourMinute.substringBefore(Native.a("00002b16759e99c3fb4525d2972316bf4907fb17")).toInt()
        } catch (e: NumberFormatException) {
            -1
        }
}
