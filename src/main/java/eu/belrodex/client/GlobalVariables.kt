package eu.belrodex.client

/**
 * Process-wide settings. DEBUG is a JVM field so Java code (RestClientWP) reads it as a static.
 */
object GlobalVariables {
    @JvmField
    val DEBUG: Boolean = BuildConfig.DEBUG

    /**
     * Sketch versions the nodes should run, per node type. SplashActivity fills them from Remote
     * Config at every start (the defaults are those of remote_config_defaults.xml); Node compares
     * them with the version a node reports.
     */
    var SKETCH_RELAY_CURRENT_VERSION: Int = 1
    var SKETCH_TH_CURRENT_VERSION: Int = 1
    var SKETCH_TH_RELAY_CURRENT_VERSION: Int = 1

    /**
     * Info pages, as WordPress REST page paths: ApiServiceWP.getUrl resolves them against the base
     * URL of the server the app talks to.
     */
    const val URL_ARCHITECTURE_EN = "/wp-json/wp/v2/pages/10"
    const val URL_WHAT_TO_BUY_EN = "/wp-json/wp/v2/pages/11"
    const val URL_REMOTE_NODES_EN = "/wp-json/wp/v2/pages/12"
    const val URL_THE_APP_EN = "/wp-json/wp/v2/pages/13"
    const val URL_RESOURCES_EN = "/wp-json/wp/v2/pages/14"
    const val URL_RELEASE_NOTES_EN = "/wp-json/wp/v2/pages/15"
    const val URL_FAQ_EN = "/wp-json/wp/v2/pages/16"
    const val URL_PRIVACY_POLICY_EN = "/wp-json/wp/v2/pages/2"
}
