/*
 * Scans every host of the /24 subnet of a given address for nodes, on background threads.
 * doInBackground starts one worker thread per pair of addresses. Each worker asks each of its
 * hosts for a node, keeps the ones that report as a th node or relay node, and records a message
 * for every other host. Workers report progress through a synchronized method, which goes to the
 * UI thread through publishProgress. They merge their results under the same lock when they
 * finish. After all workers are joined, the errors become one HTML string, and onPostExecute gives
 * the caller either the nodes and that string or the interruption error.
 */
package eu.belrodex.client.async_tasks

import android.os.AsyncTask
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException
import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.retrofit.RestClientNodes
import eu.belrodex.client.helpers.IErrorHelper
import eu.belrodex.client.helpers.Rlog
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap
import javax.inject.Inject

/**
 * The address must have at least three dot-separated parts, or the constructor throws when it
 * reads parts[2].
 */
class SearchNodesAsyncTask(private var IP_ADDRESS: String, private val callback: SearchNodesCallback) : AsyncTask<Void, Int, Void>() {
    private val TAG = "SearchNodesAsyncTask"

    @Inject
    internal lateinit var restClient: RestClientNodes

    @Inject
    internal lateinit var errorHelper: IErrorHelper

    @Inject
    internal lateinit var app: App

    private val threadsList = mutableListOf<ExploreIntervalThread>()
    private val foundNodes = ArrayList<Node>()
    /**
     * A TreeMap keyed by the last octet, so the error text lists the hosts in ascending order.
     */
    private val foundErrors = TreeMap<Int, String?>()
    private var errorsString = ""

    private var error: Exception? = null
    /**
     * Only changed inside the synchronized propagateProgress, so concurrent workers do not lose
     * increments.
     */
    var explored: Int = 0

    private var IP_PREFIX: String

    interface ExploreCallback {
        fun onExplored()
        fun onFinished(nodes: List<Node>, errors: TreeMap<Int, String?>)
    }

    interface SearchNodesCallback {
        fun onCancelled()
        fun onError(e: Exception)
        fun onFinished(nodes: List<Node>, foundErrors: String)
        fun onProgress(progress: Int)
    }

