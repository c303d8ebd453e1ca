/*
 * Runs a Google sign-in screen that requires a consent checkbox before login and exchanges a
 * Google ID token for the app's own JWT. Tapping the sign-in button calls launchSignIn. It asks
 * the Credential Manager for a Google ID credential on an IO coroutine and passes the response to
 * handleSignIn. handleSignIn requests the JWT, refreshes stored data, logs an analytics event and
 * finishes with RESULT_OK. Failures go back to the main thread, where controls are re-enabled and
 * a retry, a dialog or handleError follows.
 */
package eu.belrodex.client.view.activities.common.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.SignInButton
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.base.BaseKotlinActivity
import eu.belrodex.client.custom_exceptions.CustomException
import eu.belrodex.client.data.room.AppDatabase
import eu.belrodex.client.databinding.ActivityLoginBinding
import eu.belrodex.client.helpers.IErrorHelper
import eu.belrodex.client.helpers.LoginHelper
import eu.belrodex.client.view.activities.common.info.InfoActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginActivity : BaseKotlinActivity() {

    /*----------------------------------------------------------DEPENDENCIES------------------------------------------*/
    @Inject
    lateinit var db: AppDatabase

    @Inject
    lateinit var loginHelper: LoginHelper

    @Inject
    lateinit var errorHelper: IErrorHelper

    /*----------------------------------------------------------VARIABLES--------------------------------------------*/
    private var filterByAuthorizationsAccount = true

    /*----------------------------------------------------------LATEINITS--------------------------------------------*/
    lateinit var binding: ActivityLoginBinding

    /*----------------------------------------------------------OVERRIDES--------------------------------------------*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.progressLayout.visibility = View.GONE

        // This is the default result, so leaving by back or the toolbar reports a cancel to the
        // caller. Only handleSignIn replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED)

        setUp()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The home arrow runs the custom finish transition, and the item is still passed to the
        // superclass.
        if (menuItem.itemId == android.R.id.home) {
            customFinishTransition()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    private fun setUp(){
        setUpToolbar()
        setUpUI()
    }

    private fun setUpUI() {

        // The button starts disabled and then follows the consent checkbox, so sign-in can only
        // start once consent is ticked.
        binding.signInButton.isEnabled = false

        binding.checkBoxConsent.setOnCheckedChangeListener { _, isChecked ->
            binding.signInButton.isEnabled = isChecked
        }

        binding.buttonReadMore.setOnClickListener {
            val intent = Intent(this, InfoActivity::class.java)
            intent.putExtra("show_privacy_policy", true)
            this.startActivity(intent)
        }

        binding.signInButton.setSize(SignInButton.SIZE_WIDE)
        binding.signInButton.setOnClickListener {
            launchSignIn()
        }
    }

    /**
     * Launches the sign in stuff
     */
    internal fun launchSignIn() {
        // Progress is shown and every control is locked before the request, so a second tap cannot
        // start a parallel sign-in.
        binding.progressLayout.visibility = View.VISIBLE
        enableUI(false)

        val webServerClientId = getString(R.string.webClient_oAuthCliendId)
        // The credential lookup and handleSignIn's network work run off the main thread. All UI
        // changes switch back to Dispatchers.Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // While filterByAuthorizationsAccount is true, only accounts already authorized for
            // this app are offered, and a single match can be picked automatically.
            val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(filterByAuthorizationsAccount)
                .setAutoSelectEnabled(true)
                .setServerClientId(webServerClientId)
                .build()
            try {
                val request = GetCredentialRequest
                    .Builder()
                    .addCredentialOption(googleIdOption)
                    .build()

                val credentialManager = CredentialManager.create(activity)
                val response = credentialManager.getCredential(activity, request)
                handleSignIn(response)
            } catch (e: Exception){
                withContext(Dispatchers.Main){
                    enableUI(true)
                    binding.progressLayout.visibility = View.GONE
                    // Example: with no authorized account, a NoCredentialException flips the flag
                    // to false and launchSignIn runs again, now offering every Google account. A
                    // second NoCredentialException shows the no-credentials dialog. The flag stays
                    // false for the life of the activity.
                    if (e is NoCredentialException){
                        // Retry once without restricting to previously authorized accounts
                        if (filterByAuthorizationsAccount){
                            filterByAuthorizationsAccount = false
                            launchSignIn()
                        } else {
                            dialogHelper.showError(this@LoginActivity, R.string.no_credentials_error)
                        }
                    } else {
                        // Any other error is wrapped and passed to handleError. This includes the
                        // unexpected-type exception from handleSignIn and failures from the token
                        // exchange.
                        handleError(CustomException(e))
                    }
                }
            }
        }
    }

    /**
     * Sets the checkbox, the sign-in button and the read-more button to the same state.
     */
    internal fun enableUI(enable: Boolean){
        binding.checkBoxConsent.isEnabled = enable
        binding.signInButton.isEnabled = enable
        binding.buttonReadMore.isEnabled = enable
    }

    suspend fun handleSignIn(result: GetCredentialResponse) {
        val credential = result.credential
        // Only a CustomCredential of the Google ID token type is accepted. Any other credential
        // throws, and launchSignIn's catch sends it to handleError.
        if (credential !is CustomCredential || credential.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
        ) {
            throw Exception("Unexpected type of credentials when logging in")
        }

        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
        // The JWT is requested first, so the data replacement and the login event run only if the
        // token exchange did not throw.
        loginHelper.requestNewJWTToken(googleIdTokenCredential.idToken)

        persistenceService.replaceAllDataInWp()
        analyticsHelper.sendLoginEvent()

        // Setting the result and finishing touch the activity, so they must run on the main
        // thread.
        withContext(Dispatchers.Main){
            setResult(Activity.RESULT_OK)
            customFinishTransition()
        }
    }

    /**
     * Re-enables the sign in button and the consent checkbox
     */
    private fun enableLoginButtonAndCheckbox(){
        binding.signInButton.isEnabled = true
        binding.checkBoxConsent.isEnabled = true
    }

    private fun showErrorANdEnableUI(){
        dialogHelper.showSimpleDismissDialog(this, R.string.base_activity_error_login)
        enableUI(true)
        binding.progressLayout.visibility = View.GONE
    }

    override fun injectDependencies() {
        App.instance.appComponent.inject(this)
    }

    private fun setUpToolbar() {
        binding.toolbar.toolbar.setTitle(R.string.title_activity_login)
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }
}
