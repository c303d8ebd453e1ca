/*
 * Shows a set of info pages as tabs. onCreate sets up the toolbar and gives a nine-page state
 * pager adapter to the view pager, and can jump straight to the last page. The inner adapter
 * builds each page from its index when asked: page 0 is a FragmentInfo, and the others are
 * FragmentWebView2 pages given an English URL constant and a bundled asset path chosen by device
 * language. getPageTitle maps the same indices to tab titles, so both when blocks and getCount
 * must stay in step.
 */
package eu.belrodex.client.view.activities.common.info

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import eu.belrodex.client.App
import eu.belrodex.client.GlobalVariables
import eu.belrodex.client.R
import eu.belrodex.client.base.BaseKotlinActivity
import eu.belrodex.client.databinding.ActivityInfoBinding
import eu.belrodex.client.view.activities.common.info.pages.FragmentInfo
import eu.belrodex.client.view.activities.common.info.pages.FragmentWebView2
import java.util.Locale

class InfoActivity : BaseKotlinActivity() {
    private lateinit var binding: ActivityInfoBinding
    private lateinit var pagerAdapter: FragmentPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.toolbar.setTitle(R.string.info)
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        pagerAdapter = FragmentPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        if (intent.getBooleanExtra("show_privacy_policy", false)) {
            // Index 8 is the privacy policy page, reached through the else branches of getItem and
            // getPageTitle; it exists only while getCount returns 9.
            binding.viewPager.currentItem = 8
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            customFinishTransition()
        }
        // Home also falls through to the superclass, so the superclass result is returned for
        // every item rather than a fixed true.
        return super.onOptionsItemSelected(menuItem)
    }

    override fun injectDependencies() {
        App.instance.appComponent.inject(this)
    }

    inner class FragmentPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        /**
         * Read once when the adapter is built, from the language code only: "es" in any case picks
         * the _es assets, and any other language picks the _en ones.
         */
        private val es = Locale.getDefault().language.equals("es", ignoreCase = true)

        override fun getItem(i: Int): Fragment {
            return when (i) {
                0 -> FragmentInfo()
                // With a Spanish locale, page 1 gets architecture_es.html, otherwise
                // architecture_en.html; pages 2 to 7 follow the same pattern.
                1 -> FragmentWebView2.newInstance(GlobalVariables.URL_ARCHITECTURE_EN, if (es) "file:///android_asset/architecture_es.html" else "file:///android_asset/architecture_en.html")
                2 -> FragmentWebView2.newInstance(GlobalVariables.URL_WHAT_TO_BUY_EN, if (es) "file:///android_asset/what_to_buy_es.html" else "file:///android_asset/what_to_buy_en.html")
                3 -> FragmentWebView2.newInstance(GlobalVariables.URL_REMOTE_NODES_EN, if (es) "file:///android_asset/remote_nodes_es.html" else "file:///android_asset/remote_nodes_en.html")
                4 -> FragmentWebView2.newInstance(GlobalVariables.URL_THE_APP_EN, if (es) "file:///android_asset/the_app_es.html" else "file:///android_asset/the_app_en.html")
                5 -> FragmentWebView2.newInstance(GlobalVariables.URL_RESOURCES_EN, if (es) "file:///android_asset/resources_es.html" else "file:///android_asset/resources_en.html")
                6 -> FragmentWebView2.newInstance(GlobalVariables.URL_RELEASE_NOTES_EN, if (es) "file:///android_asset/release_notes_es.html" else "file:///android_asset/release_notes_en.html")
                // Any index other than 0 to 7, in practice 8, falls to the privacy policy, which
                // uses a single asset for all languages.
                7 -> FragmentWebView2.newInstance(GlobalVariables.URL_FAQ_EN, if (es) "file:///android_asset/faq_es.html" else "file:///android_asset/faq_en.html")
                else -> FragmentWebView2.newInstance(GlobalVariables.URL_PRIVACY_POLICY_EN, "file:///android_asset/privacy_policy.html")
            }
        }

        /**
         * Must equal the number of pages above and stay greater than the index 8 used in onCreate.
         */
        override fun getCount(): Int {
            return 9
        }

        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> getString(R.string.info)
                1 -> getString(R.string.architecture)
                2 -> getString(R.string.what_to_buy)
                3 -> getString(R.string.remote_nodes)
                4 -> getString(R.string.the_app)
                5 -> getString(R.string.resources)
                6 -> getString(R.string.release_notes)
                7 -> getString(R.string.faq)
                else -> getString(R.string.privacy_policy)
            }
        }
    }
}
