/*
 * Builds random strings from the 62 ASCII letters and digits, using a java.util.Random seeded with
 * the creation time.
 */
package com.zenvitec.buzzad.benefit.core.utils

import com.goggles.Native
import java.util.Random

class RandomUtils {
    private val random = Random(System.currentTimeMillis())

    private fun pickRandomChar(items: List<Char>): Char {
        return items[random.nextInt(items.size)]
    }

    fun generateRandomAlphanumericString(length: Int): String {
        val items = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..length).map { pickRandomChar(items) }.joinToString(Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"))
    }
}
