/*
 * Base screen for thermostat activities that binds the shared views and wires their behaviour
 * whenever content is set through the View overload of setContentView. Touches on the master
 * sensor view go through a gesture detector that calls back into this class to lock or unlock
 * editing of the desired temperature. Locking and unlocking swap the temperature step buttons and
 * the FAB container with slide animations. The options menu, alarm dialog and boost mode dialog
 * are handled here. Subclasses supply the toolbar and button containers through baseViews() and
 * get events through the abstract hooks.
 */
package eu.belrodex.client.view.activities

import android.animation.Animator
import android.content.Intent
import android.text.Html
import android.view.GestureDetector
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText

import eu.belrodex.client.GlobalVariables
import eu.belrodex.client.R
import eu.belrodex.client.base.BaseKotlinActivity
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.helpers.CustomSimpleDialogInterface
import eu.belrodex.client.helpers.RateHelper
import eu.belrodex.client.helpers.RemoteConfigHelper
import eu.belrodex.client.helpers.Rlog
import eu.belrodex.client.helpers.Tools
import eu.belrodex.client.view.activities.client.programs.ProgramsActivity
import eu.belrodex.client.view.activities.common.info.InfoActivity
import eu.belrodex.client.view.activities.common.settings.SettingsActivity
import eu.belrodex.client.view.activities.thermostat.create_qrcode.CreateQrCodeActivity
import eu.belrodex.client.views.MasterSensorGestureDetector
import eu.belrodex.client.views.MasterSensorTouchListener
import eu.belrodex.client.views.MasterSensorView

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Only the View overload of setContentView is overridden, so the lateinit view fields are bound
 * only when a subclass sets its content through that overload; using them before then throws.
 */
abstract class BaseThermostatActivity: BaseKotlinActivity(), MasterSensorGestureDetector.GestureDetectorCallback {

    /**
     * Lets onActivityResult recognise results from SettingsActivity; the other activities started
     * for a result here use request code 0, and their results are not handled.
     */
    protected val REQUEST_CODE_SETTINGS_ACTIVITY = 222

    // Views
    protected lateinit var switchLock : SwitchCompat

    protected lateinit var switchAutoMode: SwitchCompat

    protected lateinit var switchBoostMode: SwitchCompat

    /**
     * Receives the touch listener built in setUpGestureListener, and is switched in and out of
     * desired-temperature edit mode by the lock callbacks.
     */
    protected lateinit var masterSensorView: MasterSensorView
    protected lateinit var imageViewLock: AppCompatImageView
    protected lateinit var fabPower: FloatingActionButton
    protected lateinit var imageButtonAlarmOrError: AppCompatImageButton
    protected lateinit var imageButtonNetworkError: AppCompatImageButton
    protected lateinit var imageButtonIncreaseTemp: AppCompatImageButton
    protected lateinit var imageButtonDecreaseTemp: AppCompatImageButton
    /**
     * Readable from outside but only assigned in bindViews; it also anchors the user/app snackbar.
     */
    lateinit var fabContainer: View
        protected set
    /**
     * Hidden again when the alarm dialog is dismissed.
     */
    protected lateinit var blackOverlay: View
    /**
     * Shown only when GlobalVariables.DEBUG is set, where it mirrors the sensor view's debug text.
     */
    protected lateinit var tvDebugInfo: AppCompatTextView

    // Menu
    protected var loginMenuItem: MenuItem? = null
    /**
     * These menu fields stay null until onCreateOptionsMenu runs, and also if the menu lacks the
     * item.
     */
    protected var createQRCodeMenuItem: MenuItem? = null
    protected var deleteAccountMenuItem: MenuItem? = null
    /**
     * Keeps the global layout listener from being added again on later resumes.
     */
    private var masterViewLayoutListenerAdded = false

    // Helpers
    @Inject
    lateinit var rateHelper: RateHelper

    @Inject
    lateinit var remoteConfigHelper: RemoteConfigHelper


    /**
     * Shows the alarm icon when a node has an error or an outdated sketch, or a thermostat alarm is active
     */
    protected fun paintAlarmOrErrors(thNodes: List<Node>, thermostat: Thermostat?) {
        // The temperature-not-increasing alarm counts only when it is both ongoing and enabled;
        // with a null thermostat only the node checks decide.
        if (isANodeInError(thNodes) || isANodeSketchOutdated(thNodes)
                || (thermostat != null && thermostat.alarmTemperatureNotIncreasingOngoing && thermostat.alarmTemperatureNotIncreasingEnabled)) {
            imageButtonAlarmOrError.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
            imageButtonAlarmOrError.visibility = View.INVISIBLE
        }
    }

