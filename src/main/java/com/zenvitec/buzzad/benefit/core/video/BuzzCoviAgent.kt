/*
 * get returns a new BuzzCovi on each call, and isIntegrated reports whether that class can be
 * loaded at runtime.
 */
package com.zenvitec.buzzad.benefit.core.video

import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.BuzzCovi
import com.goggles.Native

class BuzzCoviAgent {
    fun get(): BuzzCovi {
        return BuzzCovi()
    }

    fun isIntegrated(): Boolean {
        return try {
            // Referencing BuzzCovi::class can itself raise NoClassDefFoundError when the class is
            // absent, hence both catches, each of which logs and returns false.
            Class.forName(BuzzCovi::class.java.name)
            true
        } catch (e: NoClassDefFoundError) {
            BuzzLog.d(Native.a("00002ba370ff32353b64d26fe389856378bac201"), Native.a("00002ba22cadf11a340c0b84d27693e774564bf99e534d5249fdccfc469de6f237d31d1c"))
            false
        } catch (e: ClassNotFoundException) {
            BuzzLog.d(Native.a("00002ba370ff32353b64d26fe389856378bac201"), Native.a("00002ba22cadf11a340c0b84d27693e774564bf99e534d5249fdccfc469de6f237d31d1c"))
            false
        }
    }

    companion object
}
