/*
 * Dagger factory for RequestInterceptorForWP. Each get() pulls an IPreferencesHelper and an
 * AppDatabase from its providers and passes them to
 * AppModule.providesCustomRequestInterceptorForWP. Whether the database is one shared instance
 * depends on the provider handed to the constructor, not on this class.
 */
package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.data.retrofit.RequestInterceptorForWP;
import eu.belrodex.client.data.room.AppDatabase;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

/**
 * Supplies the WordPress request interceptor from the preferences helper and the database.
 */
public final class AppModule_ProvidesCustomRequestInterceptorForWPFactory implements Factory<RequestInterceptorForWP> {
  private final AppModule module;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvidesCustomRequestInterceptorForWPFactory(AppModule module,
      Provider<IPreferencesHelper> preferencesHelperProvider, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public RequestInterceptorForWP get() {
    // The preferences are fetched before the database, and both fetches happen on every call. This
    // factory keeps no interceptor of its own.
    return providesCustomRequestInterceptorForWP(module, preferencesHelperProvider.get(), dbProvider.get());
  }

  public static AppModule_ProvidesCustomRequestInterceptorForWPFactory create(AppModule module,
      Provider<IPreferencesHelper> preferencesHelperProvider, Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvidesCustomRequestInterceptorForWPFactory(module, preferencesHelperProvider, dbProvider);
  }

  public static RequestInterceptorForWP providesCustomRequestInterceptorForWP(AppModule instance,
      IPreferencesHelper preferencesHelper, AppDatabase db) {
    // A null interceptor from the module fails here with a NullPointerException and does not reach
    // the REST client.
    return Preconditions.checkNotNullFromProvides(instance.providesCustomRequestInterceptorForWP(preferencesHelper, db));
  }
}
