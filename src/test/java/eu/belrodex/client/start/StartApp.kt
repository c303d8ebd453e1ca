package eu.belrodex.client.start

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.commands.ReplaceAllDataCommand
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.User
import eu.belrodex.client.data.pojos.transporter.CompleteThermostatTransporter
import eu.belrodex.client.data.retrofit.MapperFactory
import eu.belrodex.client.data.retrofit.RestClientNodes
import eu.belrodex.client.data.pojos.programs.ProgramsUtils
import eu.belrodex.client.thermostat.ThermostatService
import eu.belrodex.client.view.activities.client.main.ClientMainActivity
import eu.belrodex.client.view.activities.common.SelectRoleActivity
import eu.belrodex.client.view.activities.common.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import stubs.nodes.NodeServer
import stubs.server.WpServer
import stubs.signin.FrameworkCredentialService
import za.co.riggaroo.materialhelptutorial.tutorial.MaterialTutorialActivity
import java.io.File
import java.util.Date

/**
 * The start command, not a test (its name does not end in Test, so the suite leaves it out). Robolectric is the host:
 * it creates the application, launches SplashActivity as the launcher does, follows every activity the app starts,
 * hands results back, and prints each screen (class, title, visible texts, dialog) with a screenshot in
 * target/screens where Robolectric has native graphics. Options: -Dstart.role=none|client|thermostat,
 * -Dstart.login=true|false, -Dstart.firstStart=true|false, -Dstart.choose=client|thermostat (the role button to
 * press on the role screen), -Dstart.nodes=true (a thermostat whose nodes are stand-ins on loopback; the host runs
 * the services the app starts; for the client role, the thermostat phone of the same account has uploaded its
 * thermostat and nodes). The stand-in WordPress server runs on a free loopback port for the whole start.
 */
@RunWith(StartApp.Host::class)
class StartApp {
    /** Robolectric with native graphics (screenshots) on the platforms its native runtime is built for. */
    class Host(c: Class<*>) : RobolectricTestRunner(c.also {
        val os = System.getProperty("os.name").lowercase(); val arch = System.getProperty("os.arch")
        val native = os.startsWith("mac") || arch in setOf("amd64", "x86_64") && (os.startsWith("linux") || os.startsWith("windows"))
        if (System.getProperty("robolectric.graphicsMode") == null) System.setProperty("robolectric.graphicsMode", if (native) "NATIVE" else "LEGACY")
    })

    private val role = System.getProperty("start.role", "none")
    private val withNodes = System.getProperty("start.nodes", "false") == "true"
    private val screens = File("target/screens")
    private var shown = 0
    private var dialogShown: Dialog? = null
    private var logsShown = 0
    private var nodes = emptyList<NodeServer>()
    private val services = LinkedHashMap<String, ServiceController<out Service>>()
    private var startId = 0

    @Test
    fun start() {
        screens.deleteRecursively()
        val server = WpServer.start(0)
        System.setProperty("thermostat.server.url", server.baseUrl())
        println("Stand-in WordPress server: ${server.baseUrl()}")
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") println("No screenshots: Robolectric has no native graphics here.")
        try {
            if (withNodes && role != "client") nodes = listOf(
                NodeServer.start(NodeServer.TH, "127.0.0.2", 0).setCelsius(19.5f).setHumidity(45f), NodeServer.start(NodeServer.RELAY, "127.0.0.3", 0))
            nodes.forEach { println("Stand-in node: ${it.type()} ${it.url()}") }
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(App.instance, SplashActivity::class.java)
            val splash = Robolectric.buildActivity(SplashActivity::class.java, launch)
            prepare(splash.get(), server)
            run(splash)
        } finally {
            services.forEach { (name, service) -> println("host stops service $name"); service.destroy() }
            nodes.forEach { it.stop() }
            server.stop()
        }
    }

