/*
 * Scans a subnet for nodes with SearchNodesAsyncTask, lists the results in one tab and the scan's
 * error text in a second tab, and on save checks the selection and writes the nodes to the local
 * database. On every resume, searchNodes either reuses the stored address or asks findWichAddress
 * to choose one, and launchSearchNodesTask then starts the task. The task reports back through
 * callbacks that post their UI work to the main dispatcher. The shared task field is non-null
 * while a scan runs; the rescan button, onPause and exit all read it. The address field is stored
 * on each launch and persisted by the state saver, so a recreated screen rescans without asking
 * again.
 */
package eu.belrodex.client.view.activities.thermostat.search_nodes

import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItems
import com.google.android.material.tabs.TabLayout

import eu.belrodex.client.App
import eu.belrodex.client.GlobalVariables
import eu.belrodex.client.R
import eu.belrodex.client.async_tasks.SearchNodesAsyncTask
import eu.belrodex.client.base.BaseKotlinActivity
import eu.belrodex.client.custom_exceptions.CustomException
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.programs.ProgramsUtils
import eu.belrodex.client.databinding.SearchNodesActivityBinding
import eu.belrodex.client.helpers.CustomSimpleDialogInterface
import eu.belrodex.client.helpers.IErrorHelper
import eu.belrodex.client.helpers.Tools
import eu.belrodex.client.view.adapters.SearchNodesAdapter

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SearchNodesActivity : BaseKotlinActivity() {

    @Inject
    internal lateinit var errorHelper: IErrorHelper

    @Inject
    lateinit var programsUtils: ProgramsUtils

    private lateinit var layoutManager: GridLayoutManager

    /**
     * Subnet of the last launched scan; when set, onResume scans it again instead of offering a
     * choice.
     */
    var address: String? = null

    private lateinit var adapterNodes: SearchNodesAdapter

    internal lateinit var binding: SearchNodesActivityBinding

    /**
     * Set on launch and cleared on the main thread by the finished, error or matching cancel
     * callback; while it is non-null a rescan is refused.
     */
    internal var task: SearchNodesAsyncTask? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate binding
        binding = SearchNodesActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpTabListeners()

        prepareRecyclerView()
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        setTitle(R.string.title_node_search_activity)
        binding.recyclerViewContainer.loadingView.isEnabled = false
        binding.scrollViewErrors.visibility = View.GONE
        // Progress callbacks are drawn as a determinate bar on a scale of 0 to 256.
        binding.recyclerViewContainer.progressBar.max = 256
        binding.recyclerViewContainer.progressBar.isIndeterminate = false
        binding.recyclerViewContainer.containerEmptyFolder.textView2.text = getText(R.string.no_sensors_relays_where_found)
    }

    private fun setUpTabListeners() {
        binding.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                when(tab?.position) {
                    0 -> {
                        binding.nodeList.visibility = View.VISIBLE
                        binding.scrollViewErrors.visibility = View.GONE
                    }
                    1 -> {
                        binding.nodeList.visibility = View.GONE
                        binding.scrollViewErrors.visibility = View.VISIBLE
                    }
                }
            }

        })
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            sendCustomEvent("nodes_scan_cancelled")
            exit()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Listeners are attached after the base call, which works only because onCreate assigns
     * binding before it calls setContentView; adapterNodes is read only at click time, after
     * prepareRecyclerView has created it.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)

        binding.buttonSave.setOnClickListener {
            onSaveNodesClicked(adapterNodes.data)
        }

        binding.buttonRescan.setOnClickListener {
            // task stays non-null while a scan runs, so a second scan is refused until onFinished,
            // onError or onCancelled clears it.
            if (task == null)
                findWichAddress()
            else
                dialogHelper.showSnackBar(mainContainer, R.string.please_wait)
        }
    }

    private fun findWichAddress() {
        // With no addresses an error dialog closes the screen, with one the scan starts directly,
        // and with several the user picks one.
        val ipAddress = Tools.getIPAddress().toMutableList()
        if (GlobalVariables.DEBUG)
            // Debug builds add one fixed entry: a device with one address then gets a two-item
            // picker, and a device with none scans that entry directly.
            ipAddress.add("192.168.2.0")
        if (ipAddress.isEmpty()) {
            dialogHelper.showError(this, R.string.network_error, object : CustomSimpleDialogInterface {
                override fun onDismissed() {
                    customFinishTransition()
                }
            })
        } else if (ipAddress.size == 1) {
            launchSearchNodesTask(ipAddress.first())
        } else {
            MaterialDialog(this)
                    .lifecycleOwner(this)
                    .title(R.string.select_subnet_title)
                    .cancelOnTouchOutside(false)
                    .listItems(items = ipAddress,
                            selection = { dialog, index, text ->
                                dialog.dismiss()
                                launchSearchNodesTask(ipAddress[index])
                            })
                    .negativeButton(R.string.cancel, click = { dialog ->
                        dialog.dismiss()
                        customFinishTransition()
                    }).cancelOnTouchOutside(false)
                    .show()
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty list, no master, no relay, more
     * than one relay. For example, a list with a master and two relays passes the first three
     * checks and shows the relay-count error.
     */
    private fun onSaveNodesClicked(thNodes: MutableList<Node>) {
        if (thNodes.isEmpty()) {
            showErrorMessageNoThNodesFound()
        } else if (!masterIsSelected(thNodes)) {
            showErrorMessageNoMasterSelected()
        } else if (!relayFound(thNodes)) {
            showErrorRelayNotFound()
        } else if (moreThanOneRelayFound(thNodes)) {
            showErrorMoreThanOneRelay()
        } else {
            // Buttons are disabled before the background write so a second save cannot start; they
            // are not re-enabled because exit closes the screen.
            disableButtons()
            GlobalScope.launch(Dispatchers.IO) {
                // A thermostat with the default programs is created only when none exists.
                // Existing nodes are then deleted and replaced by this list before
                // persistenceService.replaceAllDataInWp runs.
                if (databaseHelper.getThermostat() == null)
                    databaseHelper.createLocalThermostat(programsUtils.loadDefaultProgramsList())
                databaseHelper.deleteAllNodes()
                databaseHelper.replaceInLocalDatabase(thNodes)
                persistenceService.replaceAllDataInWp()
                sendCustomEvent("nodes_scan_success")
                exit()
            }
        }
    }

    /**
     * Counts every relay node rather than stopping at the first, so two or more give true.
     */
    private fun moreThanOneRelayFound(nodes: MutableList<Node>): Boolean {
        var counter = 0
        for (node: Node in nodes)
            if (node.isRelayNode())
                counter++
        return counter > 1
    }

    /**
     * Stops at the first relay node; an empty list gives false.
     */
    private fun relayFound(thNodes: MutableList<Node>): Boolean {
        for (node: Node in thNodes)
            if (node.isRelayNode())
                return true
        return false
    }

    /**
     * True as soon as any node has its master flag set.
     */
    private fun masterIsSelected(thNodes: MutableList<Node>): Boolean {
        for (node: Node in thNodes)
            if (node.master)
                return true
        return false
    }

    private fun prepareRecyclerView() {
        // A span count of 1 lays the nodes out as a single-column list.
        layoutManager = GridLayoutManager(this, 1)
        binding.recyclerViewContainer.recyclerView.visibility = View.VISIBLE
        binding.recyclerViewContainer.recyclerView.layoutManager = layoutManager
        binding.recyclerViewContainer.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerViewContainer.containerEmptyFolder.containerEmptyFolderIntern.visibility = View.GONE
        adapterNodes = SearchNodesAdapter(this)
        binding.recyclerViewContainer.recyclerView.adapter = adapterNodes
    }

    override fun injectDependencies() {
        App.instance.appComponent.inject(this)
    }


    override fun onResume() {
        super.onResume()
        // Every resume starts a scan, so coming back from the background rescans after onPause has
        // cancelled the previous task.
        searchNodes()
    }

    private fun searchNodes() {
        if (address != null) {
            launchSearchNodesTask(address!!)
        } else
            findWichAddress()
    }

    override fun onPause() {
        super.onPause()
        if (task != null) {
            // cancel(true) also lets the task's running thread be interrupted.
            task?.cancel(true)
        }
    }

    /**
     * Cancels any running scan and loops until the task reports itself cancelled before finishing
     * with the custom transition.
     */
    fun exit() {
        // The local copy gives the loop a fixed non-null reference even if a callback clears the
        // field.
        val task = this.task
        if (task != null) {
            task.cancel(true)
            while (!task.isCancelled) {

            }
        }
        customFinishTransition()
    }

    private fun setData(data: MutableList<Node>) {
        hideProgress()
        adapterNodes.data = data
    }

    private fun launchSearchNodesTask(address: String) {
        // The address is stored before the task is built, so saved state holds it even if the
        // launch throws.
        this.address = address
        showLoadingWithPleaseWaitText()
        // Old results are cleared and the empty placeholder hidden until this scan reports.
        adapterNodes.clear()
        binding.recyclerViewContainer.containerEmptyFolder.containerEmptyFolderIntern.visibility = View.INVISIBLE
        try {
            sendCustomEvent("start")
            sendCustomEvent("_search_started")
            task = SearchNodesAsyncTask(address, object : SearchNodesAsyncTask.SearchNodesCallback {

                override fun onProgress(progress: Int) {
                    // Callbacks may arrive off the main thread, so each one posts its view changes
                    // to Dispatchers.Main.
                    GlobalScope.launch(Dispatchers.Main) {
                        binding.recyclerViewContainer.progressBar.progress = progress
                    }
                }

                override fun onFinished(nodes: List<Node>, foundErrors: String) {
                    GlobalScope.launch(Dispatchers.Main) {
                        sendCustomEvent("_search_finished")
                        hideProgress()
                        onNodeExplorationFinished(nodes.toMutableList(), foundErrors)
                        // Clearing task only after the results are shown is what lets the rescan
                        // button start another scan.
                        task = null
                    }
                }

                override fun onError(e: Exception) {
                    GlobalScope.launch(Dispatchers.Main) {
                        hideProgress()
                        task = null
                        // hideProgress runs before the error is handled, so the buttons are usable
                        // again once the error is shown.
                        handleError(CustomException(e))
                        sendCustomEvent("error")
                    }
                }

                override fun onCancelled() {
                    GlobalScope.launch(Dispatchers.Main) {
                        // A scan cancelled on pause may report after the resume started a new one,
                        // which keeps its progress and reference.
                        if (task?.isCancelled != false) {
                            hideProgress()
                            task = null
                        }
                        sendCustomEvent("cancelled")
                    }
                }
            })
            // An exception while building or starting the task is passed to handleError, and task
            // may then keep the constructed instance.
            task!!.execute()
        } catch (e: Exception) {
            handleError(CustomException(e))
        }

    }

    /**
     * Shows the nodes and error text, and shows the empty placeholder only when the list is empty.
     */
    internal fun onNodeExplorationFinished(nodes: MutableList<Node>, foundErrors: String) {
        this.setData(nodes)
        this.showErrors(foundErrors)
        this.binding.recyclerViewContainer.containerEmptyFolder.containerEmptyFolderIntern
                .visibility = if (nodes.isEmpty()) View.VISIBLE else View.INVISIBLE
    }

    fun showErrorMessageNoMasterSelected() {
        dialogHelper.showSimpleDismissDialog(this, R.string.no_master_temperature_node_selected)
    }

    private fun showErrorMessageNoThNodesFound() {
        dialogHelper.showSimpleDismissDialog(this, R.string.no_temperature_nodes_found)
    }

    private fun showErrorRelayNotFound() {
        dialogHelper.showSimpleDismissDialog(this, R.string.no_relay_nodes_found)
    }

    private fun showErrorMoreThanOneRelay() {
        dialogHelper.showSimpleDismissDialog(this, R.string.more_than_one_relay_error)
    }

    private fun showErrors(foundErrors: String) {
        // foundErrors is parsed as HTML for the errors tab.
        binding.tvErrors.text = Html.fromHtml(foundErrors)
    }

    private fun showProgress() {
        binding.recyclerViewContainer.recyclerView.visibility = View.GONE
        disableButtons()
        binding.recyclerViewContainer.loadingView.visibility = View.VISIBLE
    }

    /**
     * Re-enabling both buttons here is what makes save available once a scan ends.
     */
    internal fun hideProgress() {
        binding.recyclerViewContainer.recyclerView.visibility = View.VISIBLE
        binding.recyclerViewContainer.loadingView.visibility = View.GONE
        enableButtons()
    }

    private fun showLoadingWithPleaseWaitText() {
        // The text is set after the loading view is shown, replacing any earlier progress label.
        showProgress()
        binding.recyclerViewContainer.progressText.text = getString(R.string.please_wait)
    }

    private fun disableButtons() {
        binding.buttonRescan.isEnabled = false
        binding.buttonSave.isEnabled = false
    }

    private fun enableButtons() {
        binding.buttonRescan.isEnabled = true
        binding.buttonSave.isEnabled = true
    }

    companion object {
        private val TAG = SearchNodesActivity::class.java.simpleName
    }
}
