/*
 * Lists thermostat programs as single-line rows and appends the localized active label to any
 * active program. Tapping a row passes its program and the stored dialog to the callback. Rows use
 * the platform simple_list_item_1 layout and its text1 view.
 */
package eu.belrodex.client.view.activities.client.programs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import eu.belrodex.client.R
import eu.belrodex.client.data.pojos.programs.ThermostatProgram

class ProgramListAdapter(private val context: Context, private val thermostatProgramList
:List<ThermostatProgram>, private val callback: CallbackProgramSelectedInLIst) : RecyclerView.Adapter<ProgramListAdapter.ViewHolder>(){
    private lateinit var dialog: MaterialDialog

    /**
     * Call this before any row is tapped. The click lambda reads dialog at tap time, and an unset
     * lateinit throws then.
     */
    fun setDialog(dialog: MaterialDialog) {
        this.dialog = dialog
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val program = thermostatProgramList[position]
        var text = program.name
        // For example, an active program named Winter shows as Winter followed by the active
        // string in parentheses.
        if (program.active) text += " (" + context.getString(R.string.active) + ")"
        holder.mTextView.text = text
        holder.mTextView.setOnClickListener { callback.onProgramSelected(program, dialog) }
    }

    override fun getItemCount() = thermostatProgramList.size

    interface CallbackProgramSelectedInLIst {
        fun onProgramSelected(program: ThermostatProgram, dialog: MaterialDialog)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var mTextView: TextView = v.findViewById(android.R.id.text1)
    }
}
