/*
 * Shows one heating period of a program as a row with start, end, temperature and active controls.
 * Each clickable control passes the period it shows to a CustomPeriodViewCallback. The row's text
 * comes from the period field through paintViews, which runs in init and on every invalidate. A
 * caller can therefore change period and then call invalidate to refresh the row. In the layout
 * editor the row shows attribute strings instead.
 */
package eu.belrodex.client.view.activities.client.programs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ToggleButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import eu.belrodex.client.GlobalVariables
import eu.belrodex.client.R
import eu.belrodex.client.data.pojos.programs.HeatPeriod
import eu.belrodex.client.helpers.Rlog

class CustomProgramPeriodView : RelativeLayout, View.OnClickListener {

    /**
     * These placeholder texts are used only by the layout-editor preview in init. The attribute
     * constructor overwrites them, with null where an attribute is absent.
     */
    private var start: String? = "00:00"
    private var end: String? = "23:59"
    private var temp: String? = "24º"

    /**
     * Weight 1 makes a row added to a LinearLayout share the parent's space evenly with its
     * siblings. Only the period constructor applies it.
     */
    private val lpMatchParentMatchParent =
        LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f)
    var period: HeatPeriod = HeatPeriod()
    /**
     * Only the period constructor assigns this. onClick reads it, so views built through the other
     * constructors must not receive clicks.
     */
    private lateinit var callback: CustomPeriodViewCallback

    private lateinit var tvStart: MaterialButton
    private lateinit var tvEnd: MaterialButton
    private lateinit var tvTemp: AppCompatTextView
    private lateinit var tvDuration: AppCompatTextView
    private lateinit var tbActive: ToggleButton

    constructor(context: Context, period: HeatPeriod) : super(context) {
        this.period = period
        // The hosting context must implement the callback, otherwise this cast throws
        // ClassCastException.
        callback = context as CustomPeriodViewCallback
        layoutParams = lpMatchParentMatchParent
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomProgramPeriodView,
            0, 0
        )
        try {
            start = typedArray.getString(R.styleable.CustomProgramPeriodView_schedulePeriod_start)
            end = typedArray.getString(R.styleable.CustomProgramPeriodView_schedulePeriod_End)
            temp = typedArray.getString(R.styleable.CustomProgramPeriodView_schedulePeriod_temp)
        } catch (e: Exception) {
            Rlog.e("CustomProgramPeriodView", e)
        } finally {
            // Recycling happens in finally, so the styled attributes are released even when
            // reading them fails.
            typedArray.recycle()
        }
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * The child controls stay wired to this view, so the listener passed in sees only clicks on
     * the row itself, not on its child controls.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        tvStart.setOnClickListener(this)
        tvEnd.setOnClickListener(this)
        tvTemp.setOnClickListener(this)
    }

    private fun init() {
        // The inflated children are attached to this layout, so the findViewById calls below
        // search them.
        inflate(
            context, R.layout.custom_program_period_view, this
        )

        tvStart = findViewById(R.id.tvStart)
        tvStart.setOnClickListener(this)
        tvEnd = findViewById(R.id.tvEnd)
        tvEnd.setOnClickListener(this)
        tvTemp = findViewById(R.id.tvDesiredTemp)
        tvDuration = findViewById(R.id.tvDuration)
        tvTemp.setOnClickListener(this)
        tbActive = findViewById(R.id.tbActive)
        tbActive.setOnClickListener(this)
        findViewById<View>(R.id.buttonSplit)
            .setOnClickListener(this)
        findViewById<View>(R.id.buttonRemove)
            .setOnClickListener(this)

        // The layout editor has no real period, so the preview shows the attribute or default
        // strings.
        if (isInEditMode) {
            tvStart.text = start
            tvEnd.text = end
            tvTemp.text = temp
        } else {
            paintViews()
        }
    }

    private fun paintViews() {
        tvStart.text = context.getString(R.string.start) + ": " + period.start
        tvEnd.text = context.getString(R.string.end) + ": " + period.end
        val temp = period.desired_temp
        tvTemp.text = "${temp}º"
        tbActive.isChecked = period.active

        // in debug builds the week day is shown too
        var texto =
            context.getString(R.string.duration) + "\n" + period.calculateDurationInHoursAndMinutes()
        if (GlobalVariables.DEBUG) {
            texto += ("\n WeekDay=" + period.week_day)
        }
        tvDuration.text = texto
    }

    /**
     * Text is repainted from period on every call, so changes made to period appear after
     * invalidate.
     */
    override fun invalidate() {
        super.invalidate()
        paintViews()
    }

    /**
     * The ids are distinct, so at most one branch runs per click.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.buttonSplit) {
            callback.onSplit(period)
        }
        if (view.id == R.id.buttonRemove) {
            callback.onRemove(period)
        }
        if (view.id == R.id.tvStart) {
            callback.onStartTimePressed(period)
        }
        if (view.id == R.id.tvEnd) {
            // The end field reports through onStartEndTimePressed.
            callback.onStartEndTimePressed(period)
        }
        if (view.id == R.id.tvDesiredTemp) {
            callback.onTempPressed(period)
        }
        // A ToggleButton flips its state before the click listener runs, so isChecked is already
        // the new value.
        if (view.id == R.id.tbActive) {
            callback.onToggleButtonActivePressed(period, tbActive.isChecked)
        }
    }

    interface CustomPeriodViewCallback {
        fun onSplit(period: HeatPeriod)
        fun onToggleButtonActivePressed(
            period: HeatPeriod,
            active: Boolean
        )

        fun onRemove(period: HeatPeriod)
        fun onStartTimePressed(period: HeatPeriod)
        fun onStartEndTimePressed(period: HeatPeriod)
        fun onTempPressed(period: HeatPeriod)
    }
}
