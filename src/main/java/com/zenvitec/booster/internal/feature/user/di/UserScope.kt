/*
 * Scope whose bindings are built once per UserComponent instance.
 */
package com.zenvitec.booster.internal.feature.user.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UserScope
