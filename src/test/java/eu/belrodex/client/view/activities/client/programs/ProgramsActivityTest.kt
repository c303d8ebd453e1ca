/*
 * Drives the thermostat program editor in Robolectric against the WpServerRule server and database
 * and checks four things: what the editor shows, the rules its periods keep, how programs are
 * created, activated, switched and deleted, and what a save stores. Each test first calls
 * configure to set up a logged-in thermostat phone with the default programs. It then opens the
 * screen through the screens rule, which closes it after the test. The helpers read the period
 * rows from the periods container, tap views inside a row or on the screen, and confirm
 * MaterialDialog or AlertDialog prompts. Many steps go through waitUntil because the screen fills
 * in and saves asynchronously.
 */
package eu.belrodex.client.view.activities.client.programs

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.shawnlin.numberpicker.NumberPicker
import eu.belrodex.client.R
import eu.belrodex.client.WpServerRule
import eu.belrodex.client.view.activities.common.OtherScreensRule
import eu.belrodex.client.data.pojos.programs.ThermostatProgram
import eu.belrodex.client.data.retrofit.MapperFactory
import eu.belrodex.client.view.activities.common.OtherScreensFixture.configure
import eu.belrodex.client.view.activities.common.OtherScreensFixture.dialogShowing
import eu.belrodex.client.find
import eu.belrodex.client.view.activities.common.OtherScreensFixture.localThermostat
import eu.belrodex.client.view.activities.common.OtherScreensFixture.showing
import eu.belrodex.client.view.activities.common.OtherScreensFixture.startedBy
import eu.belrodex.client.waitUntil
import eu.belrodex.client.choose
import io.github.yavski.fabspeeddial.FabSpeedDial
import eu.belrodex.client.view.activities.thermostat.main.ThermostatMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ProgramsActivityTest {
    /**
     * Supplies the server, the database and the preferences that configure, localThermostat and
     * programsOnServer read and write.
     */
    @get:Rule
    val rule = WpServerRule()

    /**
     * Closes every screen opened through screens.open after each test and cancels the work they
     * scheduled.
     */
    @get:Rule
    val screens = OtherScreensRule()

    /**
     * Set by open() or directly in the first test; any helper called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screen: ProgramsActivity
    /**
     * Read from the machine's clock, where Calendar counts Sunday as 1; it picks which day's
     * program the save test checks.
     */
    private val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

    private fun open() {
        screen = screens.open(ProgramsActivity::class.java)
        // Setup returns before the period rows are guaranteed to exist, so this waits for at least
        // one row.
        waitUntil("the periods") { periods().isNotEmpty() }
    }

    /**
     * Rebuilt on every call, so indices always refer to the current layout, and a list taken
     * before a split or remove is stale; every child is cast to CustomProgramPeriodView.
     */
    private fun periods() = screen.findViewById<LinearLayout>(R.id.periodsContainer)
        .let { c -> (0 until c.childCount).map { c.getChildAt(it) as CustomProgramPeriodView } }

    /**
     * Formats each period as "start-end", e.g. "07:00-22:59", so a whole layout compares as one
     * list.
     */
    private fun spans() = periods().map { "${it.period.start}-${it.period.end}" }

    /**
     * period is the row's index in the current layout, and id is a view inside that row.
     */
    private fun tap(period: Int, id: Int) = periods()[period].findViewById<View>(id).performClick()

    private fun tap(id: Int) = screen.findViewById<View>(id).performClick()

    private fun programName() = screen.findViewById<TextView>(R.id.tvProgramName).text.toString()

    private fun showing(text: Int) = showing(screen.window.decorView, screen.getString(text))

    /**
     * Works only on MaterialDialog prompts; the time picker's AlertDialog would fail this cast, so
     * pickTime confirms with its own button.
     */
    private fun positive(dialog: android.app.Dialog) = (dialog as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

    /** The number-pad time picker (stand-in: a TimePicker in an AlertDialog): sets the time and confirms. */
    private fun pickTime(hour: Int, minute: Int) {
        // getLatestDialog returns the most recently created dialog, so this must run right after
        // the tap that opened the picker.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // single() fails the test if the dialog holds no TimePicker or more than one.
        find(dialog.window!!.decorView, TimePicker::class.java).single().apply { this.hour = hour; this.minute = minute }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle() // AlertDialog hands the click to its listener through the main looper
    }

    /**
     * programs_raw holds the program list as a JSON string, so it is read as text and parsed again
     * with the app's mapper.
     */
    private fun programsOnServer(): List<ThermostatProgram> = MapperFactory().mapper.readerForListOf(ThermostatProgram::class.java)
        .readValue(rule.server.stored(WpServerRule.EMAIL, "thermostat")["programs_raw"].asText())

    @Test
    fun opensFromTheDialShowsTodayAndSavesTheEditedProgramLocallyAndOnTheServer() {
        configure(rule)
        val main = screens.open(ThermostatMainActivity::class.java)
        // Picks the programs entry on the main screen; startedBy then takes the intent it sent, so
        // the editor opens as the app would open it.
        main.findViewById<FabSpeedDial>(R.id.fabDial).choose(main.getString(R.string.programs))
        val intent = startedBy(main, ProgramsActivity::class.java)
        screen = screens.open(ProgramsActivity::class.java, intent)
        waitUntil("the periods") { periods().isNotEmpty() }

        // The "\n(active)" suffix marks the program that is currently active.
        assertEquals("Default\n(active)", programName())
        assertEquals("Sun", screen.findViewById<TextView>(R.id.button1).text) // the program's locale en_US: Sunday first
        assertEquals(listOf("00:00-06:59", "07:00-22:59", "23:00-23:59"), spans())
        // The degree mark is U+00BA; the second row is the 07:00-22:59 period.
        assertEquals("21.0\u00ba", periods()[1].findViewById<TextView>(R.id.tvDesiredTemp).text)

        // Temperature: 0.5° steps between the limits of the shown unit (Celsius 15..30)
        tap(1, R.id.tvDesiredTemp)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val picker = dialog.getCustomView().findViewById<NumberPicker>(R.id.number_picker)
        // 15.0 to 30.0 in 0.5 steps gives 31 values, and the first, second and last prove both the
        // step and the range.
        assertEquals(listOf("15.0\u00ba", "15.5\u00ba", "30.0\u00ba"), listOf(picker.displayedValues[0], picker.displayedValues[1], picker.displayedValues.last()))
        // picker.value counts from 1 against the 0-based displayedValues, hence the -1 here and
        // the +1 below.
        assertEquals("21.0\u00ba", picker.displayedValues[picker.value - 1])
        picker.value = picker.displayedValues.indexOf("22.5\u00ba") + 1
        positive(dialog)
        assertEquals("22.5\u00ba", periods()[1].findViewById<TextView>(R.id.tvDesiredTemp).text)
        // A second change, to the first period's active flag, which the save must also carry
        // (checked below).
        tap(0, R.id.tbActive)

        tap(R.id.ibSaveProgram)
        // Saving asks for confirmation before anything is stored.
        positive(dialogShowing(screen.getString(R.string.the_program_was_modified)))
        waitUntil("the screen to close after saving") { screen.isFinishing }
        // The same checks run on the server's copy and on the local database's copy.
        for (programs in listOf(programsOnServer(), localThermostat(rule).programs)) {
            // programs[0] is the Default program; !! fails the test if no day of it matches today.
            val day = programs[0].findProgramForWeekDay(today)!!
            assertEquals(22.5f, day.periods[1].desired_temp)
            assertTrue(day.periods[0].active)
        }
    }

    @Test
    fun aFailedSaveShowsTheErrorAndKeepsTheScreenOpen() {
        configure(rule, upload = false) // the server has no thermostat for this user: it refuses the programs
        open()
        // Any change marks the program as modified, so leaving with back asks whether to save it.
        tap(1, R.id.tbActive)
        tap(R.id.ibBack)
        positive(dialogShowing(screen.getString(R.string.the_program_was_modified)))
        // The refused upload surfaces as an error dialog instead of closing the screen.
        dialogShowing(screen.getString(R.string.error))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun periodsKeepTheirRules() {
        // "en,GB" is the programs' locale, not the device's.
        configure(rule, locale = "en,GB")
        open()
        assertEquals("Mon", screen.findViewById<TextView>(R.id.button1).text) // en_GB: Monday first

        // The first period's start and the last period's end are fixed at the ends of the day.
        tap(0, R.id.tvStart)
        showing(R.string.start_time_can_not_be_changed_for_first_period)
        tap(2, R.id.tvEnd)
        showing(R.string.end_time_can_not_be_changed_for_last_period)

        tap(1, R.id.tvStart)
        pickTime(0, 1) // not 2 minutes after the previous start
        // The rejected time leaves the layout exactly as it was.
        showing(R.string.invalid_period_for_time)
        assertEquals(listOf("00:00-06:59", "07:00-22:59", "23:00-23:59"), spans())

        tap(1, R.id.tvStart)
        // 22:55 pushes the previous period's end to 22:54, and this period keeps its 22:59 end.
        pickTime(22, 55)
        // the previous period now ends a minute before; 4 minutes left: too short to split
        assertEquals(listOf("00:00-22:54", "22:55-22:59", "23:00-23:59"), spans())
        // Splitting this short period is refused.
        tap(1, R.id.buttonSplit)
        showing(R.string.the_minimum_allowed_interval_is_5_minutes)

        tap(0, R.id.tvEnd)
        // Period 1, 22:55-22:59, now starts at 12:01.
        pickTime(12, 0) // the next period then starts a minute later
        tap(0, R.id.buttonSplit) // at the midpoint
        // The split point 06:00 is the midpoint of 00:00-12:00.
        assertEquals(listOf("00:00-06:00", "06:01-12:00", "12:01-22:59", "23:00-23:59"), spans())

        tap(1, R.id.buttonRemove) // the previous period takes its time
        // 12:01-22:59 stretches back to 00:00.
        tap(0, R.id.buttonRemove) // the first period: the next one does
        // 23:00-23:59 goes, and 00:00-22:59 stretches to 23:59.
        tap(1, R.id.buttonRemove)
        assertEquals(listOf("00:00-23:59"), spans())
        tap(0, R.id.buttonRemove)
        showing(R.string.last_period_can_not_be_deleted)
        assertEquals(listOf("00:00-23:59"), spans())
    }

    @Test
    fun programsHaveUniqueNamesOneIsActiveAndTheOnlyOneIsKept() {
        configure(rule)
        open()
        tap(R.id.ibDeleteProgram)
        // With a single program, deleting is refused with a prompt.
        positive(dialogShowing(screen.getString(R.string.you_can_no_delete_the_only_existing_program)))

        tap(R.id.ibNewProgram)
        var dialog = dialogShowing(screen.getString(R.string.new_program_long)) as MaterialDialog
        dialog.getInputField().setText("default") // names are compared ignoring case
        positive(dialog)
        positive(dialogShowing(screen.getString(R.string.program_name_already_exists)))

        tap(R.id.ibNewProgram)
        dialog = dialogShowing(screen.getString(R.string.new_program_long)) as MaterialDialog
        dialog.getInputField().setText("Holidays")
        // A new program becomes the shown one, with a single all-day period at 20.0.
        positive(dialog)
        assertEquals("Holidays", programName())
        assertEquals(listOf("00:00-23:59"), spans())
        assertEquals("20.0\u00ba", periods()[0].findViewById<TextView>(R.id.tvDesiredTemp).text)

        tap(R.id.ibSetAsActive)
        showing(R.string.program_is_now_the_active_program)
        assertEquals("Holidays\n(active)", programName())
        // Activating the already active program only shows a prompt.
        tap(R.id.ibSetAsActive)
        positive(dialogShowing(screen.getString(R.string.current_program_is_already_the_active_program)))

        tap(R.id.ibChangeProgram)
        dialog = dialogShowing(screen.getString(R.string.select_a_program)) as MaterialDialog
        // List rows are bound asynchronously; position 0 is Default.
        waitUntil("the program list") { dialog.getRecyclerView().findViewHolderForAdapterPosition(0) != null }
        dialog.getRecyclerView().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Default", programName())

        tap(R.id.ibDeleteProgram)
        // Deleting the shown Default leaves Holidays, whose id is 2, as the active program.
        positive(dialogShowing(screen.getString(R.string.are_you_sure)))
        assertEquals("Holidays\n(active)", programName())
        assertEquals(listOf("Holidays"), screen.viewModel.thermostat.programs.map { it.name })
        assertEquals(2L, screen.viewModel.thermostat.activeProgramId)
    }
}
