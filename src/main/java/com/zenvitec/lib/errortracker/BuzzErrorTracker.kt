/*
 * Sets up Sentry reporting for the library. The constructor initializes the global Sentry SDK only
 * if nothing has done so yet, then builds a private Hub from BuzzSentryOptionsConfigurator options
 * and registers that hub's integrations itself. addTag writes to the global scope, not to this
 * hub.
 */
package com.zenvitec.lib.errortracker

import android.content.Context
import io.sentry.Hub
import io.sentry.IHub
import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.NoOpHub
import io.sentry.NoOpLogger
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions

class BuzzErrorTracker(
    context: Context,
    dsn: String,
) {
    private val sentryHub: IHub

    init {
        val logger: ILogger = NoOpLogger.getInstance()
        val optionsConfigurator =
            BuzzSentryOptionsConfigurator(
                context = context,
                dsn = dsn,
                logger = logger,
            )

        // The current hub is the no-op instance only before any Sentry init, so setup a host app
        // has already done is left in place.
        if (Sentry.getCurrentHub() == NoOpHub.getInstance()) {
            SentryAndroid.init(context) { options ->
                configureSentryOptions(optionsConfigurator, options)
            }
        }

        sentryHub =
            Hub(
                optionsConfigurator.createConfiguredOptions(),
            )

        // Each integration in the hub's options, such as the cached-envelope sender added by
        // configureCache, is registered against this hub and its options.
        registerIntegrations(sentryHub)
    }

    private fun registerIntegrations(hub: IHub) {
        hub.options.integrations.forEach { integration ->
            integration.register(hub, hub.options)
        }
    }

    fun addTag(
        key: String,
        value: String,
    ) {
        Sentry.configureScope { scope ->
            setScopeTag(key, value, scope)
        }
    }

    companion object {
        @JvmStatic
        fun init(
            context: Context,
            sentryDSN: String,
        ): BuzzErrorTracker = BuzzErrorTracker(context, sentryDSN)

        private fun configureSentryOptions(
            optionsConfigurator: BuzzSentryOptionsConfigurator,
            options: SentryAndroidOptions,
        ) {
            optionsConfigurator.configureForInit(options)
        }

        private fun setScopeTag(
            key: String,
            value: String,
            scope: IScope,
        ) {
            scope.setTag(key, value)
        }
    }
}
