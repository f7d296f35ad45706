package com.zenvitec.buzzad.benefit.pop.di

import javax.inject.Qualifier

/**
 * The pop's unit id, apart from the other strings the pop component binds.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PopUnitId
