package eu.belrodex.client.views

/**
 * Esta clase sirve para transportar los datos de altura y posicion en Y
 * para que la vista que muestra la temperature actual se pueda mover siguiendo esta posicion
 */
class CurrentTemperaturePositionsTransporter(
    /**
     * Posicion de la temperatura en Y
     */
    var actualTempYposition: Float,
    /**
     * Altura de la vista MasterSensorView
     */
    var height: Int
)
