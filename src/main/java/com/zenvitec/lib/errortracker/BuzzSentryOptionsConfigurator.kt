/*
 * Supplies Sentry options in two forms: configureForInit sets only a DSN on the global SDK's
 * options, while createConfiguredOptions builds fresh options with this logger, a disk envelope
 * cache, a before-send filter and merged external settings.
 */
package com.zenvitec.lib.errortracker

import android.content.Context
import com.zenvitec.lib.errortracker.android.core.AndroidLogger
import com.goggles.Native
import io.sentry.ExternalOptions
import io.sentry.Hint
import io.sentry.ILogger
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration
import io.sentry.SendFireAndForgetOutboxSender
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.cache.EnvelopeCache
import io.sentry.config.PropertiesProviderFactory
import java.io.File

class BuzzSentryOptionsConfigurator(
    private val context: Context,
    private val dsn: String,
    private val logger: ILogger = AndroidLogger(),
) {

    private fun configureCache(
        context: Context,
        options: SentryOptions,
    ) {
        // The cache folder is a fixed subfolder of the app cache dir, and it is created before the
        // envelope cache is attached to it.
        options.setCacheDirPath(File(context.cacheDir, Native.a("0000383a7bd1fea10b0c020a7365f090a0253695")).absolutePath)
        if (options.getCacheDirPath() != null && !options.getCacheDirPath()!!.isEmpty()) {
            File(options.getCacheDirPath()).mkdirs()
            options.setEnvelopeDiskCache(EnvelopeCache.create(options))
        }

        // The lambda reads the cache path from options when the sender runs.
        options.addIntegration(
            SendCachedEnvelopeFireAndForgetIntegration(
                SendFireAndForgetOutboxSender { options.getCacheDirPath() },
            ),
        )
    }

    private fun configureBeforeSend(options: SentryOptions) {
        options.setBeforeSend { event, hint ->
            filterEvent(event, hint)
        }
    }

    fun configureForInit(options: SentryOptions) {
        options.dsn = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa")
    }

    fun createConfiguredOptions(): SentryOptions {
        val options = SentryOptions()
        options.setLogger(logger)
        configureCache(context, options)
        configureBeforeSend(options)

        // External settings come from PropertiesProviderFactory, then the constructor's dsn and
        // the uncaught exception handler are set on top before merging into options.
        val sentryOptions =
            ExternalOptions.from(PropertiesProviderFactory.create(), logger).apply {
                setDsn(this@BuzzSentryOptionsConfigurator.dsn)
                enableUncaughtExceptionHandler = true
            }

        options.merge(sentryOptions)

        return options
    }

    companion object {
        private fun filterEvent(
            event: SentryEvent,
            hint: Hint,
        ): SentryEvent? = if (!ExceptionUtils.isZenvitecEvent(event)) {
            null
        } else {
            event
        }
    }
}
