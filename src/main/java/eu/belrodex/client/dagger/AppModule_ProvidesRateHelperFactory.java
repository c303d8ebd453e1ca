/*
 * Dagger factory for RateHelper. Each get() asks four providers for a RestClientWP, an
 * AnalyticsHelper, an IPreferencesHelper and a DialogHelper, then calls
 * AppModule.providesRateHelper. Building a RateHelper therefore also builds or fetches the REST
 * client and its own inputs. The static method takes the four values directly.
 */
package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.data.retrofit.RestClientWP;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.IPreferencesHelper;
import eu.belrodex.client.helpers.RateHelper;

import javax.inject.Provider;

/**
 * Supplies the RateHelper binding. The arguments follow the module method's order, which the module
 * reorders for the RateHelper constructor.
 */
public final class AppModule_ProvidesRateHelperFactory implements Factory<RateHelper> {
  private final AppModule module;

  private final Provider<RestClientWP> restClientWPProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Keeps the module parameter's name, preferencesHelperm; it supplies the IPreferencesHelper.
   */
  private final Provider<IPreferencesHelper> preferencesHelpermProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  public AppModule_ProvidesRateHelperFactory(AppModule module,
      Provider<RestClientWP> restClientWPProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPreferencesHelper> preferencesHelpermProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    this.module = module;
    this.restClientWPProvider = restClientWPProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.preferencesHelpermProvider = preferencesHelpermProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  @Override
  public RateHelper get() {
    // The four providers are called in argument order on every get(). No RateHelper is stored
    // here.
    return providesRateHelper(module, restClientWPProvider.get(), analyticsHelperProvider.get(), preferencesHelpermProvider.get(), dialogHelperProvider.get());
  }

  public static AppModule_ProvidesRateHelperFactory create(AppModule module,
      Provider<RestClientWP> restClientWPProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPreferencesHelper> preferencesHelpermProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new AppModule_ProvidesRateHelperFactory(module, restClientWPProvider, analyticsHelperProvider, preferencesHelpermProvider, dialogHelperProvider);
  }

  public static RateHelper providesRateHelper(AppModule instance, RestClientWP restClientWP,
      AnalyticsHelper analyticsHelper, IPreferencesHelper preferencesHelperm,
      DialogHelper dialogHelper) {
    // Throws if the module returns null, so a null RateHelper is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.providesRateHelper(restClientWP, analyticsHelper, preferencesHelperm, dialogHelper));
  }
}
