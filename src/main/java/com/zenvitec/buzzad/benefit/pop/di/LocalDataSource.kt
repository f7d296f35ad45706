package com.zenvitec.buzzad.benefit.pop.di

import javax.inject.Qualifier

/**
 * The copy of a config kept on the device.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LocalDataSource
