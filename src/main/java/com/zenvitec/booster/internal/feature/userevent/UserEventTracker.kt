/*
 * Sends user events to the registered listeners and to a BI event sender. Both track overloads
 * build a UserEvent, turning each UserEventValueKey into its string value, and pass it to
 * dispatchUserEvent. That method calls every listener in the shared companion list, then hands the
 * event to the tracker instance if init has run. Events tracked before init reach only the
 * listeners.
 */
package com.zenvitec.booster.internal.feature.userevent

import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.UserEvent
import com.zenvitec.booster.external.UserEventListener
import com.zenvitec.booster.internal.di.BuzzBoosterComponent
import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIScope
import com.zenvitec.booster.internal.feature.bievent.domain.SendBIEvent
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.infrastructure.EventValueMapper
import javax.inject.Inject

@BoosterBIScope
class UserEventTracker {
    companion object {
        @Volatile
        internal var instance: UserEventTracker? = null
        /**
         * Listeners are called in the order they were added, before the BI send.
         */
        internal val listeners: MutableList<UserEventListener> = mutableListOf()

        private fun dispatchUserEvent(userEvent: UserEvent) {
            listeners.forEach { it.onUserEvent(userEvent) }
            instance?.sendUserEvent(userEvent)
        }

        @JvmStatic
        internal fun init(buzzBoosterComponent: BuzzBoosterComponent) {
            // Injection finishes before the tracker is published, so dispatch never reaches a
            // tracker whose sendBIEvent is unset. @Volatile makes the assignment visible to other
            // threads. Calling init again replaces the earlier tracker.
            synchronized(this) {
                val tracker = UserEventTracker()
                buzzBoosterComponent.biComponent().build()
                    .inject(tracker)
                instance = tracker
            }
        }

        /**
         * For example, mapOf(key to 5) becomes mapOf(key.value to 5). A null map stays null in the
         * UserEvent.
         */
        fun track(type: UserEventType, values: Map<UserEventValueKey, Any>? = null) {
            dispatchUserEvent(
                UserEvent(
                    type.value,
                    values?.mapKeys { it.key.value }
                )
            )
        }

        fun track(name: String, values: Map<UserEventValueKey, Any>? = null) {
            dispatchUserEvent(
                UserEvent(
                    name,
                    values?.mapKeys { it.key.value }
                )
            )
        }

    }

    @Inject
    internal lateinit var sendBIEvent: SendBIEvent
    private val eventValueMapper = EventValueMapper()

    /**
     * The user id is read from BuzzBooster.user when the event is sent, so it can be null. Null
     * values are sent as an empty map.
     */
    private fun sendUserEvent(userEvent: UserEvent) {
        sendBIEvent(
            Event(
                userId = BuzzBooster.user?.userId,
                eventName = userEvent.name,
                eventValues = eventValueMapper.eventValuesFrom(userEvent.values ?: emptyMap()),
            )
        )
    }

}
