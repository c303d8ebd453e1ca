/*
 * Holds the toolbar and the optional upper and lower sensor button containers that an activity
 * provides.
 */
package eu.belrodex.client.view.activities

import android.view.View
import androidx.appcompat.widget.Toolbar

class BaseViews(
    val toolbar: Toolbar,
    val masterSensorButtonsContainerInferior: View? = null,
    val masterSensorButtonsContainerSuperior:View? = null
)
