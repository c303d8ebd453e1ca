/*
 * An exception type whose only payload is the message given to its constructor.
 */
package eu.belrodex.client.thermostat.exceptions

class RelayException(message: String) : Exception(message)
