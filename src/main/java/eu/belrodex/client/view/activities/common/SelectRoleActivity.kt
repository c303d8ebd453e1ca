/*
 * Lets the user choose between the client and thermostat roles and stores the choice as a plain
 * string, which the splash screen reads back when this screen returns.
 */
package eu.belrodex.client.view.activities.common

import android.os.Bundle

import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.base.BaseKotlinActivity
import eu.belrodex.client.databinding.ActivitySelectAppBinding

class SelectRoleActivity : BaseKotlinActivity() {

    private lateinit var binding: ActivitySelectAppBinding
    override fun injectDependencies() {
        App.instance.appComponent.inject(this)
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivitySelectAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar?.toolbar?.setTitle(R.string.app_name)

        // The splash screen ignores this screen's result code, so only the stored role decides
        // where routing goes next; leaving without a tap stores nothing.
        binding.buttonClient.setOnClickListener {
            preferencesHelper.saveSelectedRole("client")
            customFinishTransition()
        }

        binding.buttonThermostat.setOnClickListener {
            preferencesHelper.saveSelectedRole("thermostat")
            customFinishTransition()
        }
    }
}
