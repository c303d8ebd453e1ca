/*
 * Shows the thermostat linked to the client app and passes user actions on to a ClientViewModel.
 * onCreate inflates the binding, sets up the node list and the listeners, then creates the view
 * model and observes its LiveData. Any change to the thermostat, master node, other nodes or relay
 * causes a full repaint through paint(), which reads the current value of every LiveData. One-off
 * commands from the view model are dispatched to dialogs, screens or the QR prompt, and event bus
 * events toggle the network error icon or ask the view model to reload. Two painting flags keep
 * switch changes made while painting from being reported as user input.
 */
package eu.belrodex.client.view.activities.client.main

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.internal.NavigationMenu

import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.custom_exceptions.CustomException
import eu.belrodex.client.dagger.ViewModelFactory
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.data.pojos.events.EventNetworkOperationSucess
import eu.belrodex.client.data.pojos.events.EventReplaceAllInClientApp
import eu.belrodex.client.data.pojos.programs.HeatPeriod
import eu.belrodex.client.data.pojos.programs.ProgramsUtils
import eu.belrodex.client.databinding.ActivityMainMobileBinding
import eu.belrodex.client.helpers.CustomConfirmDialogInterface
import eu.belrodex.client.view.activities.BaseThermostatActivity
import eu.belrodex.client.view.activities.BaseViews
import eu.belrodex.client.view.activities.client.ReadQrCodeActivity
import eu.belrodex.client.view.activities.thermostat.main.ThermostatCommands
import eu.belrodex.client.view.adapters.THGraphicNodesAdapter
import eu.belrodex.client.viewmodel.ClientViewModel

import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback

class ClientMainActivity : BaseThermostatActivity() {

    private lateinit var binding: ActivityMainMobileBinding

    var numberOfNodesValuesReceivedFromLiveData = 0
    /**
     * Set to true while paintThermostat checks switchBoostMode from code, so the listener call
     * this causes is ignored by onSwitchBoostModePressed and not sent to the view model.
     */
    private var paintingSwitchBoostMode = false
    private var paintingSwitchModeAuto = false

    @Inject
    lateinit var programsUtils: ProgramsUtils


    /**
     * Assigned in setUpViewModel, which runs last in onCreate; paint and adjustUIToLoggedInUser
     * read it, so neither may run before that.
     */
    lateinit var viewModel: ClientViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ClientViewModel>

    /**
     * Created along with the activity, attached in setUpTHRecyclerView and refilled by
     * paintOtherNodes.
     */
    private val thGraphicNodesAdapter: THGraphicNodesAdapter = THGraphicNodesAdapter()

    private val isInLandascapeMode: Boolean
        get() {
            val orientation = resources.configuration.orientation
            return orientation == Configuration.ORIENTATION_LANDSCAPE
        }

    /**
     * The toolbar is unwrapped with !!, so a layout without it throws here; the two master sensor
     * button containers are reached through safe calls and may be null.
     */
    override fun baseViews(): BaseViews {
        return BaseViews(
            binding.toolbar!!.toolbar,
            binding.includeVerticalThermostatContainerForClient?.includeMasterSensor?.masterSensorButtonsContainerInferior?.masterSensorButtonsContainerInferiorIntern,
            binding.includeVerticalThermostatContainerForClient?.includeMasterSensor?.masterSensorButtonsContainerSuperior?.masterSensorButtonsContainerSuperiorIntern
        )
    }

    override fun injectDependencies() {
        App.instance.appComponent.inject(this)
    }

    /**
     * Reads the latest value of each LiveData instead of the value handed to the observer, so
     * whichever observer fires, the whole screen is repainted from the same state. Each part is
     * skipped when its data is missing. For example, with a thermostat but no master node, the
     * master sensor view keeps its old data while the other nodes and the relay are still
     * repainted.
     */
    private fun paint() {
        adjustUIToLoggedInUser()
        val thermostat = viewModel.liveDataThermostat.value
        val masterNode = viewModel.liveDataMasterNode.value
        val noMasterNodes = viewModel.liveDataOtherNodes.value
        val relayNode = viewModel.liveDataRelayNode.value
        var heatPeriod: HeatPeriod? = null
        paintThermostat(thermostat)
        if (thermostat != null) {
            // Looks up the heat period of the active program; this can still be null, and then the
            // master sensor view is not updated.
            heatPeriod = thermostat.findCurrentHeatPeriodForProgram(thermostat.activeProgramId)
        }
        if (thermostat != null && heatPeriod != null && masterNode != null) {
            //without a thermostat there is no heatPeriod
            masterSensorView.setSensorData(masterNode, thermostat, heatPeriod)
        }
        if (noMasterNodes != null && thermostat != null) {
            paintOtherNodes(noMasterNodes, thermostat)
        }
        if (relayNode != null) {
            paintRelay(relayNode)
        }
        // Alarms and errors are checked over the master node and the other nodes; the relay node
        // is not included.
        paintAlarmOrErrors(reuniteAllNodesInAList(), thermostat)
    }

