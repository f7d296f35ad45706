/*
 * Assembles the sign-in object graph without reflection. factory() yields a Factory whose create
 * builds one component instance, and each accessor of that instance constructs its repository,
 * datasource or use case anew on every call, wiring them from ExtauthModule. The Retrofit API is
 * the only object an instance keeps: it is built on first use and reused by every later accessor
 * call. Use-case accessors go through the repository accessors, and both account repositories get
 * their datasource from one factory method.
 */
package com.zenvitec.buzzad.benefit.extauth.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthSessionDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountAuthorizationStateRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountIdRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthProviderRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthAccountIdLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthProviderLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthSessionLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthAccountRemoteDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthApi;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthProviderRemoteDatasource;
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountAuthorizationStateRepository;
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository;
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountRepository;
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthCurrentProviderUseCase;

/**
 * Written by hand in the form Dagger generates for ExtauthComponent: nothing is scoped but the
 * sign-in server's API, which the component builds once.
 */
public final class DaggerExtauthComponent {
  private DaggerExtauthComponent() {
  }

  /**
   * Callers build a component with factory().create(context).
   */
  public static ExtauthComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements ExtauthComponent.Factory {
    @Override
    public ExtauthComponent create(Context context) {
      // A null context is rejected with NullPointerException before anything is built.
      if (context == null) {
        throw new NullPointerException();
      }
      return new ExtauthComponentImpl();
    }
  }

  private static final class ExtauthComponentImpl implements ExtauthComponent {
    /**
     * Holds the API once built; null until externalAuthApi() first runs.
     */
    private ExternalAuthApi externalAuthApi;

    private ExtauthComponentImpl() {
    }

    /**
     * Synchronized so two threads calling at once still get one API: the first call sees null and
     * builds it, and every later call returns that same instance.
     */
    private synchronized ExternalAuthApi externalAuthApi() {
      if (externalAuthApi == null) {
        externalAuthApi = ExtauthModule.INSTANCE.provideExternalAuthApi();
      }
      return externalAuthApi;
    }

    /**
     * Not cached: every call asks the module again, which reads the data store from the SDK core.
     */
    private DataStore dataStore() {
      return ExtauthModule.INSTANCE.provideDataStore();
    }

    /**
     * Both the account and the authorization-state repositories get their datasource here; each
     * call makes a new one over the shared API and a new session datasource.
     */
    private ExternalAuthAccountRemoteDatasource externalAuthAccountRemoteDatasource() {
      return new ExternalAuthAccountRemoteDatasource(externalAuthApi(), externalAuthSessionDatasource());
    }

    @Override
    public ExternalAuthProviderRepository externalAuthProviderRepository() {
      // Each call builds a new repository with new remote and local datasources; only the API
      // inside is shared.
      return new ExternalAuthProviderRepositoryImpl(new ExternalAuthProviderRemoteDatasource(externalAuthApi()), new ExternalAuthProviderLocalDatasource(dataStore()));
    }

    @Override
    public ExternalAuthAccountRepository externalAuthAccountRepository() {
      return new ExternalAuthAccountRepositoryImpl(externalAuthAccountRemoteDatasource());
    }

    @Override
    public ExternalAuthAccountIdRepository externalAuthAccountIdRepository() {
      return new ExternalAuthAccountIdRepositoryImpl(new ExternalAuthAccountIdLocalDatasource(dataStore()));
    }

    @Override
    public ExternalAuthAccountAuthorizationStateRepository externalAuthAccountAuthorizationStateRepository() {
      return new ExternalAuthAccountAuthorizationStateRepositoryImpl(externalAuthAccountRemoteDatasource());
    }

    /**
     * Returns a new session datasource over the data store on every call.
     */
    @Override
    public ExternalAuthSessionDatasource externalAuthSessionDatasource() {
      return new ExternalAuthSessionLocalDatasource(dataStore());
    }

    @Override
    public LoadExternalAuthCurrentProviderUseCase loadExternalAuthCurrentProviderUseCase() {
      // The use-case accessors here and below build their repository through the matching
      // accessor, so they get the same wiring as direct callers.
      return new LoadExternalAuthCurrentProviderUseCase(externalAuthProviderRepository());
    }

    @Override
    public LoadExternalAuthAccountIdUseCase loadExternalAuthAccountIdUseCase() {
      return new LoadExternalAuthAccountIdUseCase(externalAuthAccountIdRepository());
    }

    @Override
    public ResetExternalAuthCurrentProviderUseCase resetExternalAuthCurrentProviderUseCase() {
      return new ResetExternalAuthCurrentProviderUseCase(externalAuthProviderRepository());
    }

    @Override
    public ResetExternalAuthAccountIdUseCase resetExternalAuthAccountIdUseCase() {
      return new ResetExternalAuthAccountIdUseCase(externalAuthAccountIdRepository());
    }
  }
}
