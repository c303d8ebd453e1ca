/*
 * Shows each Node as a square sensor view, drawn against the thermostat given in the latest
 * setData call. setData copies the list into the adapter's own list, stores the thermostat and
 * redraws every row. It must supply a non-null thermostat before any row binds. Binding always
 * hides the warning icon.
 */
package eu.belrodex.client.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import eu.belrodex.client.R
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.views.BaseSensorView

class THGraphicNodesAdapter : RecyclerView.Adapter<THGraphicNodesAdapter.ViewHolder>() {
    var data: MutableList<Node> = mutableListOf()

    private var lastThermostat: Thermostat? = null

    private var callback: CallbackNodesAdapter? = null

    fun setCallback(callback: CallbackNodesAdapter): Unit {
        this.callback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_th_node_graphic_view, parent, false)

        // The side of each item is the smaller of the parent's measured width and height. For
        // example, a 1080x600 parent gives 600x600 items, and a parent not yet measured gives 0.
        val height = parent.measuredHeight
        val width = parent.measuredWidth

        val finalSize = if (height >= width) width
        else height

        view.layoutParams = ViewGroup.LayoutParams(finalSize, finalSize)

        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val node = data[position]
        // !! throws if no non-null thermostat has been set, for example when rows were added
        // straight into data without setData.
        holder.sensorView.setSensorData(node, lastThermostat!!)
        holder.imageViewWarning.visibility = View.INVISIBLE
    }

    override fun getItemCount() = data.size

    fun setData(data: List<Node>, lastThermostat: Thermostat?) {
        // Copies into the existing list, so the caller's list object is not kept.
        this.data.clear()
        this.data.addAll(data)
        this.lastThermostat = lastThermostat
        this.notifyDataSetChanged()
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        internal var sensorView: BaseSensorView = v.findViewById(R.id.item_node)
        internal var imageViewWarning: AppCompatImageView = v.findViewById(R.id.imageViewSecondarySensorError)
    }


    interface CallbackNodesAdapter {
        fun onWarningClicked(node: Node): Unit
    }
}