    /**
     * The master node comes first, then the other nodes; a missing value is simply left out, so
     * the list can be empty.
     */
    private fun reuniteAllNodesInAList(): MutableList<Node> {
        val finalList: MutableList<Node> = ArrayList()
        viewModel.liveDataMasterNode.value?.let { finalList.add(it) }
        viewModel.liveDataOtherNodes.value?.let { finalList.addAll(it) }
        return finalList
    }

    /**
     * The binding must be inflated and set before any view is touched. The view model is created
     * last, so the list and the listeners already exist when its observers first deliver values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainMobileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Starts with the QR prompt hidden; paintThermostat shows it again once a null thermostat
        // arrives.
        hidePleaseReadQR()
        setUpTHRecyclerView()
        setUpClickListeners()
        askForNotificationsPermission()
        setUpViewModel()
    }

    override fun adjustUIToLoggedInUser() {
        val user = viewModel.liveDataUser.value
        // The menu item may not exist yet before the options menu is created, hence the safe call;
        // it is shown only while a user is present.
        createQRCodeMenuItem?.isVisible = user != null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val ret = super.onCreateOptionsMenu(menu)
        // Login and delete-account entries from the base menu are hidden on this screen.
        loginMenuItem?.isVisible = false
        deleteAccountMenuItem?.isVisible = false
        return ret
    }

    override fun onFabPowerClicked() {
        super.onFabPowerClicked()
        viewModel.onPowerButtonClicked()
    }


    override fun onDesiredTempSwitchLocked() {
        // The value sent is the one the master sensor view holds when the switch locks.
        viewModel.onDesiredTemperatureChanged(masterSensorView.newDesiredTemp)
    }


    override fun onBoostModeConfigured(aTemp: Float, aMinutes: Int) {
        viewModel.onBoostModeConfigured(aTemp, aMinutes)
    }

    override fun onGenerateQrCodeClicked() {
        viewModel.onGenerateQrCodeClicked()
    }

    private fun setUpViewModel() {
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[ClientViewModel::class.java]
        // All four data observers call paint, so a burst of updates repaints the screen once for
        // each of them.
        viewModel.liveDataThermostat.observe(this) { paint() }
        viewModel.liveDataUser.observe(this) { adjustUIToLoggedInUser() }
        viewModel.inProgress.observe(this) { inProgress ->
            if (inProgress!!) {
                showProgress()
            } else {
                hideProgress()
            }
        }

        viewModel.liveDataOtherNodes.observe(this) { paint() }
        viewModel.liveDataRelayNode.observe(this) { paint() }
        viewModel.liveDataMasterNode.observe(this) { paint() }

        //catch the commands from the view model
        viewModel.commands.observe(this) { command ->
            when (command) {
                is ThermostatCommands.ShowPleaseReadQR -> {
                    showPleaseReadQR()
                }
                is ThermostatCommands.HidePleaseReadQR -> {
                    hidePleaseReadQR()
                }
                is ThermostatCommands.ShowReadQr -> {
                    openReadQRActivity()
                }
                is ThermostatCommands.HandleError -> {
                    handleError(command.e)
                }
                is ThermostatCommands.ShowErrorsOrAlarms -> {
                    // The node list and the thermostat are read at the moment the command arrives,
                    // not when it was issued.
                    showErrorOrAlarms(
                        reuniteAllNodesInAList(),
                        viewModel.liveDataThermostat.value
                    )
                }
                is ThermostatCommands.ShowSettingsThermostat -> {
                    showSettingsActivity()
                }
                is ThermostatCommands.ShowQRThermostat -> {
                    showQrActivity()
                }
                is ThermostatCommands.ShowProgramsActivity -> {
                    showProgramsAcitivty()
                }
                is ThermostatCommands.AskBoostMode -> {
                    showDialogBoostMode(command.maxTemp)
                }
                is ThermostatCommands.ShowDialogPleaseDiscoverYourSensorsFirst -> {
                    dialogHelper.showSimpleDismissDialog(this, R.string.thermostat_is_not_configured_yet, R.string.please)
                }
                is ThermostatCommands.ShowDialogPleaseLogInFirst -> {
                    dialogHelper.showSimpleDismissDialog(this, R.string.please_login_first, R.string.login)
                }
                else -> {
                    // Any command type not matched above ends up here as an error dialog.
                    dialogHelper.showError(this, "Fatal error chosing activity")
                }
            }
        }
    }

    private fun hidePleaseReadQR() {
        binding.pleaseReadQRContainer?.pleaseReadQRContainer?.visibility = GONE
        // The QR prompt and the fab container are shown alternately; one is always hidden when the
        // other is visible.
        fabContainer.visibility = VISIBLE
    }

    private fun showPleaseReadQR() {
        binding.pleaseReadQRContainer?.pleaseReadQRContainer?.visibility = VISIBLE
        fabContainer.visibility = GONE
    }

    override fun onResume() {
        // The alarm button and the overlay are reset before super.onResume and viewModel.onResume
        // run, so any repaint that resuming triggers starts from this state.
        imageButtonAlarmOrError.visibility = INVISIBLE
        dismissBlackOverlay()
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }


    private fun showProgress() {
        // Progress is shown only through the refreshing flag of the master sensor view.
        masterSensorView.refreshing = true
    }

    private fun hideProgress() {
        masterSensorView.refreshing = false
    }

    private fun hideSwitchAuto() {
        binding.switchModeAuto?.visibility = INVISIBLE
    }

    private fun showSwitchAuto() {
        binding.switchModeAuto?.visibility = VISIBLE
    }

    /**
     * paint the visual state of the thermostat
     *
     * @param thermostat the current thermostat, null if none is linked yet
     */
    private fun paintThermostat(thermostat: Thermostat?) {
        if (thermostat == null) {
            showPleaseReadQR()
        } else {
            hidePleaseReadQR()
            showSwitchAuto()
            // The flag wraps only the programmatic isChecked change, so the listener call it
            // causes is ignored by onSwitchAutoModePressed.
            paintingSwitchModeAuto = true
            binding.switchModeAuto?.isChecked = thermostat.autoMode
            paintingSwitchModeAuto = false
            paintingSwitchBoostMode = true
            switchBoostMode.isChecked = thermostat.boostModeEnabled
            paintingSwitchBoostMode = false
            // In auto mode the power button is hidden; in manual mode it is shown and painted from
            // systemOn.
            if (thermostat.autoMode) {
                fabPower.hide()
            } else {
                fabPower.show()
            }
            paintFabPowerState(thermostat.systemOn)
        }
    }

