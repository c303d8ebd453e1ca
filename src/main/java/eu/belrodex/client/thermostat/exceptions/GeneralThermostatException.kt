/*
 * An exception type with no message or cause, recognised only by its class.
 */
package eu.belrodex.client.thermostat.exceptions

class GeneralThermostatException : Exception()
