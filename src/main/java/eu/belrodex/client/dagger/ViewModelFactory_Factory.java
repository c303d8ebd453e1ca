/*
 * Supplies a ViewModelFactory that wraps a ViewModel provider in a Lazy. The ViewModel is
 * therefore built only when the Lazy is first read, not when the factory itself is created.
 */
package eu.belrodex.client.dagger;

import androidx.lifecycle.ViewModel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelFactory_Factory<T extends ViewModel> implements Factory<ViewModelFactory<T>> {
  private final Provider<T> viewModelProvider;

  public ViewModelFactory_Factory(Provider<T> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelFactory<T> get() {
    // DoubleCheck.lazy memoizes the first value per Lazy. Each get call creates a new Lazy, so
    // each ViewModelFactory holds its own single ViewModel instance.
    return newInstance(DoubleCheck.lazy(viewModelProvider));
  }

  public static <T extends ViewModel> ViewModelFactory_Factory<T> create(
      Provider<T> viewModelProvider) {
    return new ViewModelFactory_Factory<T>(viewModelProvider);
  }

  public static <T extends ViewModel> ViewModelFactory<T> newInstance(Lazy<T> viewModel) {
    return new ViewModelFactory<T>(viewModel);
  }
}
