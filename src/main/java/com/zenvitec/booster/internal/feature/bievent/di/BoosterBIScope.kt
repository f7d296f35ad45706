/*
 * Scope annotation for bindings kept once per BI event subcomponent.
 */
package com.zenvitec.booster.internal.feature.bievent.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BoosterBIScope