    init {
        App.instance.appComponent.inject(this)

        // For an address a.b.c.d the parts are [a, b, c, d], and only the first three are used.
        val parts: Array<String> = IP_ADDRESS.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // First three octets of the address, used as the /24 subnet to scan
        IP_PREFIX = parts[0] + "." + parts[1] + "." + parts[2]
    }

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg voids: Void?): Void? {
        launchRemoteNodesExploration()
        return null
    }

    @Suppress("ForceExtensionFunctionCompatibility")
    private inner class ExploreIntervalThread(
            private val start: Int,
            private val end: Int,
            private val prefix: String,
            private val callback: ExploreCallback) : Thread() {
        private val threadFoundNodes = ArrayList<Node>()
        private val threadFoundErrors = TreeMap<Int, String?>()
        private val TAG: String
        private val retriesMap = HashMap<Int, Int>()

        init {
            this.TAG = "Thread $start to $end"

            for (i in start..end) {
                retriesMap[i] = 0
            }
        }

        override fun run() {
            // Cancellation is checked before each address. After a cancel, the remaining hosts are
            // skipped, but onFinished still hands back the partial results.
            for (i in start..end) {
                if (!isCancelled) {
                    exploreIp(i)
                    callback.onExplored()
                }
            }
            callback.onFinished(threadFoundNodes, threadFoundErrors)
        }

        private fun exploreIp(lastOctet: Int) {
            val stringURL = "http://$prefix.$lastOctet"

            Rlog.d(TAG, stringURL)

            // The request runs synchronously on this worker thread, so each worker handles one
            // host at a time.
            val call = restClient.apiService.getNode(stringURL)

            try {
                val response = call.execute()

                if (response.isSuccessful) {
                    val foundNode = response.body()
                    // A parsed body that is neither node type is recorded as an error, and so is a
                    // missing body.
                    if (foundNode != null && (foundNode.isThNode() || foundNode.isRelayNode())) {
                        foundNode.url = stringURL
                        // -10000 marks a missing reading
                        if (foundNode.fahrenheit == -10000f) {
                            foundNode.fahrenheit = 0f
                        }
                        if (foundNode.celsius == -10000f) {
                            foundNode.celsius = 0f
                        }
                        if (foundNode.humidity == -10000f) {
                            foundNode.humidity = 0f
                        }
                        threadFoundNodes.add(foundNode)
                        Rlog.d(TAG, "Hurra, Smart Node found!")
                    } else if (foundNode != null) {
                        threadFoundErrors[lastOctet] = "Found a node, but is not a known node: ${response.body()}"
                    } else {
                        threadFoundErrors[lastOctet] = "Found a node, but is an known node: ${response.body()}"
                    }
                } else {
                    // A non-successful HTTP status is turned into text by the error helper and
                    // stored under this host's octet.
                    threadFoundErrors.put(lastOctet, errorHelper.getErrorFromResponseAsString(response))
                }
            } catch (ex: Exception) {
                if (ex is UnrecognizedPropertyException) {
                    threadFoundErrors.put(lastOctet, ex.message)
                } else if (ex is JsonParseException) {
                    // For JSON syntax failures, Jackson's originalMessage leaves out the parser
                    // location details.
                    threadFoundErrors.put(lastOctet, ex.originalMessage)
                } else {
                    threadFoundErrors.put(lastOctet, ex.message)
                }
            }

            // The 200 ms pause runs after every host, whether it succeeded or failed, so a
            // two-host worker takes at least 400 ms plus its request time.
            doSleep(200)
        }
    }

    private fun launchRemoteNodesExploration() {
        // All workers share this single callback, and both of its targets are synchronized on the
        // task.
        var callback = object : ExploreCallback {
            override fun onExplored() {
                propagateProgress()
            }

            override fun onFinished(nodes: List<Node>, errors: TreeMap<Int, String?>) {
                addExplorationResultsToGlobalResults(nodes, errors)
            }
        }

        // One thread per interval of two addresses across the subnet
        for (i in 1..256 step 2) {
            // i takes the values 1, 3, …, 255. For i = 1 the worker covers 1..2. For i = 255, i+1
            // = 256 is clamped, so the last worker covers only 255. That makes 128 workers
            // covering hosts 1 to 255.
            val end = if (i+1 > 255) 255 else i+1
            threadsList.add(ExploreIntervalThread(i, end, IP_PREFIX, callback))
        }

        threadsList.forEach {
            it.start()
        }

        // An interrupt while waiting is stored as the error, which makes onPostExecute report
        // onError instead of the results. The remaining workers are still joined.
        threadsList.forEach {
            try {
                it.join()
            } catch (e: InterruptedException) {
                Rlog.e(TAG, e)
                error = e
            }
        }

        threadsList.clear()

        // Each error becomes a bold "IP octet:" label followed by its message and an HTML
        // separator line.
        for ((key, value) in foundErrors) {
            errorsString += " <b> IP $key: </b>$value<br>---------------------------------<br>"
        }
    }

    @Synchronized
    private fun propagateProgress() {
        ++explored

        // Called on the worker thread that has just explored an address; publishProgress hands the
        // value to onProgressUpdate on the UI thread.
        publishProgress(explored)
    }

    @Synchronized
    private fun addExplorationResultsToGlobalResults(nodes: List<Node>?, errors: TreeMap<Int, String?>?) {
        // Null lists are ignored, so a worker can report without results.
        if (nodes != null) {
            foundNodes.addAll(nodes)
        }

        if (errors != null) {
            foundErrors.putAll(errors)
        }
    }

    /**
     * An interrupted sleep is only logged, and the worker goes on to its next address.
     */
    private fun doSleep(millis: Int) {
        try {
            Thread.sleep(millis.toLong())
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onProgressUpdate(vararg values: Int?) {
        super.onProgressUpdate(*values)
        // publishProgress always sends exactly one value, the running explored count, from 1 up to
        // 255.
        if (values[0] != null) {
            val progress = values[0]!!
            callback.onProgress(progress)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(aVoid: Void?) {
        super.onPostExecute(aVoid)
        // Copying the field to a local lets Kotlin smart-cast it to non-null for the call.
        val error1 = error
        if (error1 != null)
            callback.onError(error1)
        else
            callback.onFinished(foundNodes, errorsString)
    }

    @Deprecated("Deprecated in Java")
    override fun onCancelled(aVoid: Void?) {
        super.onCancelled(aVoid)
        callback.onCancelled()
    }
}