    /**
     * paint the remote nodes
     *
     * @param noMasterNodes remote sensors
     * @param thermostatIno optional info by the thermostat
     */
    private fun paintOtherNodes(
        noMasterNodes: List<Node>,
        thermostatIno: Thermostat?
    ) {
        // On an empty list only the view is hidden; the adapter keeps its previous data.
        if (noMasterNodes.isNotEmpty()) {
            binding.recyclerViewTHNodes?.visibility = VISIBLE
            thGraphicNodesAdapter.setData(noMasterNodes, thermostatIno)
        } else {
            binding.recyclerViewTHNodes?.visibility = GONE
        }
    }

    /**
     * paints the relay state if there is any
     *
     * @param relayNode
     */
    private fun paintRelay(relayNode: Node) {
        // Does nothing when this layout has no relay text view. A working relay shows its state in
        // green, a relay in error shows the error string in red.
        binding.tvRelayState?.let {
            val sText: CharSequence
            if (!relayNode.error) {
                binding.tvRelayState?.setTextColor(resources.getColor(android.R.color.holo_green_dark))
                sText = relayNode.renderStateAsString()
            } else {
                binding.tvRelayState?.setTextColor(resources.getColor(R.color.red))
                sText = getString(R.string.relay_error)
            }
            it.text = sText
        }
    }

    /**
     * Called from the boost switch listener; changes made while painting are dropped.
     */
    fun onSwitchBoostModePressed(isChecked: Boolean) {
        if (!paintingSwitchBoostMode) {
            viewModel.onSwitchBoostModeChanged(isChecked)
        }
    }

    override fun onSwitchAutoModePressed(isChecked: Boolean) {
        // super is always called, even while painting; only the view model call is suppressed.
        super.onSwitchAutoModePressed(isChecked)
        if (!paintingSwitchModeAuto) {
            viewModel.onSwitchAutoChanged(isChecked)
        }
    }

