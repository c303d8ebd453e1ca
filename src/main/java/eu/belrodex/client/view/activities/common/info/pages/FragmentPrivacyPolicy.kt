package eu.belrodex.client.view.activities.common.info.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.base.BaseFragment
import eu.belrodex.client.data.retrofit.RestClientWP
import eu.belrodex.client.helpers.IErrorHelper
import eu.belrodex.client.helpers.Rlog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Shows the server's privacy policy page (ApiServiceWP.getPrivacyPolicy) in a WebView, or the
 * bundled copy when the page can't be fetched.
 */
class FragmentPrivacyPolicy : BaseFragment() {

    @Inject
    lateinit var restClientWP: RestClientWP
    @Inject
    lateinit var errorHelper: IErrorHelper

    private var webView: WebView? = null

    override fun injectDependencies() {
        App.instance.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.webview)
        // The request runs on IO; the WebView is touched only after switching back to Main.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val page = restClientWP.apiServiceWP.getPrivacyPolicy()
                withContext(Dispatchers.Main) {
                    webView?.loadData(page.content.rendered, "text/html", "utf-8")
                }
            } catch (e: Exception) {
                // A server error body is logged as the WordPress error it holds.
                Rlog.e(TAG, if (e is HttpException) errorHelper.getErrorFromResponse(e.response()?.errorBody()) else e)
                withContext(Dispatchers.Main) {
                    webView?.loadUrl("file:///android_asset/privacy_policy.html")
                }
            }
        }
    }
}
