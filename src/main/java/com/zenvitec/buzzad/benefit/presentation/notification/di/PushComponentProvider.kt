package com.zenvitec.buzzad.benefit.presentation.notification.di

/**
 * What BuzzAdPush finds in dagger.base.Injection's provider map under the push key.
 */
interface PushComponentProvider {
    fun getPushComponent(): PushComponent
}
