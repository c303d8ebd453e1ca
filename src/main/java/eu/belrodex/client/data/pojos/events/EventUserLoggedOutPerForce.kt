/*
 * Declares an empty class with no fields or methods, so its type alone carries meaning.
 */
package eu.belrodex.client.data.pojos.events

class EventUserLoggedOutPerForce
