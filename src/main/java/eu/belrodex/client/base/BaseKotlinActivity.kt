/*
 * Serves as a base activity that has each subclass inject its helpers before onCreate, then
 * reports a screen-shown analytics event and sets up Nammu for permission handling. Between
 * onStart and onStop the activity is registered on the default EventBus. It also shows errors,
 * launches onboarding and login for a result, asks for the notification permission, and deletes
 * the account. Deletion runs on a background coroutine and then finishes the activity with a
 * result flag. Fields injected here are used across these flows, so injectDependencies must fill
 * all of them.
 */
package eu.belrodex.client.base

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import eu.belrodex.client.GlobalVariables
import eu.belrodex.client.R
import eu.belrodex.client.custom_exceptions.CustomException
import eu.belrodex.client.data.pojos.events.EventFake
import eu.belrodex.client.data.pojos.events.EventStopService
import eu.belrodex.client.helpers.AnalyticsHelper
import eu.belrodex.client.helpers.CustomConfirmDialogInterface
import eu.belrodex.client.helpers.DialogHelper
import eu.belrodex.client.helpers.IDatabaseHelper
import eu.belrodex.client.helpers.IPersistenceService
import eu.belrodex.client.helpers.IPreferencesHelper
import eu.belrodex.client.helpers.Rlog
import eu.belrodex.client.view.activities.common.login.LoginActivity

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback

import za.co.riggaroo.materialhelptutorial.TutorialItem
import za.co.riggaroo.materialhelptutorial.tutorial.MaterialTutorialActivity

abstract class BaseKotlinActivity : AppCompatActivity() {
    val TAG = javaClass.name

    @Inject
    lateinit var preferencesHelper: IPreferencesHelper

    @Inject
    lateinit var databaseHelper: IDatabaseHelper

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var dialogHelper: DialogHelper
    protected var mainContainer: ViewGroup? = null

    @Inject
    internal lateinit var persistenceService: IPersistenceService