    /**
     * Scans the whole list without stopping early; an empty list gives false.
     */
    private fun isANodeInError(thNodes: List<Node>) : Boolean{
        var result = false
        for (node in thNodes) {
            if(node.error){
                result = true
            }
        }

        return result
    }

    /**
     * Same scan as isANodeInError but on sketch versions; an empty list gives false.
     */
    private fun isANodeSketchOutdated(thNodes: List<Node>) : Boolean {
        var result = false
        for (node in thNodes) {
            if (node.hasAWrongSketchVersion()) {
                result = true
            }
        }
        return result
    }

    /**
     * Builds HTML text with one "<node label> <localId>:<diagnostic><br>" line per node whose
     * error flag is set, then appends the thermostat's alarm text. For example, errors on nodes 3
     * and 5 give two lines followed by any alarm text.
     */
    protected fun showErrorOrAlarms(nodes: List<Node>, thermostat: Thermostat?){
        val builder = StringBuilder()
        for (node in nodes) {
            if(node.error){
                builder
                        .append(getString(R.string.node))
                        .append(" ").append(node.localId)
                        .append(":").append(node.createDiagnosticMessage())
                        .append("<br>")
            }
        }

        // A null thermostat adds nothing, so the message holds only node lines.
        builder.append(thermostat?.createTextForAlarms() ?: "")

        val dialog = MaterialDialog(this)
                .title(R.string.warning)
                .lifecycleOwner(this)
                .message(text = Html.fromHtml(builder.toString()))
                .positiveButton(android.R.string.ok)
                .icon(R.drawable.ic_warning_red_24dp)
                .cancelOnTouchOutside(true)
                .onDismiss {
                    // Dismissing the dialog by any route clears the overlay.
                    blackOverlay.visibility = View.GONE
                }

        // Any exception from show is logged and not rethrown.
        try {
            dialog.show()
        } catch (e: Exception) {
            Rlog.e(TAG, e)
        }
    }

    private fun bindViews() {
        switchLock= findViewById(R.id.switchLock)
        switchAutoMode = findViewById(R.id.switchModeAuto)
        switchBoostMode = findViewById(R.id.switchBoostMode)
        masterSensorView = findViewById(R.id.masterSensorView)
        imageViewLock = findViewById(R.id.imageViewLock)
        fabPower = findViewById(R.id.fabPower)
        // The power FAB starts hidden; paintFabPowerState keeps that hidden state when it
        // repaints.
        fabPower.hide()
        imageButtonAlarmOrError = findViewById(R.id.imageViewAlarmOrErrorActive)
        imageButtonNetworkError = findViewById(R.id.imageViewNetworkError)
        imageButtonIncreaseTemp = findViewById(R.id.imageButtonIncreaseTemp)
        imageButtonDecreaseTemp = findViewById(R.id.imageButtonDecreaseTemp)
        fabContainer = findViewById(R.id.fabContainer)
        blackOverlay = findViewById(R.id.blackOverlay)
        tvDebugInfo = findViewById(R.id.tvDebugInfo)
    }

    // Power FAB
    fun paintFabPowerState(activated: Boolean) {
        val wasHidden = fabPower.isOrWillBeHidden
        fabPower.hide()

        val drawable =
                if (activated)
                    ContextCompat.getDrawable(this, R.drawable.ic_npower_on_red)
                else
                    ContextCompat.getDrawable(this, R.drawable.ic_npower_on_black)

        fabPower.setImageDrawable(drawable)
        if (!wasHidden)
            fabPower.show()
    }

    // MasterSensorGestureDetectorCallback implementation
    override fun onSwitchUnlocked() {
        masterSensorView.desiredTempInEditMode = true
        showTemperatureButtons()
    }

    /**
     * Called at the end of onSwitchLocked, after edit mode is off and the hide animation has
     * started.
     */
    abstract fun onDesiredTempSwitchLocked()

