/*
 * Keeps tags in a map and, each time Sentry runs this processor on an event or transaction, copies
 * every stored tag onto the current Sentry scope. The event or transaction itself is returned
 * unchanged.
 */
package com.zenvitec.lib.errortracker

import io.sentry.EventProcessor
import io.sentry.Hint
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.protocol.SentryTransaction

class TaggingEventProcessor : EventProcessor {
    private val tags = HashMap<String, String>()

    private fun flushTags() {
        for ((key, value) in tags) {
            Sentry.configureScope { scope: IScope ->
                scope.setTag(key, value)
            }
        }
    }

    /**
     * A tag added here is only recorded; it reaches the Sentry scope at the next processed event.
     * A repeated key overwrites the earlier value.
     */
    fun addTag(key: String, value: String) {
        tags[key] = value
    }

    override fun process(event: SentryEvent, hint: Hint): SentryEvent {
        flushTags()
        return event
    }

    override fun process(transaction: SentryTransaction, hint: Hint): SentryTransaction {
        flushTags()
        return transaction
    }
}
