/*
 * Holds optional notification settings for the roulette service, filled through a fluent Builder
 * and fixed into read-only properties when built. Every field starts null and stays null unless
 * its setter is called, so consumers must supply their own fallbacks.
 */
package com.zenvitec.buzzad.benefit.roulette

/**
 * Configurations for roulette notification service
 */
class RouletteNotificationServiceConfig private constructor(
    /**
     * The title of the notification
     */
    val title: String?,
    /**
     * The text of the notification
     */
    val text: String?,
    /**
     * The small icon of the notification
     */
    val smallIconResourceId: Int?,
    /**
     * The large icon of the notification
     */
    val largeIconResourceId: Int?,
    /**
     * The channel name of the notification
     */
    val channelName: String?,
) {

    /**
     * Copies the Builder's values at build time, so later changes to the same Builder do not
     * affect configs already built.
     */
    private constructor(builder: Builder) : this(
        title = builder.title,
        text = builder.text,
        smallIconResourceId = builder.smallIconResourceId,
        largeIconResourceId = builder.largeIconResourceId,
        channelName = builder.channelName,
    )

    /**
     * Property setters are private, so the chained methods are the only way to change state. They
     * take non-null values, so a field once set cannot be cleared back to null, and calling a
     * method again overwrites the earlier value.
     */
    class Builder {
        var title: String? = null
            private set
        var text: String? = null
            private set
        var smallIconResourceId: Int? = null
            private set
        var largeIconResourceId: Int? = null
            private set
        var channelName: String? = null
            private set

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun text(text: String): Builder {
            this.text = text
            return this
        }

        fun smallIconResourceId(smallIconResourceId: Int): Builder {
            this.smallIconResourceId = smallIconResourceId
            return this
        }

        fun largeIconResourceId(largeIconResourceId: Int): Builder {
            this.largeIconResourceId = largeIconResourceId
            return this
        }

        fun channelName(channelName: String): Builder {
            this.channelName = channelName
            return this
        }

        // Each call creates a new config, so one Builder can produce several configs with
        // different values.
        fun build(): RouletteNotificationServiceConfig {
            return RouletteNotificationServiceConfig(this)
        }
    }
}
