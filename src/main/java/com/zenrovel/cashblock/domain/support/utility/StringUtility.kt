/*
 * Appends one of two Korean particle suffixes, chosen by whether the last syllable has a final
 * consonant.
 */
package com.zenrovel.cashblock.domain.support.utility

import com.goggles.Native

object StringUtility {

    fun convertFinalConsonant(input: String, existCase: String, notExistCase: String): String {
        val defaultCase = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
        // Empty input or a non-Hangul last character falls through to defaultCase.
        try {
            val lastLetter = input[input.length - 1]
            if (lastLetter in '가'..'힣') {
                val lastCharValue = lastLetter.code - 0xAC00
                // For example, '각' gives remainder 1 and takes existCase, while '가' gives 0 and
                // takes notExistCase.
                val remainder = lastCharValue % 28
                return if (remainder > 0) input + existCase else input + notExistCase
            }
        } catch (_: Exception) {
        }
        return defaultCase
    }
}
