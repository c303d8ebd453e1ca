/*
 * Hosts a settings fragment under a toolbar and a save button. Pressing save shows a wait snackbar
 * and runs the fragment's save on the IO dispatcher. It then returns to the main thread to dismiss
 * the snackbar and show either a success message or the error. Saving uses the fragment reference
 * that onResume looks up.
 */
package eu.belrodex.client.view.activities.common.settings

import android.os.Bundle
import android.view.MenuItem
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.base.BaseKotlinActivity
import eu.belrodex.client.databinding.ActivitySettingsBinding
import eu.belrodex.client.helpers.Rlog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsActivity : BaseKotlinActivity() {
    private lateinit var binding: ActivitySettingsBinding
    lateinit var settingsFragment: SettingsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()

        binding.btSaveSettings.setOnClickListener { onSaveClicked() }
    }

    override fun onResume() {
        super.onResume()
        // The fragment is looked up again on every resume from the layout's fragment container,
        // and the cast throws if that container holds another fragment type.
        settingsFragment = supportFragmentManager.findFragmentById(R.id.fragmentSettings) as SettingsFragment

    }

    private fun onSaveClicked() {
        val dlg = dialogHelper.showPleaseWaitSnackBar(binding.btSaveSettings)
        // The fragment's save runs off the main thread, so each view update below is wrapped in
        // withContext(Dispatchers.Main).
        GlobalScope.launch(Dispatchers.IO) {
            try {
                settingsFragment.onSaveClicked()
                withContext(Dispatchers.Main) {
                    dlg.dismiss()
                    dialogHelper.showSnackBar(
                        binding.btSaveSettings, R.string.new_settings_applied_to_the_thermostat
                    )
                }
            } catch (ex: Exception) {
                // Any exception from the save ends up here, and the wait snackbar is dismissed on
                // this path just as on the success path.
                withContext(Dispatchers.Main) {
                    Rlog.e(TAG, ex)
                    dlg.dismiss()
                    dialogHelper.showError(
                        activity,
                        ex
                    )
                }
            }
        }
    }

    private fun setUpToolbar() {
        binding.toolbar.toolbar.setTitle(R.string.title_activity_settings)
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        if (id == android.R.id.home) {
            // The home arrow runs customFinishTransition and then still passes the item on to the
            // superclass handler.
            customFinishTransition()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun injectDependencies() {
        App.getInstance().getAppComponent().inject(this)
    }

}