    /**
     * Slides the lower button container out; only when the animation ends are the step buttons
     * made invisible and the FAB container slid back in, so the two panels swap in sequence.
     */
    private fun hideTemperatureButtons() {
        YoYo.with(Techniques.SlideOutDown)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) { }
                    override fun onAnimationRepeat(animation: Animator) { }
                    override fun onAnimationStart(animation: Animator) { }
                    override fun onAnimationEnd(animation: Animator) {
                        imageButtonIncreaseTemp.visibility = View.INVISIBLE
                        imageButtonDecreaseTemp.visibility = View.INVISIBLE
                        showFabContainer()
                    }
                }).playOn(baseViews().masterSensorButtonsContainerInferior)
    }

    /**
     * Used during setup so the screen starts in the locked layout without any animation.
     */
    private fun hideTemperatureButtonsWithoutAnimation() {
        imageButtonIncreaseTemp.visibility = View.INVISIBLE
        imageButtonDecreaseTemp.visibility = View.INVISIBLE
        showFabContainerWithoutAnimation()
    }

    /**
     * Order matters: the sensor view leaves edit mode before the subclass hook runs.
     */
    override fun onSwitchLocked() {
        masterSensorView.desiredTempInEditMode = false
        hideTemperatureButtons()
        onDesiredTempSwitchLocked()
    }

    private fun hideFabContainer() {
        YoYo.with(Techniques.SlideOutDown)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) { }
                    override fun onAnimationRepeat(animation: Animator) { }
                    override fun onAnimationStart(animation: Animator) { }
                    override fun onAnimationEnd(animation: Animator) {
                        // GONE is set at the end, so the container stays visible while it slides
                        // out.
                        fabContainer.visibility = View.GONE
                    }
                }).playOn(fabContainer)
    }

    private fun showFabContainer() {
        YoYo.with(Techniques.SlideInUp)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) { }
                    override fun onAnimationEnd(animation: Animator) { }
                    override fun onAnimationRepeat(animation: Animator) { }
                    // Made visible at the start so the slide-in is seen; it may be GONE from
                    // hideFabContainer.
                    override fun onAnimationStart(animation: Animator) {
                        fabContainer.visibility = View.VISIBLE
                    }
                }).playOn(fabContainer)
    }

    private fun showFabContainerWithoutAnimation() {
        fabContainer.visibility = View.VISIBLE
    }

    private fun showTemperatureButtons() {
        YoYo.with(Techniques.SlideInUp)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) { }
                    override fun onAnimationEnd(animation: Animator) { }
                    override fun onAnimationRepeat(animation: Animator) { }
                    override fun onAnimationStart(animation: Animator) {
                        imageButtonIncreaseTemp.visibility = View.VISIBLE
                        imageButtonDecreaseTemp.visibility = View.VISIBLE
                        // Started at the beginning of the slide-in, so the buttons appear while
                        // the FAB container slides away.
                        hideFabContainer()
                    }
                }).playOn(baseViews().masterSensorButtonsContainerInferior)
    }

    abstract fun onGenerateQrCodeClicked()

    /**
     * Flashes the switch for 6000 ms and keeps it disabled for that time, which blocks repeated
     * toggles; overrides that call super get this behaviour.
     */
    open fun onSwitchAutoModePressed(on: Boolean) {
        YoYo.with(Techniques.Flash)
                .onStart {
                    switchAutoMode.isEnabled = false
                }
                .onEnd {
                    switchAutoMode.isEnabled = true
                }
                .duration(6000)
                .playOn(switchAutoMode)
    }

    /**
     * Flashes and disables the FAB for 6000 ms; the review prompt below runs at once and does not
     * wait for the animation.
     */
    open fun onFabPowerClicked() {
        YoYo.with(Techniques.Flash)
                .onStart {
                    fabPower.isEnabled = false
                }
                .onEnd {
                    // Hiding and showing again on end redraws the FAB before it is re-enabled.
                    fabPower.hide()
                    fabPower.show()
                    fabPower.isEnabled = true
                }
                .duration(6000)
                .playOn(fabPower)

        if (rateHelper.shouldAskForReview()) {
            // The "already asked" flag is stored before the prompt is shown.
            preferencesHelper.setAlreadyAskedReview()
            rateHelper.askIfEnjoyingApp(this)
        }
    }

    private fun setUpMasterSensorTouchListener() {
        val onTouchListener = setUpGestureListener()

        masterSensorView.setOnTouchListener(onTouchListener)
    }

    /**
     * One MasterSensorGestureDetector is shared by the GestureDetector and the touch listener, and
     * this activity is its callback, so onSwitchLocked and onSwitchUnlocked arrive here.
     */
    private fun setUpGestureListener(): View.OnTouchListener {
        val masterSensorGestureDetector =
                MasterSensorGestureDetector(imageViewLock, switchLock, masterSensorView, this)
        val gestureDetector: GestureDetector = GestureDetector(this, masterSensorGestureDetector)

        return MasterSensorTouchListener(switchLock, masterSensorView, masterSensorGestureDetector, gestureDetector)
    }

    private fun showUserNameAndApp() {
        // Runs in GlobalScope, so the work is not cancelled with the activity.
        GlobalScope.launch {
            val tmpl = if (preferencesHelper.isRoleClient())
                getString(R.string.client_app)
            else
                getString(R.string.thermostat_app)

            // A logged-out user gets only the app-role text, such as the client-app string when
            // the role is client.
            if (!databaseHelper.isUserLoggedIn()) {
                dialogHelper.showSnackBar(fabContainer, tmpl,
                        R.color.violet)
                return@launch
            }

            val user = databaseHelper.getUser()
            var msg = tmpl

            // With a stored user, the message becomes "<app text> <logged-in text> <email>"; a
            // null user falls back to the app text alone.
            if (user != null) {
                msg = tmpl + " " + getString(R.string.logged_in_as) + " " + user.email
            }


            dialogHelper.showSnackBar(fabContainer, msg,
                    R.color.violet)
        }
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Binding must come first, because every later step reads the lateinit view fields.
        bindViews()
        setUpDebugInfoView()
        setUpToolbar()
        showUserNameAndApp()
        setUpMasterSensorTouchListener()
        hideNetworErrorIcon()
        // The screen starts locked: step buttons invisible and the FAB container visible.
        hideTemperatureButtonsWithoutAnimation()
        setUpTemperatureButtons()
    }

    /**
     * The debug callback is registered only in debug builds; otherwise the text view is removed
     * from layout.
     */
    private fun setUpDebugInfoView() {
        if(GlobalVariables.DEBUG) {
            masterSensorView.setDebugInfoCallback(object : MasterSensorView.CallbackDebugInfo{
                override fun onDebugInfo(text: String?) {
                    tvDebugInfo.text = text
                }
            })
            tvDebugInfo.visibility = View.VISIBLE
        }else{
            tvDebugInfo.visibility = View.GONE
        }
    }

    private fun setUpTemperatureButtons() {
        imageButtonDecreaseTemp.setOnClickListener {
            // Each tap moves the desired temperature by 0.1; decreasing passes a negative step to
            // the same method.
            masterSensorView.increaseDesiredTemp(-0.1f)
        }

        imageButtonIncreaseTemp.setOnClickListener {
            masterSensorView.increaseDesiredTemp(0.1f)
        }
    }

    private fun setUpMasterViewLayoutChangeLister(){
        // In portrait the containers keep their layout sizes and no listener is added; in
        // landscape it is added once.
        if(!Tools.isInLandascapeMode(resources) || masterViewLayoutListenerAdded){
            return
        }
        masterViewLayoutListenerAdded = true

        // Keep the button containers as wide as the master sensor view is high
        masterSensorView.viewTreeObserver.addOnGlobalLayoutListener {
            // The containers are resized on every global layout pass to match the sensor view's
            // current height; for example, a 600 px high sensor view gives 600 px wide button
            // containers.
            val paramsInferiorButtons = FrameLayout.LayoutParams(masterSensorView.height, ViewGroup.LayoutParams.WRAP_CONTENT)
            paramsInferiorButtons.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            baseViews().masterSensorButtonsContainerInferior?.layoutParams = paramsInferiorButtons

            val paramsSuperiorButtons = FrameLayout.LayoutParams(masterSensorView.height, ViewGroup.LayoutParams.WRAP_CONTENT)
            paramsSuperiorButtons.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            baseViews().masterSensorButtonsContainerSuperior?.layoutParams = paramsSuperiorButtons
        }
    }

    /*
     * TOOLBAR
     */
    private fun setUpToolbar() {
        baseViews().toolbar.setTitle(R.string.app_name)
        setSupportActionBar(baseViews().toolbar)
    }

    /**
     * The menu items are cached before adjustUIToLoggedInUser runs, so that hook sees them
     * assigned.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.main_menu, menu)

        loginMenuItem = menu.findItem(R.id.action_login)
        createQRCodeMenuItem = menu.findItem(R.id.action_generate_qr_code)
        deleteAccountMenuItem = menu.findItem(R.id.action_delete_account_completely)

        adjustUIToLoggedInUser()

        return true
    }

    abstract fun adjustUIToLoggedInUser()

    /**
     * Every selection, handled or not, still falls through to the superclass, whose result is
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_info -> showInfo()
            R.id.action_tutorial -> launchTutorial()
            R.id.action_generate_qr_code -> onGenerateQrCodeClicked()
            R.id.action_delete_account_completely -> askIfDeleteAccount(baseViews().toolbar)
        }

        return super.onOptionsItemSelected(item)
    }

    protected fun showQrActivity() {
        // Request code 0 matches nothing in onActivityResult, so the result is ignored.
        startActivityForResult(Intent(this, CreateQrCodeActivity::class.java), 0)
    }

    protected fun showSettingsActivity() {
        startActivityForResult(Intent(this, SettingsActivity::class.java), REQUEST_CODE_SETTINGS_ACTIVITY)
    }

    protected fun showInfo() {
        startActivityForResult(Intent(this, InfoActivity::class.java), 0)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the layout listener is added on the first one in landscape.
        setUpMasterViewLayoutChangeLister()
    }

    /**
     * The activity is always left with the lock switch unchecked when paused.
     */
    override fun onPause() {
        if(switchLock.isChecked){
            switchLock.isChecked = false
        }
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a settings result carrying "account_deleted" set to true reacts; missing data or
        // false does nothing. After the notice is dismissed, the activity finishes with the custom
        // transition.
        if(requestCode == REQUEST_CODE_SETTINGS_ACTIVITY){
            if(data != null && data.getBooleanExtra("account_deleted", false)){
                dialogHelper.showSimpleDismissDialog(this, R.string.account_deleted, R.string.empty,
                        object : CustomSimpleDialogInterface {
                            override fun onDismissed() {
                                customFinishTransition()
                            }
                        })
            }
        }
    }

    fun showProgramsAcitivty() {
        startActivity(Intent(this, ProgramsActivity::class.java))
    }

    protected fun hideNetworErrorIcon(){
        imageButtonNetworkError.visibility = View.INVISIBLE
    }

    protected fun showNetworkErrorIcon(){
        imageButtonNetworkError.visibility = View.VISIBLE
    }

    /**
     * Validation order: empty or unparsable fields become 0, and zero or negative values get the
     * first error. Next, more than 90 minutes is rejected, then a temperature above maxTemp; only
     * input that passes every check reaches onBoostModeConfigured. Every rejection, and cancel,
     * unchecks the boost switch. For example, 25 and 120 gives the duration error, while 90
     * minutes is accepted.
     */
    protected fun showDialogBoostMode(maxTemp: Float) {
        MaterialDialog(this)
                .title(R.string.boost_mode)
                .customView(R.layout.custom_dialog_boost_mode)
                .lifecycleOwner(this)
                .positiveButton(android.R.string.ok) {
                    val customView = it.getCustomView()
                    val editTextTemp = customView.findViewById<TextInputEditText>(R.id.editTextBoostModeTemp)
                    val editTextMinutes = customView.findViewById<TextInputEditText>(R.id.etBoostModeMinutes)

                    val tempString = editTextTemp.text.toString()
                    val minutesString = editTextMinutes.text.toString()

                    // Unparsable input counts as 0 and is rejected below
                    val temp = if(tempString.isEmpty()) 0f else tempString.toFloatOrNull() ?: 0f
                    val minutes = if(minutesString.isEmpty()) 0 else minutesString.toIntOrNull() ?: 0

                    // Written as !(temp > 0f), so "NaN", which parses to NaN, is also rejected.
                    if(!(temp > 0f) || minutes <= 0) {
                        dialogHelper.showErrorSnackBar(mainContainer,  R.string.boost_mode_error1)
                        switchBoostMode.isChecked = false
                    }else{
                        if(minutes > 90){
                            dialogHelper.showErrorSnackBar(mainContainer,  R.string.boost_mode_duration_should_not_exceed_90)
                            switchBoostMode.isChecked = false
                        }else if(temp > maxTemp){
                            dialogHelper.showErrorSnackBar(mainContainer,  getString(R.string.boost_mode_temp_should_not_exceed, maxTemp))
                            switchBoostMode.isChecked = false
                        }else{
                            onBoostModeConfigured(temp, minutes)
                        }
                    }
                }
                .negativeButton(android.R.string.cancel) {
                    it.dismiss()
                    switchBoostMode.isChecked = false
                }
                .show()
    }

    /**
     * Receives only a temperature above 0 and at most maxTemp, with minutes from 1 to 90.
     */
    abstract fun onBoostModeConfigured(temp: Float, minutes: Int)

    /**
     * Called each time a toolbar or button container is needed, not cached here.
     */
    abstract fun baseViews(): BaseViews
}
