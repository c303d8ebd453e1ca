package eu.belrodex.client.view.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.textfield.TextInputEditText
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.WpServerRule.Companion.EMAIL
import eu.belrodex.client.dagger.AppModule
import eu.belrodex.client.dagger.AppModule_ProvidesAppDatabaseFactory
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.database.User
import eu.belrodex.client.data.room.AppDatabase
import eu.belrodex.client.views.MasterSensorView
import eu.belrodex.client.io
import eu.belrodex.client.waitUntil
import eu.belrodex.client.dialogText
import eu.belrodex.client.texts
import io.github.yavski.fabspeeddial.FabSpeedDial
import java.util.Date
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLegacyCanvas

/**
 * What the thermostat and client main-screen tests share: Room rows as input, the real activity, and ways to read
 * what it shows (the dial's drawing, dialogs, snackbars) and what it enqueued.
 */
abstract class MainScreenFixture<A : BaseThermostatActivity>(private val screen: Class<A>, private val role: String) {

    protected var controller: ActivityController<A>? = null
    protected lateinit var activity: A
    protected val dial get() = view<MasterSensorView>(R.id.masterSensorView)
    protected val fabDial get() = view<FabSpeedDial>(R.id.fabDial)
    protected fun <V : View> view(id: Int): V = activity.findViewById(id)
    protected fun switch(id: Int) = view<SwitchCompat>(id)
    protected fun menuItem(id: Int) = view<Toolbar>(R.id.toolbar).menu.findItem(id)
    /** The app's own database (the activity's Dagger singleton). */
    protected abstract val db: AppDatabase
    protected fun stored(): Thermostat? = io { db.thermostatDao().getThermostat() }

    @Before
    fun role() {
        prefs().edit().putString(App.instance.getString(R.string.PREFERENCE_KEYID_SELECTED_ROLE), role).commit()
    }

    @After
    fun closeScreen() {
        controller?.close()
    }

    protected fun open() {
        controller = Robolectric.buildActivity(screen).setup()
        activity = controller!!.get()
        // The notification permission request is the first activity the screen starts.
        assertNull(shadowOf(activity).nextStartedActivity.component)
    }

    protected fun waitForDial(text: String) = waitUntil(text) { !dial.refreshing && text in drawnTexts(dial) }

    protected fun startedActivity(): Class<*> {
        var intent: Intent? = null
        waitUntil("an activity") { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return Class.forName(intent!!.component!!.className)
    }

    protected fun positive() {
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        idle()
    }

    /** Switches boost on and answers its dialog. */
    protected fun boostDialog(temp: String, minutes: String) {
        switch(R.id.switchBoostMode).performClick()
        waitUntil("the boost dialog") { "Boost mode" in dialogText() }
        val dialog = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView()
        dialog.findViewById<TextInputEditText>(R.id.editTextBoostModeTemp).setText(temp)
        dialog.findViewById<TextInputEditText>(R.id.etBoostModeMinutes).setText(minutes)
        positive()
    }

    protected fun prefs() = PreferenceManager.getDefaultSharedPreferences(App.instance)

    /** Writes rows before the screen opens (the same database file as the app's instance). */
    protected fun seed(block: AppDatabase.() -> Unit) {
        val db = AppModule_ProvidesAppDatabaseFactory.providesAppDatabase(AppModule(App.instance), App.instance)
        io { db.block() }
        db.close()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A thermostat whose active program has one period over the whole day (20.0), every day. */
    protected fun thermostat(change: Thermostat.() -> Unit = {}) = Thermostat(1).apply {
        desiredTemp = 22f
        desiredTempFahrenheit = 71.6f
        activeProgramId = createNewProgram("Home").id
        change()
    }

    protected fun thNode(localId: Int, master: Boolean, celsius: Float) = Node().apply {
        this.localId = localId; this.master = master; this.celsius = celsius
        type = Node.TYPE_TH; url = "http://127.0.0.$localId"; fahrenheit = celsius * 9 / 5 + 32
        humidity = 45f; date = Date(); version = 1
    }

    protected fun nodes() = listOf(thNode(1, true, 21.5f), Node().apply {
        localId = 2; type = Node.TYPE_RELAY; url = "http://127.0.0.2"; relayHighLevel = true; relayHigh = true; version = 1
    }, thNode(3, false, 19f))

    protected fun user() = User().apply { id = 7; email = EMAIL }

    /** A configured thermostat: its row, master TH node, relay, a second TH node and (optionally) a user. */
    protected fun seedConfigured(loggedIn: Boolean = true, change: Thermostat.() -> Unit = {}) = seed {
        thermostatDao().save(thermostat(change))
        nodeDao().save(nodes())
        if (loggedIn) usersDao().save(user())
    }

    /** Draws a sensor view on a 400x400 canvas that records the drawing. */
    private fun draw(view: View): ShadowLegacyCanvas {
        val size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        view.measure(size, size)
        view.layout(0, 0, 400, 400)
        val canvas = Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        return Shadow.extract(canvas)
    }

    protected fun drawnTexts(view: View) = draw(view).let { c -> (0 until c.textHistoryCount).map { c.getDrawnTextEvent(it).text } }

    /** The bitmaps drawn, as Robolectric describes them (with their resource names). */
    protected fun drawnPictures(view: View): String = draw(view).description

    protected fun drawnArcColors(view: View) = draw(view).let { c -> (0 until c.arcPaintHistoryCount).map { c.getDrawnArc(it).paint.color }.toSet() }

    protected fun color(id: Int) = App.instance.getColor(id)

    /** The work enqueued under a worker's tag (PersistenceService tags each request with the worker's name). */
    protected fun work(tag: String): List<WorkInfo> = WorkManager.getInstance(App.instance).getWorkInfosByTag(tag).get()

    protected fun snackbarTexts() = texts(activity.window.decorView) { it.id == R.id.snackbar_text }
}
