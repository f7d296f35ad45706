package com.zenvitec.buzzad.benefit.pop.di

import javax.inject.Qualifier

/**
 * A config as the server has it.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RemoteDataSource
