/*
 * Scope annotation: bindings marked with it are kept as one instance per component that carries
 * it.
 */
package com.zenvitec.booster.internal.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BuzzBoosterScope
