package eu.belrodex.client.data.pojos.events

/**
 * Posted by background work that failed; the screens show the network icon or an error dialog.
 */
class EventException(val exception: Exception)