    /**
     * Debug builds show the raw exception, taking the wrapped one out of a CustomException. Other
     * builds show the CustomException's userFriendlyMessage, or the generic error_unknown string
     * for any other exception.
     */
    open fun handleError(exception: Exception) {
        Rlog.e(TAG, exception)
        if (GlobalVariables.DEBUG) {
            if (exception is CustomException) {
                dialogHelper.showError(this, exception.exception)
            } else {
                dialogHelper.showError(this, exception)
            }
        } else {
            if (exception is CustomException) {
                dialogHelper.showError(this, exception.userFriendlyMessage)
            } else {
                dialogHelper.showError(this, R.string.error_unknown)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected fields are ready for anything that
        // call triggers, and for sendCustomEvent below, which needs analyticsHelper.
        injectDependencies()
        super.onCreate(savedInstanceState)
        // Nammu must be initialised before any of its permission checks or requests in this class.
        Nammu.init(this)
        sendCustomEvent()
    }

    /**
     * The event name is the lowercased simple class name plus the suffix, since Analytics takes
     * only letters, digits and '_', up to 40 characters. For LoginActivity the default gives
     * "loginactivity_showed".
     */
    fun sendCustomEvent(event: String = "_showed") {
        analyticsHelper.sendAnalyticsEvent(javaClass.simpleName.lowercase(Locale.ROOT) + event)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Only this View overload caches mainContainer. The layout-id overload is not overridden,
        // so mainContainer stays null on that path, and also when the id is missing.
        mainContainer = findViewById(R.id.mainContainer)
    }

    protected abstract fun injectDependencies()

    override fun onStop() {
        // Unregistering here balances the register call in onStart, so each start/stop cycle adds
        // exactly one registration.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    fun hideKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so the PermissionCallback given to Nammu.askForPermission gets
        // called.
        Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // Placeholder subscriber so EventBus accepts the registration
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: EventFake) {
    }

    fun hasCameraPermission(): Boolean {
        return Nammu.checkPermission(Manifest.permission.CAMERA)
    }

    /* -------------------- Tutorial Activity -------------------- */
    protected fun launchTutorial() {
        val intent = Intent(this, MaterialTutorialActivity::class.java)
        // The four onboarding pages travel under the extra key "tutorial_items".
        intent.putParcelableArrayListExtra("tutorial_items", tutorialItems)
        startActivityForResult(intent, REQUEST_CODE_TUTORIAL)
        // The flag is stored as soon as the tutorial starts, so it counts as shown even if the
        // user leaves it early.
        preferencesHelper.put(R.string.PREFERENCE_KEY_ID_ONBOARDING_ALREADY_SHOWED, true)
    }

    /**
     * A new list is built on each read: four pages, all on the violet colour, each with its own
     * title, description and icon.
     */
    private val tutorialItems: ArrayList<TutorialItem>
        get() {
            val tutorialItems = ArrayList<TutorialItem>()
            tutorialItems.add(
                TutorialItem(
                    getString(R.string.onboarding1_title),
                    getString(R.string.onboarding1_description),
                    R.color.violet,
                    R.drawable.onboarding_icon1,
                    false
                )
            )
            tutorialItems.add(
                TutorialItem(
                    getString(R.string.onboarding2_title),
                    getString(R.string.onboarding2_description),
                    R.color.violet,
                    R.drawable.onboarding_icon2,
                    false
                )
            )
            tutorialItems.add(
                TutorialItem(
                    getString(R.string.onboarding3_title),
                    getString(R.string.onboarding3_description),
                    R.color.violet,
                    R.drawable.onboarding_icon3,
                    false
                )
            )
            tutorialItems.add(
                TutorialItem(
                    getString(R.string.onboarding4_title),
                    getString(R.string.onboarding4_description),
                    R.color.violet,
                    R.drawable.onboarding_icon4,
                    false
                )
            )
            return tutorialItems
        }

    /* -------------------- Navigation login -------------------- */
    protected val REQUEST_CODE_LOGIN = 123
    /**
     * Evaluates to 124, one above the login request code, so results from the two flows can be
     * told apart.
     */
    protected val REQUEST_CODE_TUTORIAL = REQUEST_CODE_LOGIN + 1
    fun launchLoginActivity() {
        startActivityForResult(Intent(this, LoginActivity::class.java), REQUEST_CODE_LOGIN)
    }

    /* -------------------- Navigation transition -------------------- */
    fun customFinishTransition() {
        finish()
        // Called right after finish, so the fade animation applies to this activity closing.
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Returns this activity, for use inside anonymous objects and coroutines where this means
     * something else.
     */
    val activity: BaseKotlinActivity
        get() = this

    protected fun askForNotificationsPermission() {
        // A stored FCM token is sent, with an empty first argument, on every call, before the
        // permission check and on all API levels.
        val fcmToken = preferencesHelper.getFCMToken()
        if (fcmToken != null) {
            persistenceService.updateFCMTokenInWp("", fcmToken)
        }
        // The runtime request exists only on API 33 and later; below that, the method only sends
        // the token.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (Nammu.getGrantedPermissions()
                    .contains(Manifest.permission.POST_NOTIFICATIONS)
            ) return
            // Both callbacks are empty, so neither a grant nor a refusal changes anything here.
            Nammu.askForPermission(this, Manifest.permission.POST_NOTIFICATIONS, object : PermissionCallback {
                override fun permissionGranted() {
                }

                override fun permissionRefused() {
                }
            })
        }
    }

    fun askIfDeleteAccount(sourceView: View) {
        dialogHelper.showConfirmDialog(this,
            R.string.confirm_delete_account_message,
            R.string.warning,
            callback = object : CustomConfirmDialogInterface {
                // Only the positive button starts deletion; the negative button does nothing.
                override fun onDismissedPositive() {
                    performDeleteAccount(sourceView)
                }

                override fun onDismissedNegative() {}
            })
    }

    fun performDeleteAccount(sourceView: View) {
        dialogHelper.showWaitSnackBar(sourceView, R.string.please_wait)
        // GlobalScope ties the work to no lifecycle, so it keeps running if the activity is
        // destroyed first.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Background services are told to stop and jobs are cancelled before the server
                // delete. If deleteAccountFromServer throws, the local user, thermostat data and
                // preferences are kept and the catch shows the error.
                EventBus.getDefault().post(EventStopService())
                persistenceService.cancelAllJobs()
                persistenceService.deleteAccountFromServer()
                databaseHelper.deleteUser()
                databaseHelper.deleteLocalThermostatAndNodes()
                preferencesHelper.clear()
                // Callers learn of the deletion through RESULT_OK with "account_deleted" set to
                // true.
                val intent = Intent()
                intent.putExtra("account_deleted", true)
                // setResult and finishing the activity must happen on the main thread, hence the
                // switch.
                withContext(Dispatchers.Main) {
                    setResult(RESULT_OK, intent)
                    customFinishTransition()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // The raw exception is shown whatever GlobalVariables.DEBUG says, unlike
                    // handleError.
                    dialogHelper.showError(activity, e)
                }
            }

        }
    }
}
