/*
 * Runs the thermostat's main screen. It shows data from ThermostatViewModel and sends user input
 * back to it. Every data LiveData triggers paint(), which re-reads all current values and redraws
 * the thermostat switches, master sensor, node list, relay state and alarms. A separate commands
 * LiveData carries one-shot actions such as navigation, dialogs and starting or stopping the
 * service, and each one maps to a private method here. Two painting flags stop switch listeners
 * from sending programmatic repaints back to the view model. EventBus handlers run on the main
 * thread and react to exceptions, forced logout and network success.
 */
package eu.belrodex.client.view.activities.thermostat.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.android.material.internal.NavigationMenu
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.custom_exceptions.CustomException
import eu.belrodex.client.dagger.ViewModelFactory
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.data.pojos.events.EventNetworkOperationSucess
import eu.belrodex.client.data.pojos.events.EventStopService
import eu.belrodex.client.data.pojos.events.EventUserLoggedOutPerForce
import eu.belrodex.client.data.pojos.programs.HeatPeriod
import eu.belrodex.client.data.pojos.programs.ProgramsUtils
import eu.belrodex.client.databinding.ActivityMainThermostatBinding
import eu.belrodex.client.helpers.CustomConfirmDialogInterface
import eu.belrodex.client.helpers.CustomSimpleDialogInterface
import eu.belrodex.client.helpers.Rlog
import eu.belrodex.client.helpers.Tools
import eu.belrodex.client.view.activities.BaseThermostatActivity
import eu.belrodex.client.view.activities.BaseViews
import eu.belrodex.client.view.activities.thermostat.search_nodes.SearchNodesActivity
import eu.belrodex.client.view.adapters.THGraphicNodesAdapter
import eu.belrodex.client.viewmodel.ThermostatViewModel
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ThermostatMainActivity : BaseThermostatActivity() {

    companion object {
        private val TAG = ThermostatMainActivity::class.java.simpleName
    }

    private lateinit var binding: ActivityMainThermostatBinding


    /**
     * Set to true only while paintThermostat sets switchModeAuto.isChecked. Android fires the
     * checked-change listener for programmatic state changes too, so onSwitchAutoModePressed
     * checks this flag and skips the view-model call instead of echoing the repainted value back.
     */
    private var paintingSwitchAutoMode = false
    /**
     * Same guard as paintingSwitchAutoMode, here for switchBoostMode and onSwitchBoostModePressed.
     */
    private var paintingSwitchBoostMode = false

    @Inject
    internal lateinit var programsUtils: ProgramsUtils
    private lateinit var thGraphicNodesAdapter: THGraphicNodesAdapter
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ThermostatViewModel>
    /**
     * Assigned in setUpViewModel during onCreate. Because it is lateinit, any access before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel : ThermostatViewModel


    /**
     * Passes the chosen boost temperature and duration in minutes straight to the view model, with
     * no checking here.
     */
    override fun onBoostModeConfigured(temp: Float, minutes: Int) {
        viewModel.onBoostModeConfigured(temp, minutes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The binding must be inflated and set as content first, because the listener, fab dial
        // and recycler setup below all reach their views through it.
        binding = ActivityMainThermostatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Every data-dependent view starts hidden. paint() later shows either the thermostat
        // container or the no-nodes text once the LiveData values arrive.
        blackOverlay.visibility = View.GONE
        binding.tvNotLoggedInWarning.visibility = View.GONE
        binding.thermostatContainer.visibility = View.GONE
        binding.tvNoNodesFound.visibility = View.GONE
        imageButtonAlarmOrError.visibility = View.INVISIBLE

        setUpClickListeners()
        setUpFabDial()
        setUpTHRecyclerView()
        // The listener lambdas above only touch viewModel when they fire, so registering them
        // before it is assigned works as long as none fires during onCreate.
        setUpViewModel()

        askForNotificationsPermission()

    }

    /**
     * Hands this layout's toolbar and the two master sensor button containers to the base activity
     * as BaseViews. It reads binding, so it only works after onCreate has inflated it.
     */
    override fun baseViews(): BaseViews {

        val toolbar = binding.toolbar.toolbar
        val masterSensorButtonsContainerInferiorIntern =
            binding.masterSensorContainer.masterSensorButtonsContainerInferior.masterSensorButtonsContainerInferiorIntern
        val masterSensorButtonsContainerSuperiorIntern =
            binding.masterSensorContainer.masterSensorButtonsContainerSuperior.masterSensorButtonsContainerSuperiorIntern

        return BaseViews(
            toolbar,
            masterSensorButtonsContainerInferiorIntern,
            masterSensorButtonsContainerSuperiorIntern
        )
    }

    /**
     * Acts only for the thermostat role, where FLAG_KEEP_SCREEN_ON follows the screen-always-on
     * preference. For other roles the window flag is left untouched. It is called from onResume,
     * so a changed preference applies when the user returns to this screen.
     */
    private fun applyPowerLock() {
        if (preferencesHelper.isRoleThermostat()) {
            if (preferencesHelper.isScreenAlwaysOn()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

    }

    override fun adjustUIToLoggedInUser() {
        // Logged-in state depends only on whether liveDataUser currently holds a value. The menu
        // items use safe calls, so they are skipped if the options menu has not been created yet.
        val userNotNull = viewModel.liveDataUser.value != null
        if (!userNotNull) hideNetworErrorIcon()
        createQRCodeMenuItem?.isVisible = userNotNull
        loginMenuItem?.isVisible = !userNotNull
        binding.tvNotLoggedInWarning.visibility =
            if (userNotNull) View.GONE else View.VISIBLE
    }

    private fun setUpViewModel() {
       // Scoped to this activity, so the same view model instance survives configuration changes.
       viewModel = ViewModelProvider(this, viewModelFactory).get(ThermostatViewModel::class.java)

        // Each data observer ignores its emitted value and calls paint(), which reads all sources
        // again. The screen therefore always shows the latest value from every source together.
        viewModel.liveDataThermostat.observe(this) {
            paint()
        }
       viewModel.liveDataUser.observe(this) {
            paint()
        }
        viewModel.inProgress.observe(this) { progress ->
            if (progress)
                showProgress() else hideProgress()
        }
        viewModel.liveDataOtherNodes.observe(this) {
            paint()
        }
        viewModel.liveDataRelayNode.observe(this) {
            paint()
        }
        viewModel.liveDataMasterNode.observe(this) {
            paint()
        }

        // Each one-shot command maps to one action. ShowErrorsOrAlarms passes the combined node
        // list, master first, plus the current thermostat. Any subtype not listed falls through to
        // an error dialog.
        viewModel.commands.observe(this) {
            when(it) {
                is ThermostatCommands.ShowQRThermostat -> showQrActivity()
                is ThermostatCommands.ShowSettingsThermostat -> showSettingsActivity()
                is ThermostatCommands.SearchNodesActovity -> showSearchNodeActivity()
                is ThermostatCommands.ShowSignInThermostat -> launchLoginActivity()
                is ThermostatCommands.StopHeatingService -> stopHeatingService()
                is ThermostatCommands.StartHeatingService -> startHeatingService()
                is ThermostatCommands.HideNoNodesPresentMessage -> hideNoNodesPresentMessage()
                is ThermostatCommands.ShowButtons -> showButtons()
                is ThermostatCommands.HideButtons -> hideButtons()
                is ThermostatCommands.AskForSignOutConfirmation -> askForLogOutConfirmation()
                is ThermostatCommands.ShowErrorsOrAlarms -> showErrorOrAlarms(reuniteAllNodesInAList(), viewModel.liveDataThermostat.value)
                is ThermostatCommands.HandleError -> handleError(it.e)
                is ThermostatCommands.ShowDialogPleaseDiscoverYourSensorsFirst -> showDialogPleaseDiscoverYourSensorsFirst()
                is ThermostatCommands.ShowDialogPleaseLogInFirst -> showDialogPleaseLogInFirst()
                is ThermostatCommands.ShowProgramsActivity -> showProgramsAcitivty()
                is ThermostatCommands.AskIfSubscribeToNewsletter -> showDialogSubscribeToNewsletter()
                is ThermostatCommands.AskBoostMode -> showDialogBoostMode(it.maxTemp)
                else -> dialogHelper.showError(this, "Fatal error chosing activity")
            }
        }

    }

    /**
     * paintThermostat runs first and decides between the thermostat container and the no-nodes
     * message. Later parts are painted only when their data exists. Otherwise the master sensor
     * view, node list and relay text keep what they last showed. Alarms are always repainted, with
     * an empty list if no nodes are loaded.
     */
    private fun paint() {
        adjustUIToLoggedInUser()
        val th = viewModel.liveDataThermostat.value
        val masterNode = viewModel.liveDataMasterNode.value
        val nodes = viewModel.liveDataOtherNodes.value
        val relayNode = viewModel.liveDataRelayNode.value

        paintThermostat(th)

        // Looks up the heat period for the thermostat's active program. A null thermostat
        // short-circuits to null.
        val period: HeatPeriod? = th?.findCurrentHeatPeriodForProgram(th.activeProgramId)

        if (th != null && period != null && masterNode != null) {
            masterSensorView.setSensorData(
                masterNode,
                th,
                period
            )
        }

        if (nodes != null && th != null) paintNodesList(nodes, th)

        if (relayNode != null) paintRelayState(relayNode)

        paintAlarmOrErrors(reuniteAllNodesInAList(), th)
    }

    private fun showDialogSubscribeToNewsletter() {

        // Captured by the checkbox callback below and read when the positive button is pressed.
        var checked = false
        // noAutoDismiss keeps the dialog open after any button press. That is why the negative
        // button dismisses it explicitly, and why pressing subscribe with the box unchecked leaves
        // it open and shows an error snackbar. Only a checked box dismisses the dialog and
        // notifies the view model.
        val dialogSusbcribe = MaterialDialog(this)
            .title(R.string.stay_tuned)
            .lifecycleOwner(this)
            .message(R.string.newsletter_explanation)
            .positiveButton(R.string.subscribe) { dialog ->
                if (checked) {
                    dialog.dismiss()
                    viewModel.onConfirmedSubscriptionNewsletter()
                    dialogHelper.showSnackBar(fabContainer, R.string.please_check_your_inbox)
                } else {
                    dialogHelper.showErrorSnackBar(
                        fabContainer,
                        R.string.you_have_to_acept_the_privacy_policy
                    )
                }
            }
            .negativeButton(R.string.not_yet) {
                it.dismiss()
            }
            .icon(R.drawable.ic_mail_white_24dp)
            .cancelOnTouchOutside(false)
            .noAutoDismiss()
            .checkBoxPrompt(
                res = R.string.accept_privacy_policy
            ) { isChecked ->
                checked = isChecked
            }
        // If showing the dialog throws, the exception is only logged and no dialog appears.
        try {
            dialogSusbcribe.show()
        } catch (e: Exception) {
            Rlog.e(TAG, e)
        }

    }

    override fun onGenerateQrCodeClicked() {
        viewModel.onGenerateQrCodeClicked()
    }

    /**
     * When the desired-temperature switch locks, sends the view model the value currently held in
     * masterSensorView.newDesiredTemp.
     */
    public override fun onDesiredTempSwitchLocked() {
        viewModel.onDesiredTemperatureChanged(masterSensorView.newDesiredTemp)
    }

    /**
     * Wraps the posted exception in CustomException. Network failures only show the error icon,
     * which the EventNetworkOperationSucess handler or a missing user later clears. Any other
     * exception goes to handleError.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventException) {
        val e = CustomException(event.exception)
        if (e.isNetworkException()) showNetworkErrorIcon()
        else handleError(e)
    }

    private fun showDialogPleaseLogInFirst() {
        dialogHelper.showSimpleDismissDialog(
            this,
            R.string.please_login_first,
            R.string.login,
            object : CustomSimpleDialogInterface {
                override fun onDismissed() {
                    // Dismissing removes the dark overlay behind the dialog.
                    blackOverlay.visibility = View.GONE
                }
            }
        )
    }


    /**
     * The master node, if loaded, goes first, then all other nodes. For example, a master plus two
     * others gives three entries with the master at index 0. If nothing is loaded, the list is
     * empty.
     */
    private fun reuniteAllNodesInAList(): List<Node> {
        val allNodes: MutableList<Node> = ArrayList()
        val masterNode = viewModel.liveDataMasterNode.value
        val otherNodes = viewModel.liveDataOtherNodes.value
        if (masterNode != null) {
            allNodes.add(masterNode)
        }
        if (otherNodes != null) {
            allNodes.addAll(otherNodes)
        }
        return allNodes
    }

    /**
     * Starts the thermostat service directly and also schedules a worker to start it through
     * persistenceService.
     */
    private fun startHeatingService() {
        Tools.startThermostatService(this)
        persistenceService.deployWorkerStartThermostatService()
    }

    private fun showSearchNodeActivity() {
        startActivityForResult(
            Intent(this, SearchNodesActivity::class.java),
            0
        )
    }

    /**
     * Only wires input to handlers. The switch handlers check the painting flags before reaching
     * the view model.
     */
    private fun setUpClickListeners() {
        imageButtonAlarmOrError.setOnClickListener {
            viewModel.onSensorErrorButtonClicked()
        }

        fabPower.setOnClickListener {
            onFabPowerClicked()
        }


        binding.switchModeAuto.setOnCheckedChangeListener { _, isChecked ->
            onSwitchAutoModePressed(isChecked)
        }
        switchBoostMode.setOnCheckedChangeListener { _, isChecked ->
            onSwitchBoostModePressed(isChecked)
        }

    }


    fun onSwitchBoostModePressed(enabled: Boolean) {
       // Skips the view-model call while paintThermostat is setting the switch.
       if (paintingSwitchBoostMode) return
        viewModel.onSwitchBoostModeChanged(enabled)
    }

    override fun onSwitchAutoModePressed(enabled: Boolean) {
        // super runs before the guard, so the base behaviour still happens during a programmatic
        // repaint. Only the view-model call is suppressed.
        super.onSwitchAutoModePressed(enabled)
        if (paintingSwitchAutoMode) return

        viewModel.onSwitchAutoChanged(enabled)
    }

    override fun onFabPowerClicked() {
        super.onFabPowerClicked()
        viewModel.onPowerButtonClicked()
    }

    private fun setUpFabDial() {
        // Menu choices are forwarded to the view model, which answers through commands. The
        // overlay is shown while the menu is being prepared and hidden again when it closes.
        binding.fabDial.setMenuListener(object : SimpleMenuListenerAdapter() {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_discover_remote_nodes -> {
                        viewModel.onSearchNodesClicked()
                    }
                    R.id.action_settings -> {
                        viewModel.onShowSettingsPressed()
                    }
                    R.id.action_programs -> {
                        viewModel.onShowProgramsClicked()
                    }
                }
                return false
            }

            override fun onPrepareMenu(navigationMenu: NavigationMenu): Boolean {
                blackOverlay.visibility = View.VISIBLE
                return super.onPrepareMenu(navigationMenu)
            }

            override fun onMenuClosed() {
                blackOverlay.visibility = View.GONE
                super.onMenuClosed()
            }
        })
    }


    /**
     * Vertical list of the non-master nodes. The adapter's warning callback is left empty, so
     * tapping a node's warning does nothing on this screen.
     */
    private fun setUpTHRecyclerView() {
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        binding.recyclerViewTHNodes.layoutManager = mLayoutManager
        binding.recyclerViewTHNodes.itemAnimator = DefaultItemAnimator()
        thGraphicNodesAdapter = THGraphicNodesAdapter()
        thGraphicNodesAdapter.setCallback(object : THGraphicNodesAdapter.CallbackNodesAdapter {
            override fun onWarningClicked(node: Node) {
                // Warnings of listed nodes are not handled here.
            }
        })
        binding.recyclerViewTHNodes.adapter = thGraphicNodesAdapter
    }

    /**
     * This call fills viewModelFactory and programsUtils. It must run before setUpViewModel reads
     * viewModelFactory, or the lateinit access throws.
     */
    override fun injectDependencies() {
        App.getInstance().getAppComponent().inject(this)
    }


    /**
     * Only the positive answer signs out and clears the overlay. The negative callback does
     * nothing, so the overlay is left in whatever state it was.
     */
    private fun askForLogOutConfirmation() {

        dialogHelper.showConfirmDialog(
            this,
            R.string.logout_confirmation,
            R.string.please_confirm,
            callback = object : CustomConfirmDialogInterface {
                override fun onDismissedPositive() {
                    viewModel.onSignOutConfirmed()
                    blackOverlay.visibility = View.GONE
                }

                override fun onDismissedNegative() {}
            }
        )
    }

    /**
     * Swaps the thermostat container for the no-nodes text and hides the power button.
     */
    private fun showNoNodesPresentMessage() {
        binding.thermostatContainer.visibility = View.GONE
        binding.tvNoNodesFound.visibility = View.VISIBLE
        fabPower.hide()
    }

    /**
     * Reverse of showNoNodesPresentMessage. It shows fabPower, which paintThermostat may hide
     * again right after for auto mode.
     */
    private fun hideNoNodesPresentMessage() {
        binding.thermostatContainer.visibility = View.VISIBLE
        binding.tvNoNodesFound.visibility = View.GONE
        fabPower.show()
    }

    public fun disablePowerButton() {
        fabPower.isEnabled = false
    }
    public fun enablePowerButton() {
        fabPower.isEnabled = true
    }

    private fun hideProgress() {
        masterSensorView.refreshing = false
    }

    private fun showProgress() {
        masterSensorView.refreshing = true
    }

    /**
     * Stops the service indirectly, by posting EventStopService for whichever EventBus subscriber
     * handles it.
     */
    private fun stopHeatingService() {
        EventBus.getDefault().post(EventStopService())
    }

    private fun showDialogPleaseDiscoverYourSensorsFirst() {
        dialogHelper.showSimpleDismissDialog(this, R.string.thermostat_is_not_configured_yet,
            R.string.please, object : CustomSimpleDialogInterface {
                override fun onDismissed() {
                    blackOverlay.visibility = View.GONE
                }
            })
    }

    private fun showButtons() {
        binding.fabDial.show()
        fabPower.show()
    }

    private fun hideButtons() {
        binding.fabDial.hide()
        fabPower.hide()
    }

    /**
     * A null thermostat shows the no-nodes message. Otherwise the switches are set inside their
     * painting flags so their listeners do not call back. The power button is hidden in auto mode
     * and shown in manual mode before its on or off state is painted.
     */
    private fun paintThermostat(thermostat: Thermostat?) {

        if (thermostat != null) {
            hideNoNodesPresentMessage()

            paintingSwitchAutoMode = true
            binding.switchModeAuto.isChecked = thermostat.autoMode
            paintingSwitchAutoMode = false

            paintingSwitchBoostMode = true
            switchBoostMode.isChecked = thermostat.boostModeEnabled
            paintingSwitchBoostMode = false

            if (thermostat.autoMode) fabPower.hide() else fabPower.show()

            paintFabPowerState(thermostat.systemOn)

        } else {
            showNoNodesPresentMessage()
        }

    }


    /**
     * Only the login item is forwarded. Every item, including login, still reaches the superclass
     * handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_login) {
           viewModel.onSignInPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * An empty list hides the recycler view. A non-empty list is handed to the adapter together
     * with the thermostat.
     */
    private fun paintNodesList(nodes: List<Node>, th: Thermostat) {
        val areNodesEmpty = nodes.isEmpty()
        if (!areNodesEmpty) {
            binding.recyclerViewTHNodes.visibility = View.VISIBLE
            thGraphicNodesAdapter.setData(nodes, th)
            binding.recyclerViewTHNodes.invalidate()
        } else {
           binding.recyclerViewTHNodes.visibility = View.GONE
        }
    }

    /**
     * The relay's error flag decides the display: red "ERROR", or green "OK" with the rendered
     * relay state on a second line.
     */
    private fun paintRelayState(relayNode: Node) {
        if (!relayNode.error) {
            binding.tvRelayState.setTextColor(resources.getColor(android.R.color.holo_green_dark))
            binding.tvRelayState.text = "OK\n" + relayNode.renderStateAsString()
        } else {
            binding.tvRelayState.setTextColor(resources.getColor(R.color.red))
            binding.tvRelayState.text = "ERROR"
        }
    }

    /**
     * Clears an overlay that a dialog or menu may have left visible, reapplies the keep-screen-on
     * rule, then lets the view model refresh.
     */
    override fun onResume() {
        super.onResume()
        blackOverlay.visibility = View.GONE
        applyPowerLock()
        viewModel.onResume()
    }

    /**
     * Forced logout is handled entirely by the view model, which answers through its LiveData and
     * commands.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventPerForce: EventUserLoggedOutPerForce) {
        viewModel.onEventSignOutReceived()
    }


    /**
     * A successful network operation clears the error icon set by the EventException handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventNetworkOperationSucess) {
        hideNetworErrorIcon()
    }

}
