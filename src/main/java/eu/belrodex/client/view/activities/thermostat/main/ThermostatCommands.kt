/*
 * Defines a sealed, closed set of commands. Each one is its own class, not an object, so every use
 * builds a new instance, and only HandleError and AskBoostMode carry data. Because the set is
 * sealed, a `when` over these commands can cover every case without an else branch.
 */
package eu.belrodex.client.view.activities.thermostat.main

sealed class ThermostatCommands {
        class AdjustUIToLoggedInUser() : ThermostatCommands()
        class SearchNodesActovity() : ThermostatCommands()
        class StartHeatingService() : ThermostatCommands()
        class StopHeatingService() : ThermostatCommands()
        class ShowDialogPleaseDiscoverYourSensorsFirst() : ThermostatCommands()
        class ShowDialogPleaseLogInFirst() : ThermostatCommands()
        /**
         * Carries the caught exception unchanged, so the receiver decides how to report it.
         */
        class HandleError(val e: Exception) : ThermostatCommands()
        class ShowQRThermostat() : ThermostatCommands()
        class ShowProgramsActivity() : ThermostatCommands()
        class ShowSignInThermostat() : ThermostatCommands()
        class ShowSettingsThermostat() : ThermostatCommands()
        class AskForSignOutConfirmation() : ThermostatCommands()
        class HideButtons() : ThermostatCommands()
        class ShowButtons() : ThermostatCommands()
        class AskIfSubscribeToNewsletter() : ThermostatCommands()
        /**
         * maxTemp is passed through as given; nothing here checks its range.
         */
        class AskBoostMode(val maxTemp: Float) : ThermostatCommands()
        class ShowErrorsOrAlarms() : ThermostatCommands()
        class ShowNoNodesPresentMessage() : ThermostatCommands()
        class HideNoNodesPresentMessage() : ThermostatCommands()
        class ShowReadQr() : ThermostatCommands()
        class ShowPleaseReadQR() : ThermostatCommands()
        class HidePleaseReadQR() : ThermostatCommands()
}
