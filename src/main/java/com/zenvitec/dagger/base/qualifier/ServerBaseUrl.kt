/*
 * Dagger qualifier that tells ServerBaseUrl bindings apart from others of the same type.
 */
package com.zenvitec.dagger.base.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ServerBaseUrl
