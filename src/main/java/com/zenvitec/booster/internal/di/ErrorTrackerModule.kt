/*
 * Supplies one SentryLight error tracker, built from the Context binding in the graph.
 */
package com.zenvitec.booster.internal.di

import android.content.Context
import com.zenvitec.booster.internal.library.sentrylight.SentryLight
import dagger.Module
import dagger.Provides

@Module
internal abstract class ErrorTrackerModule {
    companion object {
        /**
         * Because of the scope, each BuzzBoosterScope component builds SentryLight once and then
         * reuses it.
         */
        @BuzzBoosterScope
        @Provides
        fun provideErrorTracker(context: Context): SentryLight = SentryLight(context)
    }
}
