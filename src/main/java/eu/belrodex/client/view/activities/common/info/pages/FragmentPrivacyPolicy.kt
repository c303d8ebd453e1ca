/*
 * Fragment holding a WP REST client and an error helper, which the app component fills when
 * injectDependencies runs. Reading either one before that throws.
 */
package eu.belrodex.client.view.activities.common.info.pages

import eu.belrodex.client.App
import eu.belrodex.client.base.BaseFragment
import eu.belrodex.client.data.retrofit.RestClientWP
import eu.belrodex.client.helpers.IErrorHelper
import javax.inject.Inject

class FragmentPrivacyPolicy : BaseFragment() {

    @Inject
    lateinit var restClientWP: RestClientWP
    @Inject
    lateinit var errorHelper: IErrorHelper

    override fun injectDependencies() {
        App.instance.appComponent.inject(this)
    }
}
