/*
 * Member injector for FragmentPrivacyPolicy. injectMembers fetches four providers once each, fills
 * the two BaseFragment fields through that class's static setters, then assigns the Kotlin
 * lateinit properties restClientWP and errorHelper. A lateinit property exposes its backing field
 * with the property's own visibility, which is what lets these setters write it directly.
 */
package eu.belrodex.client.view.activities.common.info.pages;

import dagger.MembersInjector;

import eu.belrodex.client.base.BaseFragment_MembersInjector;
import eu.belrodex.client.data.retrofit.RestClientWP;
import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.IErrorHelper;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

/**
 * Sets the WP REST client and the error helper, after the two base fragment fields.
 */
public final class FragmentPrivacyPolicy_MembersInjector implements
    MembersInjector<FragmentPrivacyPolicy> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<RestClientWP> restClientWPProvider;

  private final Provider<IErrorHelper> errorHelperProvider;

  public FragmentPrivacyPolicy_MembersInjector(Provider<DialogHelper> dialogHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<RestClientWP> restClientWPProvider, Provider<IErrorHelper> errorHelperProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.restClientWPProvider = restClientWPProvider;
    this.errorHelperProvider = errorHelperProvider;
  }

  public static MembersInjector<FragmentPrivacyPolicy> create(Provider<DialogHelper> dialogHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<RestClientWP> restClientWPProvider, Provider<IErrorHelper> errorHelperProvider) {
    return new FragmentPrivacyPolicy_MembersInjector(dialogHelperProvider, preferencesHelperProvider, restClientWPProvider, errorHelperProvider);
  }

  @Override
  public void injectMembers(FragmentPrivacyPolicy instance) {
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    // Only after these two assignments can the fragment read its lateinit properties without an
    // UninitializedPropertyAccessException.
    injectRestClientWP(instance, restClientWPProvider.get());
    injectErrorHelper(instance, errorHelperProvider.get());
  }

  /**
   * This Java field write does not reject null, even though the Kotlin property type is non-null.
   */
  public static void injectRestClientWP(FragmentPrivacyPolicy instance, RestClientWP restClientWP) {
    instance.restClientWP = restClientWP;
  }

  public static void injectErrorHelper(FragmentPrivacyPolicy instance, IErrorHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }
}
