/*
 * Checks how VAST hh:mm:ss times become seconds.
 */
package kr.co.dorlaro.coviad

import org.junit.Assert.assertEquals
import org.junit.Test

class UtilTest {

    @Test
    fun readsVastTimesAsWholeSecondsAndAMissingTimeAsZero() {
        assertEquals(65, Util.timeFormatToSeconds("00:01:05"))
        // One hour and 15.750 seconds gives 3615, so the fraction is dropped.
        assertEquals(3615, Util.timeFormatToSeconds("01:00:15.750"))
        assertEquals(0, Util.timeFormatToSeconds(""))
    }
}
