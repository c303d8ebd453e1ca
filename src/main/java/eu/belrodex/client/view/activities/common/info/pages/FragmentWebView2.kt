/*
 * Displays a remote page's rendered HTML in a WebView and falls back to a local URL. newInstance
 * puts both URLs into the arguments, onCreate reads them back, and onCreateView inflates either
 * the WebView layout or an error layout. In onActivityCreated, a found WebView starts a fetch
 * through the injected client, and a failed fetch loads the local URL instead. With no WebView,
 * the install button is wired to open the store listing for the system WebView.
 */
package eu.belrodex.client.view.activities.common.info.pages

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.lifecycle.lifecycleScope

import com.google.android.material.button.MaterialButton

import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.base.BaseFragment
import eu.belrodex.client.data.pojos.transporter.Content
import eu.belrodex.client.data.pojos.transporter.PageTransporter
import eu.belrodex.client.data.retrofit.RestClientWP
import eu.belrodex.client.helpers.Rlog
import eu.belrodex.client.ifNotNull

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Argument key for the remote URL, which is passed to getUrl.
 */
private const val ARG_URL = "param1"

/**
 * Argument key for the URL loaded by showLocal.
 */
private const val ARG_URL_LOCAL = "param2"

class FragmentWebView2: BaseFragment() {

    /**
     * Set only in onCreate from the arguments, so the fragment must be built through newInstance;
     * a missing key becomes an empty string.
     */
    private lateinit var url: String
    private lateinit var urlLocal: String
    /**
     * Stays null when the inflated layout has no webview id, which makes onActivityCreated take
     * the error path.
     */
    private var webView: WebView? = null
    private var btInstallNow: MaterialButton? = null

    @Inject
    lateinit var restClientWP: RestClientWP

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString(ARG_URL) ?: ""
            urlLocal = it.getString(ARG_URL_LOCAL) ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The error layout is used when the WebView layout can't be inflated
        return try {
            inflater.inflate(R.layout.fragment_web_view, container, false)
        } catch (e: InflateException) {
            inflater.inflate(R.layout.fragment_web_view_error, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup yields null if the inflated layout lacks that id.
        webView = view.findViewById<WebView>(R.id.webview)
        btInstallNow = view.findViewById<MaterialButton>(R.id.install_now)
    }

    /**
     * Loads the content's rendered HTML as UTF-8 with no base URL, so it has to run on the main
     * thread.
     */
    internal fun showHtml(transporter: PageTransporter?) {
        transporter?.content.ifNotNull { content: Content ->
            webView?.loadDataWithBaseURL(null, content.rendered, "text/html", "utf-8", null)
        } ?: showLocal()
    }

    override fun injectDependencies() {
        App.getInstance().appComponent.inject(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (webView != null) {
            // The request runs on IO; the WebView is touched only after switching back to Main, and
            // not after the fragment is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Runs on the IO dispatcher, and its result is shown only after switching to
                    // Main.
                    val transporter = restClientWP.apiServiceWP.getUrl(url )
                    withContext(Dispatchers.Main) {
                        showHtml(transporter)
                    }
                } catch (e: Exception) {
                    // Any exception from the request is logged, and the page falls back to the
                    // local URL.
                    Rlog.e(TAG, e)
                    withContext(Dispatchers.Main) {
                        showLocal()
                    }
                }
            }
        } else {
            setUpErrorLayout()
        }
    }

    private fun setUpErrorLayout() {
        // Only runs when the WebView layout could not be used.
        btInstallNow?.setOnClickListener { openWebViewPlayStore() }
    }

    internal fun showLocal() {
        // Does nothing if webView is null.
        webView?.loadUrl(urlLocal)
    }

    private fun openWebViewPlayStore() {
        try {
            // Tries the store app's scheme first and opens the web store page if no activity can
            // handle it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String, urlLocal: String) =
            FragmentWebView2().apply {
                // Stores both URLs under the keys that onCreate reads back.
                arguments = Bundle().apply { putString(ARG_URL, url); putString(ARG_URL_LOCAL, urlLocal) }
            }
    }

}
