/*
 * Edits a thermostat's heating programs. It loads the stored thermostat on an IO coroutine,
 * publishes the program being edited through a LiveData container, and sends one-shot commands
 * that tell the screen to show dialogs, errors, progress or exit. Each edit changes the in-memory
 * thermostat's program objects in place, then sets a container again so observers redraw. On save
 * or back, the serialized programs of the stored thermostat are compared with the in-memory ones,
 * and the user is asked to confirm only if they differ; confirming persists the thermostat on IO.
 * The thermostat field is filled asynchronously from init, so any handler that reads it before
 * loading finishes finds the lateinit property unset.
 */
package eu.belrodex.client.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import eu.belrodex.client.base.BaseAndroidViewModel
import eu.belrodex.client.base.SingleLiveEvent
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.programs.DailyProgram
import eu.belrodex.client.data.pojos.programs.HeatPeriod
import eu.belrodex.client.data.pojos.programs.ProgramsUtils
import eu.belrodex.client.data.pojos.programs.ThermostatProgram
import eu.belrodex.client.data.room.AppDatabase
import eu.belrodex.client.helpers.AnalyticsHelper
import eu.belrodex.client.helpers.IPersistenceService
import eu.belrodex.client.helpers.Rlog
import eu.belrodex.client.helpers.Tools
import eu.belrodex.client.ifNotNull
import eu.belrodex.client.view.activities.client.programs.ProgramsActivityCommands
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProgramsViewModel(val persistenceService: IPersistenceService,
                        val analyticsHelper: AnalyticsHelper,
                        val programsUtils: ProgramsUtils,
                        application: Application,
                        val db: AppDatabase)
    : BaseAndroidViewModel(application) {

    /**
     * Assigned only inside the init coroutine; reading it before that assignment throws
     * UninitializedPropertyAccessException, and it stays unset if no thermostat is stored.
     */
    lateinit var thermostat: Thermostat

    /**
     * 24-hour "HH:mm" pattern in the default locale and time zone, used both to write a split
     * period's new end and to build the following period's start.
     */
    private val sdfTime = SimpleDateFormat("HH:mm")

    /**
     * Holds the Fahrenheit flag together with the program shown; most edits set a fresh container
     * so observers are notified even though the program object itself was only mutated.
     */
    val liveDataprogramActivityDataContainer = MutableLiveData<ProgramActivityDataContainer>()
    val commands = SingleLiveEvent<ProgramsActivityCommands>()

    fun onResume(){

    }

    init{
        // The DAO query runs on IO, hence postValue instead of setting the value. Because also
        // returns the thermostat, the elvis branch fires only when no thermostat is stored; a
        // thermostat without an active program posts nothing at all.
        GlobalScope.launch(Dispatchers.IO){
          db.thermostatDao().getThermostat()?.also {
              thermostat = it
              thermostat.findCurrentActiveProgram()?.let { program ->
                  val container = ProgramActivityDataContainer(it.displayInFahrenheit, program)
                  liveDataprogramActivityDataContainer.postValue(container)
              }
          } ?: commands.postValue(ProgramsActivityCommands.ShowErrorThermostatNotFound())
        }
    }


    fun onDayOfWeekPressed() {
        // Does nothing until a container with a current program has been published.
        liveDataprogramActivityDataContainer.value?.currentProgram?.let {
            commands.value =
                    ProgramsActivityCommands.ChangeDayOfWeek(it)
        }
    }

    fun onChangeProgramPressed() {
        commands.value =
                ProgramsActivityCommands.AskForNewProgram(thermostat.programs)
    }

    fun onProgramChanged(program: ThermostatProgram) {
        // Only switches which program is displayed; which program is active stays unchanged.
        liveDataprogramActivityDataContainer.value =
                ProgramActivityDataContainer(thermostat.displayInFahrenheit, program)
    }

    fun onNewProgramPressed() {
        commands.value =
                ProgramsActivityCommands.AskNameForNewProgram()
    }

    fun onSaveProgramPressed() {
        // The comparison reads the database, so it runs on IO and posts the chosen command back.
        GlobalScope.launch(Dispatchers.IO) {
            if (wereProgramsChanged()){
                commands.postValue(ProgramsActivityCommands.AskIfSaveAndExit())
            }else{
                commands.postValue(ProgramsActivityCommands.Exit())
            }
        }
    }

    /**
     * A missing stored thermostat or a null stored program list counts as unchanged, which leads
     * straight to Exit without a prompt.
     */
    private suspend fun wereProgramsChanged() = withContext(Dispatchers.IO){
        val storedThermostat = db.thermostatDao().getThermostat()
        storedThermostat?.let {
            if (storedThermostat.programs != null) {
                val programs = programsUtils.serializePrograms(storedThermostat.programs)
                val newPrograms = programsUtils.serializePrograms(thermostat.programs)

                // Any difference in the serialized text of the two program lists counts as a
                // change.
                return@withContext !programs.equals(newPrograms)
            } else
                return@withContext false
        } ?: false

    }

    fun onDeleteProgramPressed() {
        // Keeps the thermostat with at least one program; the actual removal waits for
        // onDeleteProgramConfirmed.
        if (thermostat.hasOnlyOneProgram()) {
            commands.value =
                    ProgramsActivityCommands.ShowErrorCanNotDeleteWhenOnlyOneProgram()
            return
        }

        commands.value =
                ProgramsActivityCommands.ShowConfirmDeleteProgram()
    }

    fun onSetAsActivePressed() {
        liveDataprogramActivityDataContainer.value?.currentProgram?.let {
            if (it.active) {
                commands.postValue(ProgramsActivityCommands.ShowErrorAlreadyActive())
            } else {
                // Changes the active program in memory only; it reaches storage through the save
                // flow.
                thermostat.applyActiveProgram(it)
                commands.postValue(ProgramsActivityCommands.PaintCurrentProgramName(it))
            }
        }
    }

    fun onBackPressed() {
        // Back goes through the same unsaved-change check as the save button.
        onSaveProgramPressed()
    }

    /**
     * Splits the heat period at its intermediate time:
     * a new period starting one minute after that time is created,
     * the selected heat period now ends at that time,
     * and the new heat period is inserted right after it
     */
    fun onSplitPressed(currentPeriod: HeatPeriod) {
        // Periods of five minutes or less are refused, so both halves of a split keep some length.
        if (currentPeriod.calculateDurationInMinutes() <= 5L) {
            commands.value =
                    ProgramsActivityCommands.ShowMinimumAllowedIntervalErrorMessage()
            return
        }

        liveDataprogramActivityDataContainer.value?.currentProgram?.let { currentProgram ->
            currentProgram.findProgramForWeekDay(currentPeriod.week_day).ifNotNull { dailyProgram ->
                val intermdiateDate = currentPeriod.calculateIntermediateDate()
                val period = createNewHeatPeriod(currentPeriod, intermdiateDate)

                // Must come after createNewHeatPeriod, which copies the old end into the new
                // period; reversing them would give the new period the intermediate time as its
                // end.
                currentPeriod.end = sdfTime.format(intermdiateDate)
                dailyProgram.periods = addNewPeriodToListAfterOldPeriod(dailyProgram.periods, period, currentPeriod)

                liveDataprogramActivityDataContainer.value =
                        ProgramActivityDataContainer(thermostat.displayInFahrenheit, currentProgram)
            }
        }
    }

    /**
     * Creates a new period whose start time is one minute later than the intermediate date
     * Copies end and the temperature for the new HeatPeriod
     */
    internal fun createNewHeatPeriod(currentPeriod: HeatPeriod, intermdiateDate: Date): HeatPeriod {
        val period = HeatPeriod()

        // Adds 60,000 ms. For example, an intermediate time of 10:30 on a 10:00–11:00 period gives
        // a new period 10:31–11:00, and the old one becomes 10:00–10:30.
        val start = sdfTime.format(Date(intermdiateDate.time + 60 * 1000L))
        period.desired_temp = currentPeriod.desired_temp
        period.end = currentPeriod.end
        period.start = start
        period.week_day = currentPeriod.week_day
        period.id_program = currentPeriod.id_program
        // The new half is active whatever the state of the period it came from.
        period.active = true
        return period
    }

    /*
     * Copies the periods into a new list, inserting newHeatPeriod right after period
     */
    internal fun addNewPeriodToListAfterOldPeriod(
        periods: List<HeatPeriod>,
        newHeatPeriod: HeatPeriod,
        period: HeatPeriod
    ): MutableList<HeatPeriod> {
        // Sized for exactly one insertion. If no element equals period, the result is a plain
        // copy; if several match, newHeatPeriod follows each of them.
        val newPeriods = ArrayList<HeatPeriod>(periods.size + 1)

        for (p in periods) {
            newPeriods.add(p)
            if (p.equals(period)) {
                newPeriods.add(newHeatPeriod)
            }
        }
        return newPeriods
    }

    /**
     * First it searches the daily program of the heat period.
     * Then removes the period from it, unless it is the only one
     * And finally it sets a new container with the current program to refresh the activity
     */
    fun onRemovePressed(period: HeatPeriod) {
        liveDataprogramActivityDataContainer.value?.let { container ->
            container.currentProgram?.let { currentProgram ->
                currentProgram.findProgramForWeekDay(period.week_day).ifNotNull { dailyProgram ->
                    if (dailyProgram.hasOnlyOnePeriod()) {
                        commands.value =
                                ProgramsActivityCommands.ShowMessageLastPeriodCanNotBeDeleted()
                    } else {
                        dailyProgram.deletePeriod(period)

                        liveDataprogramActivityDataContainer.setValue(
                            ProgramActivityDataContainer(
                                thermostat.displayInFahrenheit,
                                currentProgram
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Searches for current item, notifies the need to change start time to the view
     */
    fun onStartTimePressed(period: HeatPeriod) {
        liveDataprogramActivityDataContainer.value?.currentProgram?.let { currentProgram ->
            currentProgram.findProgramForWeekDay(period.week_day).ifNotNull { dailyProgram ->
                if (dailyProgram.checkIfFirstPeriod(period)) {
                    commands.value =
                            ProgramsActivityCommands.ShowMessageStartTimeCanNotBeChangedForFirstPeriod()
                } else {
                    commands.value =
                            ProgramsActivityCommands.AskUserNewStartTime(period, dailyProgram, currentProgram)
                }
            }
        }
    }

    /**
     * Refreshes start time if everything went ok
     */
    fun onStartTimeAsked(
        hourOfDay: Int,
        minute: Int,
        second: Int,
        currentProgram: ThermostatProgram,
        dailyProgram: DailyProgram,
        period: HeatPeriod
    ) {
        // Both DailyProgram and HeatPeriod must accept the new time; if either rejects it, the
        // period is left untouched and a collision error is shown.
        if (!dailyProgram.checkIfNewStartTimeTwoMinutesAfterThanPreviousStartTime(period, hourOfDay, minute) ||
            !period.isThreeMinutesBeforeEndTime(hourOfDay, minute)) {
            commands.value =
                    ProgramsActivityCommands.ShowErrorMessageTimeCollision()
            return
        }


        // The container is set again only after the time has actually been assigned.
        dailyProgram.assignNewStartTimeForPeriod(hourOfDay, minute, period)
        liveDataprogramActivityDataContainer.value =
                ProgramActivityDataContainer(thermostat.displayInFahrenheit, currentProgram)
    }

    /**
     * Searches for current item, notifies the need to change end time to the view
     */
    fun onEndTimePressed(period: HeatPeriod) {
        liveDataprogramActivityDataContainer.value?.currentProgram?.let { currentProgram ->
            currentProgram.findProgramForWeekDay(period.week_day).ifNotNull { dailyProgram ->
                if (dailyProgram.checkIfLastPeriod(period)) {
                    commands.value =
                            ProgramsActivityCommands.ShoweErrorMessageEndTimeCanNotBechangedForLastPeriod()
                } else {
                    commands.value =
                            ProgramsActivityCommands.AskUserNewEndTime(period, dailyProgram, currentProgram)
                }
            }
        }
    }


    fun onEndTimeAsked(hourOfDay: Int, minute: Int, second: Int, currentProgram: ThermostatProgram, dailyProgram: DailyProgram, period: HeatPeriod){
        // Mirrors onStartTimeAsked: the new end is checked against the next period and against the
        // period's own start before anything changes.
        if (!dailyProgram.checkIfNewEndTimeTwoMinutesBeforeThanNextEndTime(period, hourOfDay, minute) ||
            !period.threeMinutesAfterStartTime(hourOfDay, minute)) {
            commands.value =
                    ProgramsActivityCommands.ShowErrorMessageTimeCollision()
            return
        }

        dailyProgram.assignNewEndTimeForPeriod(hourOfDay, minute, period)
        liveDataprogramActivityDataContainer.value =
                ProgramActivityDataContainer(thermostat.displayInFahrenheit, currentProgram)
    }

    fun onTbActivePressed(period: HeatPeriod, active: Boolean){
        // The flag is changed in place without setting the container again, so observers are not
        // notified of this edit.
        period.active = active
    }

    fun onTempPressed(period: HeatPeriod) {

        // The bounds follow the thermostat's display unit, so the dialog limits match the units
        // the user sees.
        val maxTemp =
                if (thermostat.displayInFahrenheit) thermostat.maxTempFahrenheit else thermostat.maxTemp
        val minTemp =
                if (thermostat.displayInFahrenheit) thermostat.minTempFahrenheit else thermostat.minTemp
        commands.value =
                ProgramsActivityCommands.AskNewTempForPeriod(period, maxTemp, minTemp)

    }

    fun onNewTempForPeriod(period: HeatPeriod, newTemp: Float){
        period.desired_temp = newTemp
        // re-setting the same value notifies the observers
        liveDataprogramActivityDataContainer.value = liveDataprogramActivityDataContainer.value
    }

    /**
     * a unique name is expected for each program
     * If program is ok, it's added, displayed, and assigned as current item
     */
    fun onNameForNewProgramAsked(name: String) {
        // Program names must be unique on the thermostat; a duplicate leaves everything unchanged.
        if (thermostat.programNameAlreadyExists(name)) {
            commands.value =
                ProgramsActivityCommands.ShowErrorProgramAlreadyExists()
            return
        }

        // The new program becomes the displayed one but is not made active.
        val program = thermostat.createNewProgram(name)
        liveDataprogramActivityDataContainer.setValue(
            ProgramActivityDataContainer(
                thermostat.displayInFahrenheit,
                program
            )
        )
    }

    fun onSaveAndExitConfirmed(){
        // Progress is shown first. The update timestamp is set before persisting so the stored
        // record carries it, and Exit is posted only after persistence and analytics both succeed.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                commands.postValue(ProgramsActivityCommands.ShowProgress())
                thermostat.programsRawLastUpdate = Tools.getUTCDate()
                persistenceService.updateProgramsLocalAndWPSynchronized(thermostat)
                analyticsHelper.sendAnalyticsEvent("programs_save_and_exit_confirmed")
                commands.postValue(ProgramsActivityCommands.Exit())
            } catch (e: Exception) {
                // Any exception from the steps above keeps the user on the screen with an error
                // instead of exiting.
                Rlog.e(TAG, e)
                commands.postValue(ProgramsActivityCommands.ShowError(e))
            }
        }
    }

    /**
     * Called once the user confirmed the deletion
     * The program returned by the deletion is displayed, and becomes active if the deleted one was active
     */
    fun onDeleteProgramConfirmed() {
        // deleteProgram returns the program to show next; the deleted program's own active flag
        // decides whether that replacement is made active.
        liveDataprogramActivityDataContainer.value?.currentProgram?.apply {
            val newCurrentProgram = thermostat.deleteProgram(this)
            if (this.active) {
                thermostat.applyActiveProgram(newCurrentProgram)
            }

            liveDataprogramActivityDataContainer.setValue(
                ProgramActivityDataContainer(
                    thermostat.displayInFahrenheit,
                    newCurrentProgram
                )
            )
        }
    }
}
