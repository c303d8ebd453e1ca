/*
 * Bundles the temperature unit choice with the program to be shown.
 */
package eu.belrodex.client.viewmodel

import eu.belrodex.client.data.pojos.programs.ThermostatProgram

class ProgramActivityDataContainer(val displayInFahrenheit: Boolean, val currentProgram: ThermostatProgram)