    private fun setUpClickListeners() {
        binding.switchModeAuto?.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchAutoModePressed(
                isChecked
            )
        }
        switchBoostMode.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchBoostModePressed(
                isChecked
            )
        }

        // Speed-dial menu: preparing it shows the dark overlay, and selecting an item or closing
        // the menu removes it again. Each item id is checked on its own and sent to the matching
        // view model action, or to the unlink confirmation.
        binding.fabContainer?.fabDial?.setMenuListener(object : SimpleMenuListenerAdapter() {


            override fun onMenuItemSelected(menuItem: MenuItem?): Boolean {
                menuItem?.let {
                    if (it.itemId == R.id.action_settings) {
                        viewModel.onShowSettingsPressed()
                    }
                    if (it.itemId == R.id.action_generate_qr_code) {
                        viewModel.onGenerateQrCodeClicked()
                    }
                    if (it.itemId == R.id.action_unlink) {
                        askIfReallyUnlink()
                    }
                    if (it.itemId == R.id.action_programs) {
                        viewModel.onShowProgramsClicked()
                    }
                }
                dismissBlackOverlay()
                return false
            }

            override fun onPrepareMenu(navigationMenu: NavigationMenu): Boolean {
                showBlackOverlay()
                return super.onPrepareMenu(navigationMenu)
            }

            override fun onMenuClosed() {
                dismissBlackOverlay()
                super.onMenuClosed()
            }
        })

        fabPower.setOnClickListener { onFabPowerClicked() }


        imageButtonAlarmOrError.setOnClickListener { viewModel.onSensorErrorButtonClicked() }


        binding.pleaseReadQRContainer?.btReadQrCode?.setOnClickListener {
            // Without camera permission the permission is requested first; the QR action runs only
            // once it is granted, and a refusal shows an explanation dialog.
            if (hasCameraPermission()) {
                viewModel.onReadQRButtonClicked()
            } else {
                Nammu.askForPermission(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    object : PermissionCallback {
                        override fun permissionGranted() {
                            viewModel.onReadQRButtonClicked()
                        }

                        override fun permissionRefused() {
                            dialogHelper.showSimpleDismissDialog(
                                activity,
                                R.string.explanation_external_storage_and_camera_permission
                            )
                        }
                    })
            }
        }


    }

    private fun askIfReallyUnlink() {
        // Both outcomes remove the overlay; only confirming calls onLogOutConfirmed on the view
        // model.
        dialogHelper.showConfirmDialog(
            this,
            R.string.logout_confirmation,
            R.string.logout,
            callback = object : CustomConfirmDialogInterface {
                override fun onDismissedPositive() {
                    dismissBlackOverlay()
                    viewModel.onLogOutConfirmed()
                }

                override fun onDismissedNegative() {
                    dismissBlackOverlay()
                }
            })
    }


    private fun setUpTHRecyclerView() {
        binding.recyclerViewTHNodes?.visibility = GONE
        // Landscape lists the nodes vertically, portrait horizontally, and items are laid out in
        // order, never reversed.
        val layoutManager =
            LinearLayoutManager(this, if (isInLandascapeMode) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
        binding.recyclerViewTHNodes?.layoutManager = layoutManager
        binding.recyclerViewTHNodes?.setItemAnimator(DefaultItemAnimator())
        binding.recyclerViewTHNodes?.setAdapter(thGraphicNodesAdapter)
    }


    private fun openReadQRActivity() {
        val intent = Intent(
            this@ClientMainActivity,
            ReadQrCodeActivity::class.java
        )
        // Started for a result with request code 1.
        startActivityForResult(intent, 1)
    }

    /**
     * Runs on the main thread; a replace-all event only asks the view model to reload, and the
     * repaint follows through the LiveData observers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventInClientApp: EventReplaceAllInClientApp) {
        viewModel.onEventReplaceAllReceived()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventException) {
        // The raw exception is wrapped so it can be classified. Network failures only show the
        // network error icon, and any other error goes to handleError.
        val e = CustomException(event.exception)
        if (e.isNetworkException()) {
            showNetworkErrorIcon()
        } else {
            handleError(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventNetworkOperationSucess) {
        // Any successful network operation clears the network error icon that a network exception
        // had shown.
        hideNetworErrorIcon()
    }

    private fun showBlackOverlay() {
        blackOverlay.visibility = VISIBLE
    }

    private fun dismissBlackOverlay() {
        blackOverlay.visibility = GONE
    }

}