    /** The stored state the options ask for, written through the app's own helpers. */
    private fun prepare(splash: SplashActivity, server: WpServer) {
        App.instance.appComponent.inject(splash)
        val prefs = splash.preferencesHelper
        if (System.getProperty("start.firstStart", "true") == "false") {
            prefs.setAppFirstStart(true)
            prefs.put(R.string.PREFERENCE_KEY_ID_ONBOARDING_ALREADY_SHOWED, true)
        }
        if (role != "none") prefs.saveSelectedRole(role)
        if (System.getProperty("start.login", "false") == "true") {
            val email = System.getProperty(FrameworkCredentialService.ACCOUNT_PROPERTY, "user@example.com")
            val user = User().apply { this.email = email; jwtToken = server.jwtFor(email); id = server.stored(email, "id").asInt() }
            runBlocking(Dispatchers.IO) { splash.databaseHelper.saveUser(user) }
            prefs.putJWT(user.jwtToken)
        }
        if (withNodes) runBlocking(Dispatchers.IO) {   // the thermostat as the app's own helper builds it
            val db = splash.databaseHelper
            db.createLocalThermostat(ProgramsUtils(App.instance, splash.persistenceService, MapperFactory()).loadDefaultProgramsList())
            if (role != "client") {   // as the node search saves them: each node's JSON as the scan parses it, the TH node as master
                val api = RestClientNodes(MapperFactory()).apiService
                db.replaceInLocalDatabase(nodes.map { n -> api.getNode(n.url()).execute().body()!!.apply { url = n.url(); master = isThNode() } })
            } else {   // as the thermostat phone of this account uploads it (ReplaceAllDataCommand's request), then cleared from this phone
                val found = listOf(Node().apply { type = Node.TYPE_TH; name = "TH node 2"; version = 1; url = "http://127.0.0.2"; master = true
                        celsius = 19.5f; fahrenheit = 67.1f; humidity = 45f; date = Date() },
                    Node().apply { type = Node.TYPE_RELAY; name = "Relay node 3"; version = 1; url = "http://127.0.0.3"; relayHighLevel = true })
                val thermostat = db.getThermostat()!!.apply { desiredTemp = 22f }
                db.deleteLocalThermostatAndNodes()
                ReplaceAllDataCommand().restClientWP.apiServiceWP.replaceCompleteThermostat(CompleteThermostatTransporter(thermostat, found, "thermostat-phone-token"))
                println("Uploaded as the thermostat phone: desired 22.0, TH node 19.5 °C / 45 % (master), relay node")
            }
        }
        println("Stored: role=$role, user=${runBlocking(Dispatchers.IO) { splash.databaseHelper.getUser()?.email }}, " +
            "onboarding shown=${prefs.getBoolean(R.string.PREFERENCE_KEY_ID_ONBOARDING_ALREADY_SHOWED)}")
    }

