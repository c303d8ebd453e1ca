/*
 * Tests SearchNodesActivity's scan of the loopback range and its rules for saving. NodeServer
 * instances listen on chosen loopback addresses so the scan can find them, and WpServerRule holds
 * the database and server that a save writes to. A test opens the screen and waits for the loading
 * view to go. It then reads the adapter's data, the errors tab or the dialog that save shows.
 * tearDown stops the activity and every NodeServer started.
 */
package eu.belrodex.client.view.activities.thermostat.search_nodes

import android.os.AsyncTask
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import eu.belrodex.client.R
import eu.belrodex.client.WpServerRule
import eu.belrodex.client.WpServerRule.Companion.EMAIL
import eu.belrodex.client.async_tasks.SearchNodesAsyncTask
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.view.adapters.SearchNodesAdapter
import eu.belrodex.client.io
import eu.belrodex.client.waitUntil
import eu.belrodex.client.texts
import org.junit.After
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArraySet
import stubs.nodes.NodeServer

/** The node search scans the loopback /24 of `thermostat.scan.address` (127.0.0.1, set by Surefire) on port 80. */
@RunWith(RobolectricTestRunner::class)
class SearchNodesActivityTest {
    @get:Rule
    val rule = WpServerRule()
    private val server get() = rule.server
    private val nodes = mutableListOf<NodeServer>()
    /**
     * Nullable because some tests never open the screen; tearDown then skips it.
     */
    private var controller: ActivityController<SearchNodesActivity>? = null
    private lateinit var activity: SearchNodesActivity

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        nodes.forEach { it.stop() }
    }

    private fun open(): SearchNodesActivity {
        controller = Robolectric.buildActivity(SearchNodesActivity::class.java).setup()
        activity = controller!!.get()
        waitForScan()
        return activity
    }

    /**
     * The loading view is gone once a scan has finished.
     */
    private fun waitForScan() = waitUntil { activity.findViewById<View>(R.id.loadingView).visibility == View.GONE }

    private val list get() = activity.findViewById<RecyclerView>(R.id.recycler_view)
    private val adapter get() = list.adapter as SearchNodesAdapter

    private fun save(): String {
        activity.findViewById<View>(R.id.buttonSave).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's texts are joined for a contains check, and the dialog is dismissed before
        // the next save.
        return texts(dialog.window!!.decorView).joinToString("|").also { dialog.dismiss() }
    }

    @Test
    fun scansListsAndSavesTheChosenNodes() {
        // Two temperature nodes and one relay sit on .2, .3 and .4; every other address scanned
        // goes to the errors list.
        nodes += NodeServer.start(NodeServer.TH, "127.0.0.2", 80)
        nodes += NodeServer.start(NodeServer.TH, "127.0.0.3", 80)
        nodes += NodeServer.start(NodeServer.RELAY, "127.0.0.4", 80)
        // Logged in with an FCM token, so the save also uploads to the server.
        rule.logIn()
        rule.prefs.saveFCMToken("fcm-token")
        open()
        // Sorted, since the test does not fix the order of the found nodes.
        assertEquals(listOf("http://127.0.0.2", "http://127.0.0.3", "http://127.0.0.4"), adapter.data.map { it.url }.sorted())
        activity.findViewById<TabLayout>(R.id.tablayout).run { selectTab(getTabAt(1)) }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.scrollViewErrors).visibility)
        val errors = activity.findViewById<TextView>(R.id.tvErrors).text.toString()
        // Addresses without a node, such as .1 and .255, are in the errors; .2, which answered, is
        // not.
        assertTrue(errors, errors.contains("IP 1: ") && errors.contains("IP 255: ") && !errors.contains("IP 2: "))
        // No node is marked master yet, so the first save is refused.
        assertTrue(save().contains(activity.getString(R.string.no_master_temperature_node_selected)))

        activity.findViewById<View>(R.id.buttonRescan).performClick()
        waitForScan()
        // Laying out the list creates the row views, without which
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val second = adapter.data.indexOfFirst { it.url == "http://127.0.0.3" }
        // Marks .3 as master by its row's checkbox; its position is looked up because the list
        // order may differ.
        list.findViewHolderForAdapterPosition(second)!!.itemView.findViewById<View>(R.id.checkBoxSetAsMaster).performClick()
        activity.findViewById<View>(R.id.buttonSave).performClick()
        waitUntil { activity.isFinishing }

        // The save creates the thermostat with programs and numbers the three nodes 1 to 3. It
        // marks .3 as master and sends the nodes and the thermostat to the server.
        assertTrue(io { rule.db.thermostatDao().getThermostat() }!!.programs.isNotEmpty())
        val stored = io { rule.db.nodeDao().loadAll() }
        assertEquals(listOf(1, 2, 3), stored.map { it.localId })
        assertEquals("http://127.0.0.3", io { rule.db.nodeDao().getMasterTHNode() }!!.url)
        assertEquals(3, server.stored(EMAIL, "nodes").size())
        assertTrue(server.stored(EMAIL, "thermostat").isObject)
    }

    @Test
    fun aScanCancelledOnPauseLeavesTheScanStartedOnResumeRunning() {
        controller = Robolectric.buildActivity(SearchNodesActivity::class.java).setup()
        activity = controller!!.get()
        // Pausing cancels the first scan and resuming starts a second one in activity.task.
        val first = activity.task!!
        controller!!.pause().resume()
        val second = activity.task!!
        waitUntil("the first scan's cancellation") { first.status == AsyncTask.Status.FINISHED }
        // Runs the main-thread callbacks left by the cancelled scan. After them the activity must
        // still hold the second task, unless that task has already finished.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.task === second || second.status == AsyncTask.Status.FINISHED)
        waitForScan()
    }

    @Test
    fun scanProgressArrivesOnTheMainThread() {
        // Gathered in a thread-safe set so that the check holds whichever thread reports.
        val threads = CopyOnWriteArraySet<Thread>()
        var finished = false
        SearchNodesAsyncTask("127.0.0.1", object : SearchNodesAsyncTask.SearchNodesCallback {
            override fun onCancelled() {}
            override fun onError(e: Exception) {}
            override fun onFinished(nodes: List<Node>, foundErrors: String) { finished = true }
            override fun onProgress(progress: Int) { threads += Thread.currentThread() }
        }).execute()
        waitUntil("the scan") { finished }
        // Every progress call ran on the main looper's thread.
        assertEquals(setOf(Looper.getMainLooper().thread), threads)
    }

    @Test
    fun saveRefusesIncompleteConfigurations() {
        open()
        // No NodeServer runs, so the scan finds nothing and the cases below fill the adapter
        // directly.
        assertEquals(0, adapter.itemCount)
        fun node(type: String, master: Boolean = false) = Node().apply { this.type = type; this.master = master }
        // Each configuration is refused with its message: no nodes, no master, no relay, and a
        // relay plus a combined temperature-relay node counting as two relays.
        val cases = mapOf(
            listOf<Node>() to R.string.no_temperature_nodes_found,
            listOf(node(Node.TYPE_TH), node(Node.TYPE_TH), node(Node.TYPE_RELAY)) to R.string.no_master_temperature_node_selected,
            listOf(node(Node.TYPE_TH, master = true)) to R.string.no_relay_nodes_found,
            listOf(node(Node.TYPE_TH, master = true), node(Node.TYPE_RELAY), node(Node.TYPE_TH_RELAY)) to R.string.more_than_one_relay_error)
        cases.forEach { (list, message) ->
            adapter.data = list.toMutableList()
            assertTrue(save().contains(activity.getString(message)))
        }
        // None of the refused saves stored a thermostat.
        assertEquals(null, io { rule.db.thermostatDao().getThermostat() })

        // A row that showed a node in error, in red, shows the next node in the usual colour.
        val holder = adapter.onCreateViewHolder(list, 0)
        adapter.data = mutableListOf(node(Node.TYPE_RELAY).apply { error = true; errorMessage = "" }, node(Node.TYPE_RELAY))
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        // After the normal node is bound, the address colour matches the MAC colour again.
        assertEquals(holder.tvAddress.currentTextColor, holder.tvMac.currentTextColor)
    }
}
