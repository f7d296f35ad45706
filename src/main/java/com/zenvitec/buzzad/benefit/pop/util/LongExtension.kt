/*
 * Formats the receiving Long as text through a DecimalFormat built from a fixed pattern.
 */
package com.zenvitec.buzzad.benefit.pop.util

import com.goggles.Native

import java.text.DecimalFormat

internal fun Long.toFormattedNumberString(): String =
    DecimalFormat(Native.a("00002f4f709670988f905b39b91cc1cc6387d698")).format(this)
