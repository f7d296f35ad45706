package com.zenvitec.buzzad.benefit.presentation.di

import javax.inject.Qualifier

/** The unit id a native component is made for. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NativeUnitId
