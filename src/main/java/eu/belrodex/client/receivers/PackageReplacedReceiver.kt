/*
 * Broadcast receiver that, after this app is updated and only for the thermostat role, posts a
 * stop event on the default EventBus and then starts the service again after a pause.
 */
package eu.belrodex.client.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.events.EventStopService
import eu.belrodex.client.helpers.IPreferencesHelper
import eu.belrodex.client.helpers.Tools

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class PackageReplacedReceiver : BroadcastReceiver() {
    @Inject
    lateinit var preferencesHelper: IPreferencesHelper

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            // Injection happens only once the action matches, and before preferencesHelper is
            // read.
            App.instance.appComponent.inject(this)
            if (preferencesHelper.isRoleThermostat()) {
                EventBus.getDefault().post(EventStopService())

                GlobalScope.launch(Dispatchers.IO) {
                    // The 5000 ms delay separates stop from restart; running it on IO lets
                    // onReceive return at once.
                    delay(5 * 1000)  // wait 5 sec
                    Tools.startThermostatService(context)
                }
            }
        }
    }
}
