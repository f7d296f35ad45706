/*
 * Dagger builds this from a Context and the load data passed to Factory.create, both bound as
 * instances; AdFitRendererModule supplies the ADFIT-named Single<SdkRenderer>.
 */
package com.zenvitec.adnadloader.di

import android.content.Context
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.SdkRenderer
import dagger.BindsInstance
import dagger.Component
import io.reactivex.Single
import javax.inject.Named

/**
 * Makes the renderers of the networks' native ads for one load (DaggerSdkRendererFactoryComponent).
 */
@Component(modules = [AdFitRendererModule::class])
interface SdkRendererFactoryComponent {
    /**
     * Must match the qualifier on the module's binding, or Dagger fails at compile time.
     */
    @Named("ADFIT")
    fun getAdFitRenderer(): Single<SdkRenderer>

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context, @BindsInstance adLoadData: AdnAdLoadData): SdkRendererFactoryComponent
    }
}
