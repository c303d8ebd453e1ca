/*
 * Fills a FragmentWebView2 with three objects on each injectMembers call: one value is taken from
 * each stored provider, the first two go to the static setters of BaseFragment_MembersInjector and
 * the third is assigned by this class's own setter.
 */
package eu.belrodex.client.view.activities.common.info.pages;

import dagger.MembersInjector;

import eu.belrodex.client.base.BaseFragment_MembersInjector;
import eu.belrodex.client.data.retrofit.RestClientWP;
import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

/**
 * Sets the WP REST client, after the two base fragment fields.
 */
public final class FragmentWebView2_MembersInjector implements MembersInjector<FragmentWebView2> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<RestClientWP> restClientWPProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public FragmentWebView2_MembersInjector(Provider<DialogHelper> dialogHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<RestClientWP> restClientWPProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.restClientWPProvider = restClientWPProvider;
  }

  public static MembersInjector<FragmentWebView2> create(Provider<DialogHelper> dialogHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<RestClientWP> restClientWPProvider) {
    return new FragmentWebView2_MembersInjector(dialogHelperProvider, preferencesHelperProvider, restClientWPProvider);
  }

  @Override
  public void injectMembers(FragmentWebView2 instance) {
    // Every call asks each provider again, so whether two fragments share an object depends on the
    // provider alone.
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectRestClientWP(instance, restClientWPProvider.get());
  }

  /**
   * Assigns the field directly, so restClientWP must stay reachable from this package; a second
   * call overwrites the first value.
   */
  public static void injectRestClientWP(FragmentWebView2 instance, RestClientWP restClientWP) {
    instance.restClientWP = restClientWP;
  }
}
