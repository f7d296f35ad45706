package com.zenvitec.buzzad.benefit.presentation.notification.di

import android.content.Context
import com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush
import com.zenvitec.buzzad.benefit.presentation.notification.PushConfig
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.dagger.base.qualifier.AppId
import dagger.BindsInstance
import dagger.Component

@Component
interface PushComponent {
    fun inject(buzzAdPush: BuzzAdPush)

    fun context(): Context

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance context: Context,
            @BindsInstance @AppId appId: String,
            @BindsInstance pushConfig: PushConfig,
            @BindsInstance privacyPolicyManager: PrivacyPolicyManager,
        ): PushComponent
    }
}
