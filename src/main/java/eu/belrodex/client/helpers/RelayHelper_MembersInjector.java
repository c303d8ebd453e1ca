package eu.belrodex.client.helpers;

import dagger.MembersInjector;

import eu.belrodex.client.data.retrofit.RestClientNodes;

import javax.inject.Provider;

/**
 * Sets the error helper and the node REST client by direct assignment, so neither may be private.
 */
public final class RelayHelper_MembersInjector implements MembersInjector<RelayHelper> {
  private final Provider<IErrorHelper> errorHelperProvider;

  private final Provider<RestClientNodes> restClientNodesProvider;

  public RelayHelper_MembersInjector(Provider<IErrorHelper> errorHelperProvider,
      Provider<RestClientNodes> restClientNodesProvider) {
    this.errorHelperProvider = errorHelperProvider;
    this.restClientNodesProvider = restClientNodesProvider;
  }

  public static MembersInjector<RelayHelper> create(Provider<IErrorHelper> errorHelperProvider,
      Provider<RestClientNodes> restClientNodesProvider) {
    return new RelayHelper_MembersInjector(errorHelperProvider, restClientNodesProvider);
  }

  @Override
  public void injectMembers(RelayHelper instance) {
    injectErrorHelper(instance, errorHelperProvider.get());
    injectRestClientNodes(instance, restClientNodesProvider.get());
  }

  public static void injectErrorHelper(RelayHelper instance, IErrorHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }

  public static void injectRestClientNodes(RelayHelper instance, RestClientNodes restClientNodes) {
    instance.restClientNodes = restClientNodes;
  }
}
