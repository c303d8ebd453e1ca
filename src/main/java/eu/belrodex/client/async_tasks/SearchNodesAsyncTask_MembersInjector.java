/*
 * Fills a SearchNodesAsyncTask's app, REST client and error helper fields for Dagger. The three
 * providers are stored at construction. Each injectMembers call asks each provider once and passes
 * the results to the static setters, which can also be called on their own with a ready value and
 * no provider.
 */
package eu.belrodex.client.async_tasks;

import dagger.MembersInjector;

import eu.belrodex.client.App;
import eu.belrodex.client.data.retrofit.RestClientNodes;
import eu.belrodex.client.helpers.IErrorHelper;

import javax.inject.Provider;

public final class SearchNodesAsyncTask_MembersInjector implements
    MembersInjector<SearchNodesAsyncTask> {
  private final Provider<App> appProvider;

  private final Provider<RestClientNodes> restClientProvider;

  private final Provider<IErrorHelper> errorHelperProvider;

  public SearchNodesAsyncTask_MembersInjector(Provider<App> appProvider,
      Provider<RestClientNodes> restClientProvider, Provider<IErrorHelper> errorHelperProvider) {
    this.appProvider = appProvider;
    this.restClientProvider = restClientProvider;
    this.errorHelperProvider = errorHelperProvider;
  }

  public static MembersInjector<SearchNodesAsyncTask> create(Provider<App> appProvider,
      Provider<RestClientNodes> restClientProvider, Provider<IErrorHelper> errorHelperProvider) {
    return new SearchNodesAsyncTask_MembersInjector(appProvider, restClientProvider,
        errorHelperProvider);
  }

  @Override
  public void injectMembers(SearchNodesAsyncTask instance) {
    // Fields are set in this fixed order, with one get() per provider per injection. App,
    // RestClientNodes and IErrorHelper are @Singleton bindings in AppModule, so every task
    // injected by one component shares the same three objects.
    injectApp(instance, appProvider.get());
    injectRestClient(instance, restClientProvider.get());
    injectErrorHelper(instance, errorHelperProvider.get());
  }

  public static void injectApp(SearchNodesAsyncTask instance, App app) {
    instance.app = app;
  }

  public static void injectRestClient(SearchNodesAsyncTask instance,
      RestClientNodes restClient) {
    instance.restClient = restClient;
  }

  public static void injectErrorHelper(SearchNodesAsyncTask instance,
      IErrorHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }
}
