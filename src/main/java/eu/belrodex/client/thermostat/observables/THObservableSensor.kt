/*
 * Polls one node's REST endpoint on a background coroutine every ten seconds and copies the
 * returned readings into the shared Node object. Each poll ends by notifying java.util.Observable
 * observers, whether it succeeded or failed. Dependencies are injected during construction, then
 * start begins polling, and stop sets a flag that the loop checks after each sleep. Sentinel
 * readings, non-success responses and exceptions all feed one failure counter. The node is flagged
 * as errored only after repeated consecutive failures, and any valid reading clears the counter.
 */
package eu.belrodex.client.thermostat.observables

import com.fasterxml.jackson.databind.exc.InvalidFormatException
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.retrofit.RestClientNodes
import eu.belrodex.client.helpers.IErrorHelper
import eu.belrodex.client.helpers.Rlog
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.Date
import java.util.Observable
import javax.inject.Inject
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class THObservableSensor(val node: Node) : Observable() {
    @Inject lateinit var restClientNodes: RestClientNodes
    @Inject lateinit var errorHelper: IErrorHelper
    private val PULL_INTERVAL: Long = 10000
    /**
     * Set by stop. The loop reads it after each sleep, and the catch block reads it to stay quiet
     * once stopping.
     */
    private var shouldStop = false
    private val TAG = THObservableSensor::class.java.simpleName

    /**
     * Shared by all three failure paths. Only a valid reading resets it to 0.
     */
    private var dhtSensorReadingErrorCounter = 0

    init {
        // Fills the lateinit @Inject fields, so getDataFromNode can use them as soon as
        // construction finishes.
        App.instance.appComponent.inject(this)
    }

    fun start() {
        GlobalScope.launch(Dispatchers.IO) {
            getDataFromNode()
            // Thread.sleep blocks the IO thread it runs on for the whole interval, rather than
            // suspending the coroutine.
            while (true) {
                Thread.sleep(PULL_INTERVAL)
                if (shouldStop)
                    break
                getDataFromNode()
            }
        }
    }

    fun stop() {
        // Does not cancel the coroutine, so the loop exits only when its current sleep ends.
        shouldStop = true
    }

    private suspend fun getDataFromNode() {
        withContext(Dispatchers.IO) {
            try {
                val call = restClientNodes.apiService.getNode(node.url)
                val response = call.execute()
                if (response.isSuccessful) {
                    val apiTHPull = response.body()
                    if (apiTHPull != null) {
                        // All three values at -10000 count as a failed read, not data. The
                        // increment comes before the check, so the fourth consecutive failure
                        // (counter 3 -> 4 > 3) flags the node.
                        if (apiTHPull.humidity == -10000f && apiTHPull.celsius == -10000f && apiTHPull.fahrenheit == -10000f) {
                            dhtSensorReadingErrorCounter++
                            if (dhtSensorReadingErrorCounter > 3) {
                                node.error = true
                                node.errorMessage = App.instance.getString(R.string.failed_to_read_from_dht_sensor)
                            }
                        } else {
                            node.version = apiTHPull.version
                            node.date = Date()
                            // Each value is rounded to one decimal, for example 21.46 -> 214.6 ->
                            // 215 -> 21.5.
                            node.humidity = round(apiTHPull.humidity.toDouble(), 1)
                            node.fahrenheit = round(apiTHPull.fahrenheit.toDouble(), 1)
                            node.celsius = round(apiTHPull.celsius.toDouble(), 1)
                            node.error = false
                            node.errorMessage = ""
                            dhtSensorReadingErrorCounter = 0

                            // Relay state is updated only alongside a valid reading.
                            node.relayError = apiTHPull.relayError
                            node.relayHigh = apiTHPull.relayHigh
                        }
                    }
                } else {
                    // A non-success status uses the same counter and threshold, and errorHelper
                    // builds the message from the response.
                    dhtSensorReadingErrorCounter++
                    if (dhtSensorReadingErrorCounter > 3) {
                        node.error = true
                        node.errorMessage = errorHelper.getErrorFromResponseAsString(response)
                    }
                }
            } catch (e: Exception) {
                // After stop, exceptions are neither logged nor counted.
                if (!shouldStop) {
                    Rlog.e(TAG, e)
                    // In this path the counter stops at 3. The first three consecutive exceptions
                    // are only counted, and every one after that flags the node.
                    if (dhtSensorReadingErrorCounter < 3) {
                        dhtSensorReadingErrorCounter++
                    } else {
                        node.error = true
                        if (e is SocketTimeoutException || e is ConnectException) {
                            node.errorMessage = "Failed to connect to node " + node.name + ". " + e.message
                        } else if (e is InvalidFormatException) {
                            node.errorMessage = "Can not deserialize th sensor data"
                        } else {
                            node.errorMessage = e.message
                        }
                    }
                }
            }
            // Reached after every attempt, including a null body that changes nothing. Observers
            // receive this instance and read node for the current state.
            setChanged()
            notifyObservers(this@THObservableSensor)
        }
    }

    /**
     * Rounds a number to a given number of decimal places
     * @param n number
     * @param pl decimal places
     * @return number with given decimal places
     */
    private fun round(n: Double, pl: Int): Float {
        // p is 10^pl truncated to Int, so pl 1 gives 10. The rounded Long becomes a Float before
        // it is divided by p.
        val p = 10.0.pow(pl.toDouble()).toInt()
        return Math.round(n * p).toFloat() / p
    }
}
