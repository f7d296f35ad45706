package com.zenvitec.booster.internal.feature.bievent.di

import javax.inject.Qualifier

/**
 * Marks the BI event bindings, kept apart from the custom event ones of the same types.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BIEvent
