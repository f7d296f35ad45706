package kr.co.dorlaro.coviad

object Util {
    /**
     * A VAST time such as "00:01:05" or "00:00:15.500" in whole seconds (65, 15). A part that is no
     * number counts as 0, so a missing time gives 0.
     */
    @JvmStatic
    fun timeFormatToSeconds(time: String): Int =
        time.trim().split(':').fold(0.0) { seconds, part -> seconds * 60 + (part.toDoubleOrNull() ?: 0.0) }.toInt()
}
