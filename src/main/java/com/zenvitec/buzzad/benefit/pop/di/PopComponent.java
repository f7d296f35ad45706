/*
 * The Dagger component that builds the pop's objects for one pop unit. Every object the factory
 * receives becomes a binding for PopModule's providers. The component hands out the pop's main
 * objects and fills the @Inject fields of classes it cannot construct itself.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.PopContentActivity;
import com.zenvitec.buzzad.benefit.pop.application.PreloadAndShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoComponent;
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;

import dagger.BindsInstance;
import dagger.Component;

import retrofit2.Retrofit;

/**
 * The pop's objects for one pop unit, built from what the ad SDK's component hands in.
 */
@Component(modules = PopModule.class)
public interface PopComponent {
    /**
     * Constructed through PopModule and the bound instances, not taken from a field.
     */
    BuzzAdPop buzzAdPop();

    void inject(BuzzAdPop buzzAdPop);

    void inject(PopContentActivity popContentActivity);

    void inject(DefaultPopHeaderViewAdapter defaultPopHeaderViewAdapter);

    BuzzAdPopOptInManager popOptInManager();

    PopConfig popConfig();

    PrivacyPolicyManager privacyPolicyManager();

    CustomPreviewMessageUseCase customPreviewMessageUseCase();

    ShowPopUseCase showPopUseCase();

    PreloadAndShowPopUseCase preloadAndShowPopUseCase();

    /**
     * Hands out PottoComponent's factory so that the potto objects can be created from this
     * component.
     */
    PottoComponent.Factory pottoComponent();

    /**
     * Returns the same FeedHandler that was passed to create, since it is bound as an instance.
     */
    FeedHandler feedHandler();

    @Component.Factory
    interface Factory {
        /**
         * unitId is the pop unit; clientKey names the device store the pop shares with the rest of
         * the SDK (the app id).
         */
        PopComponent create(@BindsInstance Context appContext, @BindsInstance @PopUnitId String unitId,
                @BindsInstance String clientKey, @BindsInstance AuthManager authManager,
                @BindsInstance PopConfig popConfig, @BindsInstance BuzzAdBenefitBaseConfig baseConfig,
                @BindsInstance PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase,
                @BindsInstance PrivacyPolicyUiUseCase privacyPolicyUiUseCase,
                @BindsInstance FeedConfig feedConfig, @BindsInstance FeedHandler feedHandler,
                @BindsInstance Retrofit retrofit, @BindsInstance FeedViewModelFactory feedViewModelFactory,
                @BindsInstance SdkFeedGame sdkFeedGame);
    }
}
