/*
 * Shows and edits a thermostat's weekly heating program, with ProgramsViewModel holding the data
 * and the rules while this activity draws what it emits and passes user actions back. Each
 * emission of the data container LiveData repaints the whole screen: the locale, the day buttons,
 * the program name and the periods for selectedDay. The commands LiveData drives one-off reactions
 * such as dialogs, snackbars, time and temperature pickers, redrawing one day and finishing. Taps
 * on the toolbar buttons, the day buttons and each period row go straight to view model methods,
 * whose answers come back as further commands. selectedDay, a Calendar DAY_OF_WEEK constant, is
 * the shared state that decides which day's periods are drawn.
 */
package eu.belrodex.client.view.activities.client.programs

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ToggleButton

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.customListAdapter
import com.philliphsu.numberpadtimepicker.BottomSheetNumberPadTimePickerDialog
import com.shawnlin.numberpicker.NumberPicker

import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.base.BaseKotlinActivity
import eu.belrodex.client.dagger.ViewModelFactory
import eu.belrodex.client.data.pojos.programs.DailyProgram
import eu.belrodex.client.data.pojos.programs.HeatPeriod
import eu.belrodex.client.data.pojos.programs.ThermostatProgram
import eu.belrodex.client.databinding.ActivityProgramsBinding
import eu.belrodex.client.helpers.CustomConfirmDialogInterface
import eu.belrodex.client.helpers.CustomSimpleDialogInterface
import eu.belrodex.client.helpers.Tools
import eu.belrodex.client.ifNotNull
import eu.belrodex.client.viewmodel.ProgramsViewModel

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

/**
 * Implements CustomPeriodViewCallback so each period row drawn in periodsContainer reports its
 * taps here, and the overrides at the end pass them to the view model.
 */
