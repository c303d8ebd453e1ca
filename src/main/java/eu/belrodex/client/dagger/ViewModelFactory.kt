package eu.belrodex.client.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Lazy
import javax.inject.Inject

/**
 * Hands ViewModelProvider the one view model held by the lazy. The lazy builds it on the first
 * create() and returns that same object afterwards, whatever class is asked for.
 */
class ViewModelFactory<T : ViewModel> @Inject constructor(private val viewModel: Lazy<T>) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = viewModel.get() as VM
}
