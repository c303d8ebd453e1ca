/*
 * Dagger member injector for THObservableSensor. injectMembers takes one value from each of its
 * two providers and writes it straight into the sensor. It does this through two static setters,
 * which other code can also call on their own.
 */
package eu.belrodex.client.thermostat.observables;

import dagger.MembersInjector;

import eu.belrodex.client.data.retrofit.RestClientNodes;
import eu.belrodex.client.helpers.IErrorHelper;

import javax.inject.Provider;

/**
 * Sets the node REST client and the error helper on the sensor by direct assignment.
 */
public final class THObservableSensor_MembersInjector implements
    MembersInjector<THObservableSensor> {
  private final Provider<RestClientNodes> restClientNodesProvider;

  private final Provider<IErrorHelper> errorHelperProvider;

  public THObservableSensor_MembersInjector(Provider<RestClientNodes> restClientNodesProvider,
      Provider<IErrorHelper> errorHelperProvider) {
    this.restClientNodesProvider = restClientNodesProvider;
    this.errorHelperProvider = errorHelperProvider;
  }

  /**
   * Only wraps the two providers and fetches nothing. A null provider therefore fails later, at
   * its get() inside injectMembers, not here.
   */
  public static MembersInjector<THObservableSensor> create(Provider<RestClientNodes> restClientNodesProvider,
      Provider<IErrorHelper> errorHelperProvider) {
    return new THObservableSensor_MembersInjector(restClientNodesProvider, errorHelperProvider);
  }

  @Override
  public void injectMembers(THObservableSensor instance) {
    // If this get() throws, errorHelper is never assigned.
    injectRestClientNodes(instance, restClientNodesProvider.get());
    injectErrorHelper(instance, errorHelperProvider.get());
  }

  public static void injectRestClientNodes(THObservableSensor instance,
      RestClientNodes restClientNodes) {
    instance.restClientNodes = restClientNodes;
  }

  public static void injectErrorHelper(THObservableSensor instance, IErrorHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }
}
