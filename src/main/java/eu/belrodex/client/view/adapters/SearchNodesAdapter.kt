/*
 * Lists Node rows in a RecyclerView, showing name, type, url and mac. A checkbox on TH nodes lets
 * the user pick at most one as master. When there is only one TH node, it is forced to be master.
 * The checkbox listener clears master on every node, sets the tapped one and redraws all rows. The
 * onBind flag keeps those programmatic redraws from firing the listener again. Nodes with an error
 * show their message in red in the mac field.
 */
package eu.belrodex.client.view.adapters

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.belrodex.client.R
import eu.belrodex.client.data.pojos.database.Node

class SearchNodesAdapter(private val context: Context) : RecyclerView.Adapter<SearchNodesAdapter.ViewHolder>() {
    /**
     * The setter redraws every row. The adapter writes master flags onto the Node objects in this
     * list, so anyone holding those nodes sees the changes.
     */
    var data = mutableListOf<Node>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * True only while binding sets the checkbox from code, so the change listener ignores those
     * updates.
     */
    private var onBind = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_remote_node, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val node = data[position]
        holder.tvName.text = node.name
        holder.tvType.text = node.type
        holder.tvAddress.text = node.url
        holder.tvMac.text = node.mac
        // A recycled holder may still carry a listener from an earlier bind. The flag stops that
        // listener from reacting to this programmatic check.
        onBind = true
        holder.checkBox.isChecked = node.master
        onBind = false
        // Disabled by default; it is enabled again below only for a TH node among several.
        holder.checkBox.isEnabled = false
        if (!node.error) {
            // A recycled row may still show a previous error node's red.
            holder.tvMac.setTextColor(holder.tvAddress.textColors)
            if (!node.isThNode()) {
                holder.checkBox.visibility = View.INVISIBLE
            } else {
                holder.checkBox.visibility = View.VISIBLE
                // With one TH node there is nothing to choose, so it is made master and the box
                // stays locked.
                if (isThereOnlyOneTHSensor()) {
                    holder.checkBox.isEnabled = false
                    onBind = true
                    holder.checkBox.isChecked = true
                    node.master = true
                    onBind = false
                } else {
                    holder.checkBox.isEnabled = true
                    // Example: TH nodes A (master) and B. Checking B sets A false and B true. The
                    // redraw then unticks A under the onBind guard. Unchecking B leaves no master.
                    holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
                        if (!onBind) {
                            demasterAllItems()
                            node.master = isChecked
                            notifyDataSetChanged()
                        }
                    }
                }

            }
        } else {
            // getColor(int, Theme) exists only from API 23; older versions use the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.tvMac.setTextColor(context.resources.getColor(R.color.red, null))
            } else {
                holder.tvMac.setTextColor(context.resources.getColor(R.color.red))
            }
            // An error node must have a non-null errorMessage, or !! throws. An empty message
            // falls back to the generic unknown-error text.
            if (node.errorMessage!!.isEmpty()) {
                holder.tvMac.setText(R.string.error_unknown)
            } else {
                holder.tvMac.text = node.errorMessage
            }
        }
    }

    /**
     * Counts TH nodes across the whole list, and this runs again for every TH row bound.
     */
    private fun isThereOnlyOneTHSensor(): Boolean = data.filter { it.isThNode() }.size == 1

    private fun demasterAllItems() = data.forEach {
        it.master = false
    }

    override fun getItemCount() = data.size

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvName: TextView = v.findViewById(R.id.textViewName)
        var tvType: TextView = v.findViewById(R.id.textViewType)
        var tvAddress: TextView = v.findViewById(R.id.textViewAddress)
        var tvMac: TextView = v.findViewById(R.id.textViewMac)
        internal var checkBox: CheckBox = v.findViewById(R.id.checkBoxSetAsMaster)
    }

}