class ProgramsActivity : BaseKotlinActivity(),
    CustomProgramPeriodView.CustomPeriodViewCallback {

    private lateinit var binding: ActivityProgramsBinding
    /**
     * Created in setUpViewModel, so it is only usable once onCreate has run; the click listeners
     * attached before that only read it when tapped.
     */
    lateinit var viewModel: ProgramsViewModel
    /**
     * Filled by injectDependencies through the app component and must be set before setUpViewModel
     * builds the view model from it.
     */
    @Inject
    internal lateinit var viewModelFactory: @JvmSuppressWildcards ViewModelFactory<ProgramsViewModel>
    /**
     * Empty until the first data emission calls bindButtonsWithDays, which maps each toggle button
     * to a weekday for the current locale.
     */
    private var daysOfWeekButtons = arrayOf<DayButtonHolder>()
    /**
     * Starts as the device locale and is replaced by the current program's locale on each data
     * emission; every Calendar and day name built here uses it, so the first day of the week and
     * the labels follow the program.
     */
    var locale: Locale = Locale.getDefault()

    // Saved and restored through ProgramsActivity$$StateSaver
    var selectedDay = getToday()

    /**
     * Listeners are attached and the period container emptied before the view model is observed,
     * so the first emission paints into an empty container.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProgramsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpClickListener()
        clearPeriodsFromPeriodContainer()
        setUpViewModel()
    }

    /**
     * Gives the Calendar DAY_OF_WEEK value for now (SUNDAY is 1 through SATURDAY 7); it runs
     * during field setup, when locale still holds the device default.
     */
    private fun getToday(): Int {
        return getCustomCalendar().get(Calendar.DAY_OF_WEEK)
    }

    private fun setUpViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ProgramsViewModel::class.java)
        // Order matters on each emission: the locale is switched first, then the button-to-day
        // mapping (which depends on the locale's first weekday) is rebuilt, and only then is
        // anything painted, because paintDayButtons walks daysOfWeekButtons.
        viewModel.liveDataprogramActivityDataContainer
            .observe(this, Observer {
                locale = Tools.stringToLocale(it.currentProgram.locale)
                bindButtonsWithDays()
                paintCurrentProgram(it.currentProgram)
            })
        viewModel.commands.observe(this, Observer {command ->
            when(command) {
                is ProgramsActivityCommands.ChangeDayOfWeek -> {
                    // A day change redraws only the periods, because the day button's click
                    // handler has already updated the highlight.
                    clearPeriodsFromPeriodContainer()
                    paintProgramPeriodsForCurrentDay(command.currentProgram)
                }
                is ProgramsActivityCommands.AskForNewProgram -> {
                    askProgramToChange(command.programs)
                }
                is ProgramsActivityCommands.AskNameForNewProgram -> {
                    askNameForNewProgram()
                }
                is ProgramsActivityCommands.ShowErrorProgramAlreadyExists -> {
                    showErrorProgramAlreadyExists()
                }
                is ProgramsActivityCommands.AskIfSaveAndExit -> {
                    askIfSaveProgram()
                }
                is ProgramsActivityCommands.Exit -> {
                    finish()
                }
                is ProgramsActivityCommands.ShowErrorCanNotDeleteWhenOnlyOneProgram -> {
                    showErrorCanNotDeleteWhenOnlyOneProgram()
                }
                is ProgramsActivityCommands.ShowConfirmDeleteProgram -> {
                    showConfirmDeleteProgram()
                }
                is ProgramsActivityCommands.ShowErrorAlreadyActive -> {
                    dialogHelper.showSimpleDismissDialog(
                        this,
                        R.string.current_program_is_already_the_active_program
                    )
                }
                is ProgramsActivityCommands.ShowMinimumAllowedIntervalErrorMessage -> {
                    showErrorSnackbar(R.string.the_minimum_allowed_interval_is_5_minutes)

                }
                is ProgramsActivityCommands.ShowMessageLastPeriodCanNotBeDeleted -> {
                    showErrorSnackbar(R.string.last_period_can_not_be_deleted)
                }
                is ProgramsActivityCommands.ShowMessageStartTimeCanNotBeChangedForFirstPeriod -> {
                    showErrorSnackbar(R.string.start_time_can_not_be_changed_for_first_period)
                }
                is ProgramsActivityCommands.AskUserNewStartTime -> {
                    // The picker's answer is sent back together with these same period, daily
                    // program and program objects, so the view model knows which period to change.
                    askUserNewStartTime(command.period, command.dailyProgram, command.currentProgram)
                }
                is ProgramsActivityCommands.AskUserNewEndTime -> {
                    askUserNewEndTime(command.period, command.dailyProgram, command.currentProgram)
                }
                is ProgramsActivityCommands.ShowErrorMessageTimeCollision -> {
                    showErrorSnackbar(R.string.invalid_period_for_time)
                }
                is ProgramsActivityCommands.ShowProgress -> {
                    dialogHelper.showPleaseWaitSnackBar(binding.periodsContainer)
                }
                is ProgramsActivityCommands.ShowError -> {
                    dialogHelper.showError(this, command.e)
                }
                is ProgramsActivityCommands.ShoweErrorMessageEndTimeCanNotBechangedForLastPeriod -> {
                    showErrorSnackbar(R.string.end_time_can_not_be_changed_for_last_period)
                }
                is ProgramsActivityCommands.AskNewTempForPeriod -> {
                    askNewTemp(command.period, command.maxTemp, command.minTemp)
                }
                is ProgramsActivityCommands.PaintCurrentProgramName -> {
                    paintCurrentProgramName(command.program)
                    showSnackbar(R.string.program_is_now_the_active_program)
                }
                is ProgramsActivityCommands.ShowErrorThermostatNotFound -> {
                    // With no thermostat configured, the screen closes once the user dismisses the
                    // dialog.
                    dialogHelper.showSimpleDismissDialog(this,
                        R.string.thermostat_is_not_configured_yet,
                        R.string.error,
                        object : CustomSimpleDialogInterface {
                            override fun onDismissed() {
                                customFinishTransition()
                            }
                        })
                }
            }
        })
    }

    private fun showConfirmDeleteProgram() {
        // Only the positive answer reaches the view model; cancelling leaves the program
        // untouched.
        dialogHelper.showConfirmDialog(
            this,
            R.string.are_you_sure,
            R.string.borrar_programa,
            callback = object : CustomConfirmDialogInterface {
                override fun onDismissedPositive() {
                    viewModel.onDeleteProgramConfirmed()
                }

                override fun onDismissedNegative() {

                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * Pairs a Calendar DAY_OF_WEEK constant with the toggle button that shows it.
     */
    class DayButtonHolder(val id: Int, val button: ToggleButton)

    private fun bindButtonsWithDays() {
        /**
         * Buttons run left to right from the locale's first weekday: for a Sunday-first locale
         * button1 is Sunday, and for any other first day button1 is Monday and button7 Sunday.
         */
        if (getCustomCalendar().firstDayOfWeek == Calendar.SUNDAY)
            daysOfWeekButtons = arrayOf(
                DayButtonHolder(Calendar.SUNDAY, binding.button1),
                DayButtonHolder(Calendar.MONDAY, binding.button2),
                DayButtonHolder(Calendar.TUESDAY, binding.button3),
                DayButtonHolder(Calendar.WEDNESDAY, binding.button4),
                DayButtonHolder(Calendar.THURSDAY, binding.button5),
                DayButtonHolder(Calendar.FRIDAY, binding.button6),
                DayButtonHolder(Calendar.SATURDAY, binding.button7)
            )
        else
            daysOfWeekButtons = arrayOf(
                DayButtonHolder(Calendar.MONDAY, binding.button1),
                DayButtonHolder(Calendar.TUESDAY, binding.button2),
                DayButtonHolder(Calendar.WEDNESDAY, binding.button3),
                DayButtonHolder(Calendar.THURSDAY, binding.button4),
                DayButtonHolder(Calendar.FRIDAY, binding.button5),
                DayButtonHolder(Calendar.SATURDAY, binding.button6),
                DayButtonHolder(Calendar.SUNDAY, binding.button7)
            )
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // The up arrow closes with the custom transition, and every item, this one included,
            // still goes on to the superclass.
            android.R.id.home -> customFinishTransition()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun injectDependencies() {
        App.instance.getAppComponent().inject(this)
    }

    private fun clearPeriodsFromPeriodContainer() {
        binding.periodsContainer.removeAllViews()
    }

    private fun paintProgramPeriodsForCurrentDay(program: ThermostatProgram) {
        // selectedDay is passed as a Calendar constant, and one CustomProgramPeriodView is added
        // per period in list order; when no daily program is found for that day, nothing is drawn
        // and a generic error snackbar is shown.
        program.findProgramForWeekDay(selectedDay).ifNotNull {
            it.periods.forEach {
                val v = CustomProgramPeriodView(this, it)
                binding.periodsContainer.addView(v)
            }
        } ?: run {
            showErrorSnackbar(R.string.unknown_error_message)
        }
    }

    /**
     * Labels each button with the locale's short day name and highlights only the one matching
     * selectedDay (checked, red), leaving the rest unchecked in the primary colour.
     */
    private fun paintDayButtons(currentProgram: ThermostatProgram) {
        binding.daysContainer.visibility = View.VISIBLE
        daysOfWeekButtons.forEach {
            val cal = getCustomCalendar()
            // Setting DAY_OF_WEEK on a fresh calendar is only used to get that weekday's name; for
            // example, id 2 (MONDAY) with an English locale gives "Mon".
            cal.set(Calendar.DAY_OF_WEEK, it.id)
            val weekDay = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale)
            it.button.text = weekDay
            it.button.textOff = weekDay
            it.button.textOn = weekDay
            if (it.id == selectedDay) {
                it.button.isChecked = true
                it.button.setBackgroundColor(resources.getColor(R.color.red))
            }
            else {
                it.button.isChecked = false
                it.button.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            }
            // A click updates selectedDay and the highlight right away, then tells the view model;
            // the periods are redrawn when a ChangeDayOfWeek command arrives.
            it.button.setOnClickListener { _ ->
                selectedDay = it.id
                uncheckAllDaysOfWeek()
                val concreteDayHolder = getConcreteDayHolder(selectedDay)
                concreteDayHolder.button.isChecked = true
                concreteDayHolder.button.setBackgroundColor(resources.getColor(R.color.red))
                viewModel.onDayOfWeekPressed()
            }
            cal.add(Calendar.DAY_OF_WEEK, 1)
        }
    }

    /**
     * Linear search by Calendar constant; if no button matches, it falls back to the first button.
     */
    private fun getConcreteDayHolder(selectedDay: Int): DayButtonHolder {
        daysOfWeekButtons.forEach {
            if (it.id == selectedDay) return it
        }
        return daysOfWeekButtons[0]
    }

    /**
     * Gives a new calendar for the current time in the current locale, so firstDayOfWeek and day
     * names follow that locale.
     */
    private fun getCustomCalendar(): Calendar = Calendar.getInstance(locale)!!

    private fun askUserNewStartTime(
        period: HeatPeriod,
        dailyProgram: DailyProgram,
        currentProgram: ThermostatProgram
    ) {
        val hour = extractHourFromTimeString(period.start)
        val minutes = extractMinutesFromTimeString(period.start)
        // The hour and minute chosen in the number pad picker go to the view model with the
        // seconds fixed at 0.
        val listener = TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            viewModel.onStartTimeAsked(hourOfDay, minute, 0, currentProgram, dailyProgram, period)
        }
        BottomSheetNumberPadTimePickerDialog(this, listener, true).show()
    }

    private fun askUserNewEndTime(
        period: HeatPeriod,
        dailyProgram: DailyProgram,
        currentProgram: ThermostatProgram
    ) {
        val hour = extractHourFromTimeString(period.start)
        val minutes = extractMinutesFromTimeString(period.start)

        // As with the start time, the picked hour and minute go to the view model with the seconds
        // at 0, together with the objects that identify the period.
        val listener = TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            viewModel.onEndTimeAsked(hourOfDay, minute, 0, currentProgram, dailyProgram, period)
        }
        BottomSheetNumberPadTimePickerDialog(this, listener, true).show()
    }

    private fun askNewTemp(
        period: HeatPeriod,
        maxTemp: Float,
        minTemp: Float
    ) {
        // The dialog title is the long day name on one line and the period's "start - end" range
        // on the next.
        val dayOfWeek = resolveDayOfWeek(period.week_day)
        val time = "${period.start} - ${period.end}"
        val title = "$dayOfWeek\n$time"

        // The limits are cut to whole degrees and stepped by half a degree; for example, minTemp
        // 5.9 and maxTemp 30.2 become 5 and 30, giving 51 entries from "5.0º" to "30.0º".
        val data = generateValuesForNumberPicker(minTemp.toInt(), maxTemp.toInt())
        val startIndex = findTemperatureInArray(period.desired_temp, data)

        val dialog = MaterialDialog(this)
            .title(null, title)
            .customView(
                R.layout.custom_dialog_view_select_temp,
                null,
                dialogWrapContent = false,
                scrollable = false,
                noVerticalPadding = false,
                horizontalPadding = false
            )
            .lifecycleOwner(this)
            .positiveButton(android.R.string.ok, null, click = {
                val numberPicker = it.getCustomView().findViewById<NumberPicker>(R.id.number_picker)
                numberPicker?.let {
                    // The picker is 1-based, so value - 1 indexes data, and the º suffix is
                    // stripped before parsing; for example, value 3 over "5.0º", "5.5º", "6.0º"
                    // gives 6.0.
                    val selectedTemp = data[numberPicker.value - 1].replace("\u00ba", "").toFloat()
                    viewModel.onNewTempForPeriod(period, selectedTemp)
                }
            })
            .negativeButton(android.R.string.cancel, null, click = { dialog ->
                dialog.dismiss()
            })

        val numberPicker =
            dialog.getCustomView().findViewById<NumberPicker>(R.id.number_picker)

        // The range 1..data.size matches the 1-based index that findTemperatureInArray returns,
        // and all setup happens before show() so the dialog opens on the current temperature.
        numberPicker.minValue = 1
        numberPicker.maxValue = data.size
        numberPicker.displayedValues = data
        numberPicker.value = startIndex
        numberPicker.setDividerColor(ContextCompat.getColor(this, R.color.violet))
        numberPicker.setDividerColorResource(R.color.violet)
        numberPicker.textSize = 40f
        numberPicker.selectedTextSize = 50f
        numberPicker.selectedTextColor = ContextCompat.getColor(this, R.color.red)
        numberPicker.setSelectedTextColorResource(R.color.colorPrimary)
        numberPicker.isFadingEdgeEnabled = true
        numberPicker.setDividerDistance(100)
        numberPicker.invalidate()
        dialog.show()
    }

    /**
     * Returns the 1-based position of the entry equal to desiredTemp's Float text plus º, so 21.5
     * matches "21.5º"; a value off the half-degree grid or outside the range falls back to 1, the
     * lowest entry.
     */
    private fun findTemperatureInArray(desiredTemp: Float, data: Array<String>): Int {
        var count = 1
        data.forEach {
            if (it == desiredTemp.toString() + "\u00ba") return count
            count++
        }
        return 1
    }

    /**
     * Steps of 0.5 are exact in Float arithmetic, so the labels stay "20.0º", "20.5º" and so on,
     * matching the text that findTemperatureInArray builds.
     */
    private fun generateValuesForNumberPicker(minTemp: Int, maxTemp: Int): Array<String> {
        val list = ArrayList<String>()
        var i = minTemp.toFloat()
        while (i <= maxTemp) {
            list.add(i.toString() + "\u00ba")
            i += 0.5f
        }
        return list.toTypedArray()
    }

    /**
     * Searches the locale's long day names for the one whose DAY_OF_WEEK value equals weekDay and
     * capitalizes it; a value with no match yields an empty string.
     */
    private fun resolveDayOfWeek(weekDay: Int): String {
        val cal = getCustomCalendar()
        val map = cal.getDisplayNames(Calendar.DAY_OF_WEEK, Calendar.LONG, locale)!!
        map.forEach { (k, v) ->
            if (v == weekDay) return (Tools.capitalize(k))
        }
        return ""
    }

    private fun paintCurrentProgramName(program: ThermostatProgram) {
        var name = program.name
        // Active programs get a second line holding the translated "active" label.
        if (program.active) {
            name += "\n(${getString(R.string.active)})"
        }
        binding.tvProgramName.text = name
        binding.tvProgramName.visibility = View.VISIBLE
    }

    private fun askNameForNewProgram() {
        MaterialDialog(this).lifecycleOwner(this).show {
            title(R.string.new_program_long)
            // The input is prefilled with the same string resource used as its hint, and the
            // entered text goes to the view model as it is.
            input(hintRes = R.string.program_name, prefillRes = R.string.program_name) { dialog, input ->
                viewModel.onNameForNewProgramAsked(input.toString())
            }
        }
    }

    private fun askProgramToChange(thermostatPrograms: List<ThermostatProgram>) {
        // The adapter's selection callback dismisses the dialog it is given and then switches the
        // program in the view model.
        val adapter = ProgramListAdapter(
            this,
            thermostatPrograms,
            object : ProgramListAdapter.CallbackProgramSelectedInLIst {
                override fun onProgramSelected(program: ThermostatProgram, dialog: MaterialDialog) {
                    dialog.dismiss()
                    viewModel.onProgramChanged(program)
                }
            })

        val dialog = MaterialDialog(this)
            .title(R.string.select_a_program)
            .lifecycleOwner(this)
            .customListAdapter(adapter)

        // The adapter needs the dialog to hand it to that callback, so setDialog runs after the
        // dialog exists and before it is shown.
        adapter.setDialog(dialog)
        dialog.show()
    }

    fun hideCurrentProgramName() {
        binding.tvProgramName.visibility = View.INVISIBLE
    }

    fun hideDayButtons() {
        binding.daysContainer.visibility = View.GONE
    }

    private fun extractHourFromTimeString(originalTime: String): Int {
        // Takes the text before the first ':' as the hour, so "07:30" gives 7; a non-numeric part
        // makes parseInt throw.
        val res = originalTime.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        return Integer.parseInt(res)
    }

    private fun extractMinutesFromTimeString(originalTime: String): Int {
        // Takes the second ':'-separated part, so "07:30" gives 30; a string with no ':' has no
        // second part and throws.
        val res = originalTime.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        return Integer.parseInt(res)
    }

    private fun paintCurrentProgram(currentProgram: ThermostatProgram) {
        paintDayButtons(currentProgram)
        paintCurrentProgramName(currentProgram)
        // The container is emptied before the periods are added, so repeated emissions don't stack
        // duplicate rows.
        clearPeriodsFromPeriodContainer()
        paintProgramPeriodsForCurrentDay(currentProgram)

    }

    /**
     * Finds a row by its period's equals and returns null when none matches; every child is cast
     * to CustomProgramPeriodView, so any other view type in the container throws
     * ClassCastException.
     */
    private fun findViewInContainer(period: HeatPeriod): CustomProgramPeriodView? {
        for (i in 0 until binding.periodsContainer.childCount) {
            val childAt = binding.periodsContainer.getChildAt(i)
            val asView = childAt as CustomProgramPeriodView
            if (asView.period == period)
                return asView
        }
        return null
    }

    /**
     * Resets every button to unchecked and primary colour, so the click handler can then highlight
     * just the new day.
     */
    private fun uncheckAllDaysOfWeek() {
        daysOfWeekButtons.forEach {
            it.button.isChecked = false
            it.button.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        }
    }

    /**
     * Returns the 0-based position of the first checked button, not a Calendar constant, and 0
     * when none is checked.
     */
    private fun findSelectedDay(): Int {
        var count = 0
        daysOfWeekButtons.forEach {
            if (it.button.isChecked) {
                return count
            }
            count++
        }
        return 0
    }

    private fun askIfSaveProgram() {
        dialogHelper.showConfirmDialog(
            this,
            R.string.the_program_was_modified,
            R.string.aviso,
            R.string.save_exit,
            R.string.exit,
            object : CustomConfirmDialogInterface {
                // Saving and exiting goes through the view model, while the negative answer leaves
                // at once without saving.
                override fun onDismissedPositive() {
                    viewModel.onSaveAndExitConfirmed()
                }

                override fun onDismissedNegative() {
                    customFinishTransition()
                }
            }
        )
    }

    private fun showErrorProgramAlreadyExists() {
        dialogHelper.showSimpleDismissDialog(
            this, R.string.program_name_already_exists
        )
    }

    private fun showErrorCanNotDeleteWhenOnlyOneProgram() {
        dialogHelper.showSimpleDismissDialog(
            this, R.string.you_can_no_delete_the_only_existing_program
        )
    }

    fun showSimpleDismissDialog(message: Int, title: Int, callback: CustomSimpleDialogInterface) {
        dialogHelper.showSimpleDismissDialog(
            this, message, title, callback
        )
    }

    fun showError(message: Int, callback: CustomSimpleDialogInterface) {
        dialogHelper.showSimpleDismissDialog(
            this, message
        )
    }

    fun showSnackbar(message: Int) {
        // All snackbars use periodsContainer as their anchor view.
        dialogHelper.showSnackBar(binding.periodsContainer, message)
    }

    private fun showErrorSnackbar(message: Int) {
        dialogHelper.showErrorSnackBar(binding.periodsContainer, message)
    }

    /**
     * Each toolbar button only notifies the view model, and any result comes back through the
     * commands LiveData.
     */
    private fun setUpClickListener() {
        binding.ibChangeProgram.setOnClickListener {
            viewModel.onChangeProgramPressed()
        }
        binding.ibNewProgram.setOnClickListener {
            viewModel.onNewProgramPressed()
        }
        binding.ibSaveProgram.setOnClickListener {
            viewModel.onSaveProgramPressed()
        }
        binding.ibDeleteProgram.setOnClickListener {
            viewModel.onDeleteProgramPressed()
        }
        binding.ibSetAsActive.setOnClickListener {
            viewModel.onSetAsActivePressed()
        }
        binding.ibBack.setOnClickListener {
            viewModel.onBackPressed()
        }

    }

    /**
     * The row callbacks pass the tapped HeatPeriod to the view model, whose replies (pickers,
     * errors, redraws) arrive as commands.
     */
    override fun onSplit(period: HeatPeriod) {
        viewModel.onSplitPressed(period)
    }

    override fun onRemove(period: HeatPeriod) {
        viewModel.onRemovePressed(period)
    }

    override fun onStartTimePressed(period: HeatPeriod) {
        viewModel.onStartTimePressed(period)
    }

    /**
     * End-time taps arrive under this callback name and map to the view model's onEndTimePressed.
     */
    override fun onStartEndTimePressed(period: HeatPeriod) {
        viewModel.onEndTimePressed(period)
    }

    override fun onTempPressed(period: HeatPeriod) {
        viewModel.onTempPressed(period)
    }

    override fun onToggleButtonActivePressed(period: HeatPeriod, active: Boolean) {
        viewModel.onTbActivePressed(period, active)
    }
}
