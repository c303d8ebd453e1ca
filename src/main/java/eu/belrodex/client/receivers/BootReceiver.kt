/*
 * Broadcast receiver that, once the device finishes booting, restarts the thermostat service and
 * repaints the alarm notifications, but only when preferences mark this install as a thermostat.
 */
package eu.belrodex.client.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import eu.belrodex.client.App
import eu.belrodex.client.helpers.IDatabaseHelper
import eu.belrodex.client.helpers.INotificationHelper
import eu.belrodex.client.helpers.IPreferencesHelper
import eu.belrodex.client.helpers.Tools

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BootReceiver : BroadcastReceiver() {

    @Inject
    lateinit var notificationHelper: INotificationHelper
    @Inject
    lateinit var databaseHelper: IDatabaseHelper
    @Inject
    lateinit var preferencesHelper: IPreferencesHelper
    protected val TAG = javaClass.simpleName
    override fun onReceive(context: Context, intent: Intent) {
    // on boot up paint the alarm status and start the service
        App.instance.appComponent.inject(this)
        if(preferencesHelper.isRoleThermostat() && intent.action == Intent.ACTION_BOOT_COMPLETED) {
            Tools.startThermostatService(context)
            // The database read runs on an IO coroutine, off the main thread; if no thermostat is
            // stored, nothing is painted.
            GlobalScope.launch(Dispatchers.IO) {
                val thermostat = databaseHelper.getThermostat()
                if (thermostat != null)
                    notificationHelper.paintAlarms(thermostat)
            }
        }
    }
}
