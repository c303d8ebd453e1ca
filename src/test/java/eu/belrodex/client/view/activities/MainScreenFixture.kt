package eu.belrodex.client.view.activities

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.dagger.AppModule
import eu.belrodex.client.dagger.AppModule_ProvidesAppDatabaseFactory
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.database.User
import eu.belrodex.client.data.room.AppDatabase
import io.github.yavski.fabspeeddial.FabSpeedDial
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLegacyCanvas
import java.util.Date

/** What both main-screen tests share: Room rows as input, waiting for the screen, reading what it shows. */
object MainScreenFixture {

    const val EMAIL = "owner@example.com"

    /**
     * EventBus and the Snackbar queue live for the whole process and hand their work to the main looper. Robolectric
     * empties that looper between tests, which can leave them waiting forever for a message that is gone (no event
     * delivered, no snackbar shown): each test starts with new ones.
     */
    fun freshMainThreadSingletons() {
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    fun prefs() = PreferenceManager.getDefaultSharedPreferences(App.instance)

    /** Writes rows before the screen opens (same database file as the app's own instance). */
    fun seed(block: AppDatabase.() -> Unit) {
        val db = AppModule_ProvidesAppDatabaseFactory.providesAppDatabase(AppModule(App.instance), App.instance)
        runBlocking(Dispatchers.IO) { db.block() }
        db.close()
    }

    /** Room refuses queries on the main thread, which is the test's thread. */
    fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Runs the main looper until the condition holds (Room, coroutines and workers answer on other threads). */
    fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("Timed out waiting for $what")
    }

    /** A thermostat whose active program has one period over the whole day, every day. */
    fun thermostat(change: Thermostat.() -> Unit = {}) = Thermostat(1).apply {
        desiredTemp = 22f
        desiredTempFahrenheit = 71.6f
        activeProgramId = createNewProgram("Home").id
        change()
    }

    fun thNode(localId: Int, master: Boolean, celsius: Float, name: String) = Node().apply {
        this.localId = localId; this.master = master; this.celsius = celsius; this.name = name
        type = Node.TYPE_TH; url = "http://127.0.0.$localId"; fahrenheit = celsius * 9 / 5 + 32
        humidity = 45f; date = Date(); version = 1
    }

    fun relayNode(localId: Int) = Node().apply {
        this.localId = localId; type = Node.TYPE_RELAY; url = "http://127.0.0.$localId"
        relayHighLevel = true; relayHigh = true; version = 1
    }

    fun user() = User().apply { id = 7; email = EMAIL }

    /** A configured thermostat phone: thermostat, master TH node, relay, a second TH node and (optionally) a user. */
    fun seedConfigured(loggedIn: Boolean = true, change: Thermostat.() -> Unit = {}) = seed {
        thermostatDao().save(thermostat(change))
        nodeDao().save(listOf(thNode(1, true, 21.5f, "Living"), relayNode(2), thNode(3, false, 19f, "Bedroom")))
        if (loggedIn) usersDao().save(user())
    }

    /** Draws a sensor view on a 400x400 canvas that records the drawing. */
    private fun draw(view: View): ShadowLegacyCanvas {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 400)
        val canvas = Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        return Shadow.extract(canvas)
    }

    /** The texts a sensor view draws, in order. */
    fun drawnTexts(view: View): List<String> = draw(view).let { c -> (0 until c.textHistoryCount).map { c.getDrawnTextEvent(it).text } }

    /** The bitmaps a view draws, as Robolectric describes them. */
    fun drawnPictures(view: View): String = draw(view).description

    /** The work enqueued under a worker's tag (PersistenceService tags each request with the worker's name). */
    fun work(tag: String): List<WorkInfo> = WorkManager.getInstance(App.instance).getWorkInfosByTag(tag).get()

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the dialog on top, or "" when none is showing. */
    fun dialogText(): String {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return ""
        return if (dialog.isShowing) texts(dialog.window!!.decorView).joinToString("\n") else ""
    }

    /** The texts of the snackbars on the screen. */
    fun snackbarTexts(activity: Activity): List<String> {
        fun find(v: View): List<String> = when {
            v is TextView && v.id == R.id.snackbar_text -> listOf(v.text.toString())
            v is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it)) }
            else -> emptyList()
        }
        return find(activity.window.decorView)
    }

    /** Opens the FAB speed dial and picks the item with this title. */
    fun FabSpeedDial.choose(title: String) {
        getChildAt(getChildCount() - 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == title -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(this)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
