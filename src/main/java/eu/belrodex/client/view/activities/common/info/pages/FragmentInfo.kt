/*
 * Shows a plain-text summary: app name, device IP address, app version, current local time with
 * time zone name, and the stored user's extra id. The lifecycle order matters here. onViewCreated
 * binds tvInfo, then onActivityCreated initialises the NetworkUtils singleton before showInfo
 * reads from it and writes the text.
 */
package eu.belrodex.client.view.activities.common.info.pages

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.pddstudio.networkutils.NetworkUtils
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.base.BaseFragment
import eu.belrodex.client.helpers.IDatabaseHelper
import eu.belrodex.client.helpers.Tools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class FragmentInfo : BaseFragment() {
    private lateinit var tvInfo: AppCompatTextView

    /**
     * Filled by the inject call in injectDependencies; showInfo reads the user through it.
     */
    @Inject
    lateinit var databaseHelper: IDatabaseHelper


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fragment_info, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvInfo = view.findViewById(R.id.tvInfo)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        NetworkUtils.initSingleton(activity)
        showInfo()
    }

    private fun showInfo() {
        // Runs on Main, as it sets the TextView; getUser reads the stored user on the IO dispatcher.
        // Cancelled when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            var info = getString(R.string.app_name) + "\n"
            val currentIpAddress = NetworkUtils.get().currentIpAddress
            info += getString(R.string.current_ip_address) + " " + currentIpAddress
            // trimIndent drops the blank first and last lines of the literal, leaving a newline
            // followed by the version line.
            info += """
                
                ${getString(R.string.version)} ${Tools.getAppVersionName(requireActivity())}
                """.trimIndent()

            // A 24-hour pattern formatted in the default time zone, the same zone whose name is
            // taken from Calendar below.
            @SuppressLint("SimpleDateFormat") val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val calendar = Calendar.getInstance()
            val timeZone = calendar.timeZone
            info += """
                
                ${dateFormat.format(Date())} - ${timeZone.displayName}
                """.trimIndent()
            // If getUser returns null, the safe call yields null and the line reads "ExUid: null".
            info += "\n" +
                    "ExUid: " + databaseHelper.getUser()?.extraUserId
            tvInfo.text = info
        }
    }

    override fun injectDependencies() {
        App.instance.appComponent.inject(this)
    }
}
