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
     * Info pages, as absolute WordPress REST page URLs on the server the app talks to (the same
     * base URL as RestClientWP, so the system property "thermostat.server.url" moves them too).
     */
    val URL_ARCHITECTURE_EN: String get() = page(10)
    val URL_WHAT_TO_BUY_EN: String get() = page(11)
    val URL_REMOTE_NODES_EN: String get() = page(12)
    val URL_THE_APP_EN: String get() = page(13)
    val URL_RESOURCES_EN: String get() = page(14)
    val URL_RELEASE_NOTES_EN: String get() = page(15)
    val URL_FAQ_EN: String get() = page(16)
    val URL_PRIVACY_POLICY_EN: String get() = page(2)

    private fun page(id: Int): String =
        System.getProperty("thermostat.server.url", BuildConfig.SERVER_URL).trimEnd('/') + "/wp-json/wp/v2/pages/$id"
}
