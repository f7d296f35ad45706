/*
 * A shared function object that maps an event class to its info. Every lookup returns null.
 */
package com.zenvitec.buzzad.benefit.profile.bi

internal class EventClassInfoLookup : (ProfileEventTracker.EventClass) -> ProfileEventTracker.EventClassInfo? {
    override fun invoke(eventClass: ProfileEventTracker.EventClass): ProfileEventTracker.EventClassInfo? = null

    companion object {
        val instance = EventClassInfoLookup()
    }
}
