/*
 * Serves as a base fragment that lets each subclass inject its own dependencies in onCreate and
 * caches the view with id mainContainer once the view exists. It keeps the fragment registered on
 * the default EventBus between onStart and onStop. Dismiss-dialog requests go to the injected
 * DialogHelper.
 */
package eu.belrodex.client.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import eu.belrodex.client.R
import eu.belrodex.client.data.pojos.events.EventFake
import eu.belrodex.client.helpers.DialogHelper
import eu.belrodex.client.helpers.IPreferencesHelper

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : Fragment() {

    protected val TAG = javaClass.name
    @Inject
    lateinit var preferencesHelper: IPreferencesHelper
    @Inject
    lateinit var dialogHelper: DialogHelper
    private var mainContainer: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, so preferencesHelper and dialogHelper are set from here on;
        // touching them earlier throws UninitializedPropertyAccessException.
        injectDependencies()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays null when the inflated layout has no view with this id.
        mainContainer = view.findViewById(R.id.mainContainer)
    }

    protected abstract fun injectDependencies()

    override fun onStart() {
        super.onStart()
        //Note: using ONLY GreenRobot EventBus.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        //Note: using ONLY GreenRobot EventBus.
        EventBus.getDefault().unregister(this)
    }

    fun showSimpleDismissDialog(message: String) {
        // activity is null while the fragment is detached and is passed on unchanged.
        dialogHelper.showSimpleDismissDialog(activity, message)
    }

    fun showSimpleDismissDialog(message: Int) {
        dialogHelper.showSimpleDismissDialog(activity, message)
    }

    // Placeholder subscriber so EventBus accepts the registration
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: EventFake) {
    }
}
