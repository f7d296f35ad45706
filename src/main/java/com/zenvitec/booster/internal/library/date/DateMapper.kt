/*
 * Converts between strings, Date objects and epoch-millisecond Longs, using fixed patterns,
 * locales and time zones given by Native.a calls. Each function builds its own SimpleDateFormat,
 * so no formatter is shared between calls.
 */
package com.zenvitec.booster.internal.library.date

import com.goggles.Native

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Returns true when parsing succeeds. A string whose start does not match makes parse throw
 * ParseException instead of returning false.
 */
@Throws(ParseException::class)
internal fun String.isDateFormat(): Boolean {
    return SimpleDateFormat(Native.a("0000248fb63f0e35e7d1e212cfe8d9eb8c76e632"), Locale.US).apply {
        timeZone = TimeZone.getTimeZone(Native.a("00002490b15ed970bc3c4e75d193b352d5c2f408"))
    }.parse(this) != null
}

internal fun String.toDateWithoutTimezone(): Date {
    return SimpleDateFormat(Native.a("0000283ab29856704dacb87415f032c32768f4b908c0b2a21c566f7165c3d02f20d1f76d"), Locale.US).apply {
        timeZone = TimeZone.getTimeZone(Native.a("00002793652a05d0ab0816b2b49377d36263c68b"))
    }.parse(this) ?: Date()
}

internal fun Date.toKoKRRepresentation(): String {
    return SimpleDateFormat(Native.a("0000283bd78073258315a8992b100dce5915e62581a3984b9c05dcad42f75c9141269c05"), Locale.KOREA).apply {
        timeZone = TimeZone.getTimeZone(Native.a("00002793652a05d0ab0816b2b49377d36263c68b"))
    }.format(this)
}

/**
 * The Long is taken as milliseconds since the epoch, as DateFormat.format accepts a Number.
 */
internal fun Long.formattedString(): String {
    return SimpleDateFormat(Native.a("00002838b29856704dacb87415f032c32768f4b92399282af67c9add5dc57d7a8d718987"), Locale.US).apply {
        timeZone = TimeZone.getTimeZone(Native.a("00002793652a05d0ab0816b2b49377d36263c68b"))
    }.let {
        it.format(this)
    }
}
