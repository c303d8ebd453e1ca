/*
 * Lists the requests a programs screen can receive, with any data each one needs. Each subclass
 * names one prompt, message, progress display or exit step. Because the class is sealed, a when
 * expression over these commands can be exhaustive, so adding a subclass requires every such
 * expression to handle it. Commands without data are classes rather than objects, so each instance
 * is distinct and compares by identity.
 */
package eu.belrodex.client.view.activities.client.programs

import eu.belrodex.client.data.pojos.programs.DailyProgram
import eu.belrodex.client.data.pojos.programs.HeatPeriod
import eu.belrodex.client.data.pojos.programs.ThermostatProgram

sealed class ProgramsActivityCommands {
    /**
     * Carries the period along with the maximum and minimum temperature for the new-value prompt.
     */
    class AskNewTempForPeriod(val period: HeatPeriod, val maxTemp: Float, val minTemp: Float) : ProgramsActivityCommands()
    class Exit: ProgramsActivityCommands()
    class AskIfSaveAndExit: ProgramsActivityCommands()
    class PaintCurrentProgramName(val program: ThermostatProgram) : ProgramsActivityCommands()
    class ShowError(val e: Exception) : ProgramsActivityCommands()
    class AskForNewProgram(val programs: List<ThermostatProgram>) : ProgramsActivityCommands()
    class ShowConfirmDeleteProgram : ProgramsActivityCommands()
    class ShowErrorCanNotDeleteWhenOnlyOneProgram: ProgramsActivityCommands()
    class AskNameForNewProgram: ProgramsActivityCommands()
    class ShowErrorProgramAlreadyExists: ProgramsActivityCommands()
    class ChangeDayOfWeek(val currentProgram: ThermostatProgram) : ProgramsActivityCommands()
    /**
     * The start and end time requests carry the period along with the daily program and program
     * that contain it.
     */
    class AskUserNewStartTime(
        val period:HeatPeriod,
        val dailyProgram: DailyProgram,
        val currentProgram: ThermostatProgram
    ): ProgramsActivityCommands()

    class AskUserNewEndTime(
        val period:HeatPeriod,
        val dailyProgram: DailyProgram,
        val currentProgram: ThermostatProgram
    ): ProgramsActivityCommands()

    class ShowProgress : ProgramsActivityCommands()
    class ShowErrorAlreadyActive : ProgramsActivityCommands()
    class ShowErrorMessageTimeCollision : ProgramsActivityCommands()
    class ShowMinimumAllowedIntervalErrorMessage : ProgramsActivityCommands()
    class ShowMessageLastPeriodCanNotBeDeleted : ProgramsActivityCommands()
    class ShoweErrorMessageEndTimeCanNotBechangedForLastPeriod : ProgramsActivityCommands()
    class ShowMessageStartTimeCanNotBeChangedForFirstPeriod : ProgramsActivityCommands()
    class ShowErrorThermostatNotFound : ProgramsActivityCommands()
}