    /** Follows the activities as Android's task would: the started one on top, results back to the one below. */
    private fun run(first: ActivityController<out Activity>) {
        val stack = ArrayList<Pair<ActivityController<out Activity>, Int>>()
        stack.add(first.setup() to -1)
        var fresh = true
        while (stack.isNotEmpty()) {
            val (top, requestCode) = stack.last()
            val activity = top.get()
            settle(activity)
            val started = shadowOf(activity).nextStartedActivityForResult
            val asked = generateSequence { shadowOf(App.instance).nextStartedService }.toList()
            asked.forEach { println("  -> starts service ${it.component?.className?.substringAfterLast('.')}") }
            if (fresh || latestDialog().let { it != null && it != dialogShown }) show(activity)
            fresh = false
            if (nodes.isNotEmpty() && asked.isNotEmpty()) { asked.forEach(::host); awaitReading(); show(activity) }
            if (withNodes && activity is ClientMainActivity && started == null && !activity.isFinishing) { awaitDownload(activity); show(activity) }
            if (started != null && started.intent.component == null) {
                println("  -> asks Android: ${started.intent.action}")
            } else if (started != null) {
                val cls = Class.forName(started.intent.component!!.className).asSubclass(Activity::class.java)
                println("  -> starts ${cls.simpleName}" + if (started.requestCode >= 0) " for a result" else "")
                top.pause()
                if (activity.isFinishing) { top.stop().destroy(); stack.removeAt(stack.size - 1) }
                stack.add(Robolectric.buildActivity(cls, started.intent).setup() to started.requestCode)
                if (!activity.isFinishing) top.stop()
                fresh = true
            } else if (activity.isFinishing) {
                val result = shadowOf(activity).resultCode
                println("  <- ${activity.javaClass.simpleName} finishes" + if (requestCode >= 0) " with result ${if (result == Activity.RESULT_OK) "OK" else "CANCELED"}" else "")
                top.pause().stop().destroy()
                stack.removeAt(stack.size - 1)
                val below = stack.lastOrNull()?.first ?: break
                below.restart()
                if (requestCode >= 0) shadowOf(below.get()).receiveResult(activity.intent, result, shadowOf(activity).resultIntent)
                below.resume()
            } else if (!userStep(activity)) {
                println("Waiting for the user on ${activity.javaClass.simpleName}; the start ends here.")
                break
            }
        }
        if (stack.isEmpty()) println("The app closed.")
        println("Background work (WorkManager's test instance: work waiting for a network runs only when a test says so):")
        WorkManager.getInstance(App.instance).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.values().toList())).get()
            .forEach { w -> println("  ${w.tags.filter { '.' in it }.joinToString { it.substringAfterLast('.') }} ${w.state}") }
    }

    /** Runs the main looper until the activity starts another, finishes or shows a dialog, or for 1.5 s (the splash,
     * which shows nothing of its own and always moves on, up to 20 s). */
    private fun settle(activity: Activity) {
        val until = System.currentTimeMillis() + if (activity is SplashActivity) 20000 else 1500
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            if (shadowOf(activity).peekNextStartedActivityForResult() != null || activity.isFinishing || latestDialog() != null) return
            Thread.sleep(50)
        }
    }

    /** Starts a service as Android would: created once, then onStartCommand for each start request. */
    private fun host(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Service::class.java)
        services.getOrPut(cls.simpleName) { println("  host starts service ${cls.simpleName}"); Robolectric.buildService(cls, intent).create() }
            .withIntent(intent).startCommand(0, ++startId)
    }

    /** Lets the control loop poll the nodes until the master node's stored reading is fresh (up to 15 s). */
    private fun awaitReading() {
        val loop = services[ThermostatService::class.java.simpleName]?.get() as? ThermostatService ?: return
        val until = System.currentTimeMillis() + 15000
        fun master() = runBlocking(Dispatchers.IO) { loop.databaseHelper.getMasterTHNode() }
        while (master()?.date == null && System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
        println("  master node reading: ${master()?.run { "$celsius °C, $humidity %, read at $date" }}")
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }   // Room's LiveData repaints the screen
    }

    /** Lets the client download its thermostat on resume until the dial can be painted (up to 15 s). */
    private fun awaitDownload(client: ClientMainActivity) {
        val model = client.viewModel
        val until = System.currentTimeMillis() + 15000
        while ((model.liveDataThermostat.value == null || model.liveDataMasterNode.value == null || model.inProgress.value != false) && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(); Thread.sleep(100)
        }
        println("  downloaded: desired ${model.liveDataThermostat.value?.desiredTemp}, master node ${model.liveDataMasterNode.value?.run { "$celsius °C, $humidity %" }}")
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }   // Room's LiveData repaints the screen
    }

    /** The two things a user must do to get through a first start: page through the tutorial, choose a role. */
    private fun userStep(activity: Activity): Boolean {
        val button = when (activity) {
            is MaterialTutorialActivity -> texts(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text in setOf("NEXT", "DONE") }
            is SelectRoleActivity -> when (System.getProperty("start.choose")) {
                "client" -> activity.findViewById(R.id.buttonClient)
                "thermostat" -> activity.findViewById<View>(R.id.buttonThermostat)
                else -> null
            }
            else -> null
        } ?: return false
        println("  user presses \"${(button as TextView).text}\"")
        button.performClick()
        if (activity is MaterialTutorialActivity && !activity.isFinishing) show(activity)
        return true
    }

    private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun show(activity: Activity) {
        ShadowLooper.idleMainLooper()
        val name = activity.javaClass.simpleName
        shown++
        val title = (activity as? AppCompatActivity)?.supportActionBar?.title ?: activity.title
        println(String.format("%n[%02d] %s  (title: %s)", shown, name, title))
        texts(activity.window.decorView).forEach { println("     " + describe(it)) }
        screenshot(activity.window.decorView, String.format("%02d-%s", shown, name))
        dialogShown = latestDialog()
        ShadowLog.getLogs().drop(logsShown).also { logsShown += it.size }.filter { it.type >= Log.ERROR }
            .forEach { println("     (error log) ${it.tag.substringAfterLast('.')}: ${it.msg}") }
        dialogShown?.window?.decorView?.let { dialog ->
            println("     dialog:")
            texts(dialog).forEach { println("       " + describe(it)) }
            screenshot(dialog, String.format("%02d-%s-dialog", shown, name))
        }
    }

    private fun describe(v: View): String = when {
        v !is TextView -> "(drawn) " + drawnTexts(v).distinct().joinToString(" | ")
        v is EditText -> "[field] " + (v.text.ifEmpty { v.hint ?: "" })
        v is CompoundButton -> (if (v.isChecked) "[x] " else "[ ] ") + v.text + if (v.isEnabled) "" else " (disabled)"
        v.isClickable -> "[${v.text}]" + if (v.isEnabled) "" else " (disabled)"
        else -> v.text.toString()
    }

    /** The visible TextViews (buttons and check boxes included) and views that draw text themselves (the dial) of a
     * view tree, in drawing order. */
    private fun texts(v: View): List<View> = when {
        !v.isShown -> emptyList()
        v is TextView -> if (v.text.isNullOrBlank() && v !is CompoundButton && (v !is EditText || v.hint.isNullOrBlank()) || !v.getGlobalVisibleRect(Rect())) emptyList() else listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> if (v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(Rect()) && drawnTexts(v).isNotEmpty()) listOf(v) else emptyList()
    }

    /** The texts a view draws on its canvas itself. */
    private fun drawnTexts(v: View): List<String> = ArrayList<String>().also { drawn ->
        v.draw(object : Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += text; super.drawText(text, x, y, paint) }
        })
    }

    private fun screenshot(view: View, name: String) {
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE" || view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        screens.mkdirs()
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
