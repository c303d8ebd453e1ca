/*
 * Opens InfoActivity in Robolectric and checks the app info text and the web pages in its
 * ViewPager. With the server up, pages arrive as HTML loaded through loadDataWithBaseURL. With the
 * server stopped, they arrive as local asset URLs in the device language. webViewOf selects a
 * pager page and finds the FragmentWebView2 whose param1 is that page's URL. It then waits until
 * that page's WebView has loaded data or a URL.
 */
package eu.belrodex.client.view.activities.common.info

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import eu.belrodex.client.App
import eu.belrodex.client.GlobalVariables
import eu.belrodex.client.R
import eu.belrodex.client.WpServerRule
import eu.belrodex.client.view.activities.common.OtherScreensRule
import eu.belrodex.client.helpers.Tools
import eu.belrodex.client.view.activities.common.OtherScreensFixture.configure
import eu.belrodex.client.view.activities.common.OtherScreensFixture.startedBy
import eu.belrodex.client.waitUntil
import eu.belrodex.client.view.activities.common.info.pages.FragmentWebView2
import eu.belrodex.client.view.activities.thermostat.main.ThermostatMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class InfoActivityTest {
    @get:Rule
    val rule = WpServerRule()

    @get:Rule
    val screens = OtherScreensRule()

    /**
     * Pager pages 1 to 7 match these entries in order (page i uses entry i - 1); each pairs an
     * English URL with a name.
     */
    private val pages get() = listOf(
        GlobalVariables.URL_ARCHITECTURE_EN to "architecture", GlobalVariables.URL_WHAT_TO_BUY_EN to "what_to_buy",
        GlobalVariables.URL_REMOTE_NODES_EN to "remote_nodes", GlobalVariables.URL_THE_APP_EN to "the_app",
        GlobalVariables.URL_RESOURCES_EN to "resources", GlobalVariables.URL_RELEASE_NOTES_EN to "release_notes",
        GlobalVariables.URL_FAQ_EN to "faq")

    /** The WebView of page [index] once that page has loaded something (shown or one page aside). */
    private fun webViewOf(screen: InfoActivity, index: Int): WebView {
        // Selecting the page makes the pager create its fragment.
        screen.findViewById<ViewPager>(R.id.viewPager).currentItem = index
        var webView: WebView? = null
        waitUntil("page $index to load") {
            webView = screen.supportFragmentManager.fragments.filterIsInstance<FragmentWebView2>()
                .firstOrNull { it.requireArguments().getString("param1") == (pages.getOrNull(index - 1)?.first ?: GlobalVariables.URL_PRIVACY_POLICY_EN) }
                ?.view?.findViewById(R.id.webview)
            // A page counts as loaded once either data or a URL has gone into its WebView.
            webView?.let { shadowOf(it).lastLoadDataWithBaseURL != null || shadowOf(it).lastLoadedUrl != null } ?: false
        }
        return webView!!
    }

    @Test
    fun theMenuOpensTheAppInfoAndThePagesFromTheServer() {
        configure(rule)
        val main = screens.open(ThermostatMainActivity::class.java)
        shadowOf(main).clickMenuItem(R.id.action_info)
        val intent = startedBy(main, InfoActivity::class.java)
        val screen = screens.open(InfoActivity::class.java, intent)

        val info = screen.findViewById<TextView>(R.id.tvInfo)
        // The ExUid line comes last, so its presence means the info text is complete.
        waitUntil("the app info") { info.text.contains("ExUid") }
        val lines = info.text.lines()
        assertEquals(screen.getString(R.string.app_name), lines[0])
        assertTrue(lines[1].startsWith(screen.getString(R.string.current_ip_address)))
        assertEquals(screen.getString(R.string.version) + " " + Tools.getAppVersionName(screen), lines[2])
        assertTrue(lines[3].endsWith(" - " + java.util.TimeZone.getDefault().displayName))
        // The id shown is the extraUserId the server stored for the user.
        assertEquals("ExUid: " + rule.server.stored(WpServerRule.EMAIL, "extraUserId").asInt(), lines[4])

        for ((index, page) in listOf("Architecture", "What to buy", "Remote nodes", "The app", "Resources", "Release notes", "FAQ").withIndex()) {
            // Loaded as is: a '#' or '%' in the page is text, not part of a URL.
            val loaded = shadowOf(webViewOf(screen, index + 1)).lastLoadDataWithBaseURL
            // The data doubles as the failure message; the server numbers the pages from 10, e.g.
            // "(page #10)" for Architecture.
            assertTrue(loaded.data, loaded.data.startsWith("<h2>$page</h2>") && "(page #${index + 10})" in loaded.data)
        }
        // Nine pages: page 0, the seven listed pages, and the privacy policy at 8.
        assertEquals(9, screen.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
    }

    @Test
    fun thePrivacyPolicyOpensWhenAskedFor() {
        val screen = screens.open(InfoActivity::class.java,
            Intent(App.instance, InfoActivity::class.java).putExtra("show_privacy_policy", true))
        // The show_privacy_policy extra opens the pager straight on page 8.
        assertEquals(8, screen.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertTrue(shadowOf(webViewOf(screen, 8)).lastLoadDataWithBaseURL.data.startsWith("<h2>Privacy policy</h2>"))
    }

    @Test
    @Config(qualifiers = "es")
    fun withoutTheServerThePagesComeFromTheLocalAssetsInTheLanguage() {
        rule.server.stop() // nothing listens on its port now
        val screen = screens.open(InfoActivity::class.java)
        // The "es" qualifier selects the _es assets; the privacy policy asset has no language
        // suffix.
        assertEquals("file:///android_asset/architecture_es.html", shadowOf(webViewOf(screen, 1)).lastLoadedUrl)
        assertEquals("file:///android_asset/faq_es.html", shadowOf(webViewOf(screen, 7)).lastLoadedUrl)
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webViewOf(screen, 8)).lastLoadedUrl)
    }
}
