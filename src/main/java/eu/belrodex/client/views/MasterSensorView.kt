/*
 * Draws a round thermostat dial for the master node: the desired temperature as an arc of ticks
 * (or one spinning tick while refreshing), stacked lines for current temperature, humidity,
 * desired temperature and mode, and a date or error line. setSensorData supplies the node,
 * thermostat and heat period, keeps newDesiredTemp in step with the server outside edit mode, and
 * starts or stops a 10-second redraw timer while boost is on. A confirmed tap runs
 * processTouchEvent, which turns the touch angle around the centre into a new desired temperature
 * held within the limits. increaseDesiredTemp changes that same value in steps. calc places the
 * reference triangle used for the angle, and that triangle is drawn only in debug builds.
 */
package eu.belrodex.client.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet

import eu.belrodex.client.GlobalVariables
import eu.belrodex.client.R
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.programs.HeatPeriod
import eu.belrodex.client.helpers.Rlog
import eu.belrodex.client.helpers.Tools
import eu.belrodex.client.ifNotNull

import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlin.math.acos
import kotlin.math.pow
import kotlin.math.sqrt

import org.ocpsoft.prettytime.PrettyTime

class MasterSensorView : BaseSensorView {

    constructor(mContext: Context, attrs: AttributeSet) : super(mContext, attrs)

    override fun init() {
        super.init()

        // Text sizes are fractions of the radius passed to each text painter, e.g. 0.12 × radius
        // 200 gives 24 px text.
        percentFontLongTexts = 0.12f
        percentDateErrorFont = 0.1f
        // Runs after the fractions above are set, so the lateinit paints declared at the bottom
        // exist before the first onDraw.
        preparePaints()
    }

    override fun preparePaints() {
        super.preparePaints()
        // Stroke-only paints get no stroke width here; onDraw sets it from widthTempCircles on
        // every frame.
        paintCircleDesiredTemp = Paint().apply {
            color = resources.getColor(R.color.desired_temp)
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
        paintCircleDesiredTempEditMode = Paint().apply {
            color = resources.getColor(R.color.green)
            isAntiAlias = true
            style = Paint.Style.STROKE
        }

        paintHorizontalLine = Paint().apply {
            color = resources.getColor(R.color.black)
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            // Must run before any arc is drawn: desiredTempRectangle is lateinit, and it is
            // rebuilt each frame so it follows the current container bounds.
            resizeRectanglesForMasterNode()
            paintCircleDesiredTemp.strokeWidth = widthTempCircles
            paintCircleDesiredTempEditMode.strokeWidth = widthTempCircles
            // While refreshing, a single moving tick replaces the tick arc for the desired
            // temperature.
            if (!refreshing) {
                paintDesiredTempAsTicks(canvas)
            } else {
                paintDesiredTempAnimation(canvas)
            }

            // The returned position lets the date or error text be placed relative to the current
            // temperature line.
            val currentTempPosition = paintTemperaturesAsText(canvas, centroX, centroY, radioTextosInternos)
            paintDateOrError(canvas, centroX, radioTextosInternos, currentTempPosition)
            paintDebugInfo(
                canvas,
                debugTriangleP1x,
                debugTriangleP1y,
                debugTriangleP2x,
                debugTriangleP3x,
                debugTriangleP3y,
                debugTriangleP2y
            )
        } catch (e: Exception) {
            // A failure anywhere in the frame is logged, and whatever was already drawn stays on
            // screen.
            Rlog.e(TAG, e)
        }
    }

    private fun paintDesiredTempAnimation(canvas: Canvas) {
        // Draws one 1-degree arc, then moves it back 5 degrees and wraps from 0 to 360. A full
        // turn takes 360 / 5 = 72 draws. It advances only when something else triggers a redraw.
        canvas.drawArc(desiredTempRectangle, START_DEGREES + desiredTempAnimationAngle, 1f, false, paintCurrentTemp)
        desiredTempAnimationAngle -= 5
        if (desiredTempAnimationAngle <= 0) {
            desiredTempAnimationAngle = 360
        }
    }

    /**
     * The sweep is computed from a Celsius value: a Fahrenheit desired temperature is converted
     * before convertTemperatureToDegree. Step runs over whole degrees from 0 up to the sweep, e.g.
     * a sweep of 45.5 gives 46 steps. Only steps accepted by isEven get a 1-degree arc, and the
     * gaps between them form the ticks.
     */
    private fun paintDesiredTempAsTicks(canvas: Canvas) {
        val desiredTemp = resolveDesiredTemp()
        val paint = if (desiredTempInEditMode) paintCircleDesiredTempEditMode else paintCircleDesiredTemp
        val desiredTempDegrees = if (thermostat.displayInFahrenheit) {
            convertTemperatureToDegree(Tools.fahrenheitToCelsius(desiredTemp))
        } else {
            convertTemperatureToDegree(desiredTemp)
        }
        var step = 0f
        while (step <= desiredTempDegrees) {
            if (isEven(step.toInt())) {
                canvas.drawArc(desiredTempRectangle, START_DEGREES + step, 1f, false, paint)
            }
            step += 1
        }
    }

    /**
     * Precedence: the value being edited wins. Otherwise an active heat period in auto mode wins.
     * Otherwise the thermostat's country-adjusted manual temperature is used.
     */
    private fun resolveDesiredTemp(): Float {
        var desiredTemp = thermostat.resolveDesiredManualTempCountryAdjusted()
        if (desiredTempInEditMode) {
            desiredTemp = newDesiredTemp
        } else {
            currentHeatPeriod.ifNotNull {
                if (thermostat.autoMode && it.active) {
                    desiredTemp = it.desired_temp
                }
            }
        }
        // Runs once per frame from the text painter, and once more when the tick arc is drawn.
        Rlog.d(TAG, "Current desired temp: $desiredTemp")
        return desiredTemp
    }

    private fun resizeRectanglesForMasterNode() {
        // Each side is inset by 1.5 × widthTempCircles: half a stroke keeps the stroke inside the
        // rectangle, and one more stroke width leaves a gap. With width 10 and a container left
        // edge of 0, the left edge is 15.
        desiredTempRectangle = RectF(x1ContenedorCirculos + widthTempCircles / 2 + widthTempCircles,
                y1ContenedorCirculos + widthTempCircles / 2 + widthTempCircles,
                x2ContenedorCiruclos - widthTempCircles / 2 - widthTempCircles,
                y2ContenedorCirculos - widthTempCircles / 2 - widthTempCircles)
    }

    /**
     * The baseline is a quarter radius below the circle's top, taken from the field centroY: with
     * centroY 300 and radius 200 it is 300 − 200 + 50 = 150. The later textSize assignment is the
     * one used for drawing.
     */
    override fun paintMasterNodeDateString(canvas: Canvas, centroX: Float, currentTempPosition: CurrentTemperaturePositionsTransporter, radius: Float) {
        val dateAndTime = prettyTime.format(masterNode.date)
        val paint = Paint()
        paint.isDither = true
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.textSize = percentTemperatureFont * radius
        paint.textAlign = Paint.Align.CENTER
        paint.color = colorCurrentTemp
        paint.typeface = typeFace

        val startingYPos = this.centroY - radius + radius / 4
        paint.textSize = percentDateErrorFont * radius
        canvas.drawText(dateAndTime, centroX, startingYPos, paint)
    }

    override fun paintMasterNodeErrorString(canvas: Canvas, centroX: Float, currentTempPosition: CurrentTemperaturePositionsTransporter, radius: Float) {
        val paint = Paint()
        paint.isDither = true
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.textSize = percentTemperatureFont * radius
        paint.textAlign = Paint.Align.CENTER
        paint.color = colorError

        // Places the error text 25 px above the top of the current temperature text, which is its
        // baseline minus its measured height.
        val startingYPos = currentTempPosition.actualTempYposition - currentTempPosition.height - 25f
        paint.textSize = percentDateErrorFont * radius
        canvas.drawText(context.getString(R.string.error), centroX, startingYPos, paint)
    }

    /**
     * Builds a triangle with P1 at the centre, P2 on the vertical through the centre and P3 at the
     * touch. The angle at P1 becomes the new desired temperature. Coordinates must be greater than
     * −1, and debugText is rebuilt from empty on each call.
     */
    private fun processTouchEvent(touchEventXCoordinate: Float, touchEventYCoordinate: Float) {
        try {
            debugText = ""
            if (touchEventXCoordinate > -1 &&
                touchEventYCoordinate > -1 &&
                debugTriangleP1x > -1 &&
                debugTriangleP2x > -1
            ) {
                debugTriangleP3x = touchEventXCoordinate
                debugTriangleP3y = touchEventYCoordinate
                val distanceBetweenWeatherIconAndTouchPoint = distanceBetweenTwoPoints(
                    debugTriangleP1x, debugTriangleP1y,
                    touchEventXCoordinate, touchEventYCoordinate
                )
                // Only touches within radioCirculoTotal of the centre change the value. Touches
                // elsewhere only add debug text.
                if (touchPointIsInsideTheCircle(touchEventXCoordinate, touchEventYCoordinate)) {
                    debugText += "\nTouched inside the circle"
                    val distanceBetweenWeatherIconAndCurrentTemp = distanceBetweenTwoPoints(
                        debugTriangleP1x, debugTriangleP1y,
                        debugTriangleP2x, debugTriangleP2y
                    )
                    val distanceBetweenTouchAndCurrentTemp = distanceBetweenTwoPoints(
                        debugTriangleP2x, debugTriangleP2y,
                        debugTriangleP3x, debugTriangleP3y
                    )
                    // This is the angle at P1 between the vertical reference P2 and the touch
                    // point.
                    val theta = calculateAngleInDegrees(distanceBetweenWeatherIconAndTouchPoint, distanceBetweenWeatherIconAndCurrentTemp,
                            distanceBetweenTouchAndCurrentTemp, touchEventXCoordinate)
                    var newTemp = convertAngleToNewDesiredTemp(theta)
                    // Keeps the value within the limits, e.g. 35 with a maximum of 30 becomes 30.
                    if (newTemp > resolveMaxTemp()) {
                        newTemp = resolveMaxTemp()
                    } else if (newTemp < resolveMinTemp()) {
                        newTemp = resolveMinTemp()
                    }
                    // Only sets the value. It is shown once desiredTempInEditMode is true.
                    newDesiredTemp = newTemp
                } else {
                    debugText += "\nTouched outside the circle"
                }
            }
            debugText += "\nCenter P$centroX,$centroY"
            debugText += "\nTouch P$touchEventXCoordinate,$touchEventYCoordinate"
            debugText += "\nTriangle P1 " + debugTriangleP1x + "," + debugTriangleP1y +
                    " // P2 " + debugTriangleP2x + "," + debugTriangleP2y +
                    " // P3 " + debugTriangleP3x + "," + debugTriangleP3y
            // The callback receives the whole accumulated text, including the lines added by the
            // distance and angle helpers.
            callbackDebugInfo?.onDebugInfo(debugText)
        } catch (e: Exception) {
            Rlog.e(TAG, e)
        }
    }

    private fun touchPointIsInsideTheCircle(touchPointX: Float, touchPointY: Float): Boolean {
        val distanceToCenter = distanceBetweenTwoPoints(centroX, centroY, touchPointX, touchPointY)
        debugText += "\nDistance to center $distanceToCenter"
        // The boundary is inclusive: a touch exactly radioCirculoTotal away counts as inside.
        return distanceToCenter <= radioCirculoTotal
    }

    private fun distanceBetweenTwoPoints(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        return sqrt((x1 - x2).pow(2) + (y1 - y2).pow(2)).toDouble()
    }

    /**
     * P1 and P2 share centroX, so the P1 to P2 side is vertical and angles are measured from that
     * line. P2y keeps its own value, 0 by default, which is the top of the view.
     */
    override fun calc() {
        super.calc()

        this.debugTriangleP1x = centroX
        this.debugTriangleP1y = centroY
        this.debugTriangleP2x = centroX
    }

    /**
     * Maps the angle linearly onto 0..maxTemp, e.g. 90° with maxTemp 30 gives 7.5. In Fahrenheit
     * mode that result is then converted (7.5 becomes 45.5), so maxTemp is treated as Celsius
     * here.
     */
    private fun convertAngleToNewDesiredTemp(angle: Double): Float {
        var newDesiredTemp = (thermostat.maxTemp.toDouble() * angle / 360.0).toFloat()
        if (thermostat.displayInFahrenheit) {
            newDesiredTemp = Tools.celsiusToFahrenheit(newDesiredTemp)
        }
        debugText += "\nNew desired temp: $newDesiredTemp"
        return newDesiredTemp
    }

    /**
     * Law of cosines, cos θ = (a² + b² − c²) / 2ab, where a is P1 to P2, b is P1 to touch and c is
     * P2 to touch. acos only gives 0 to 180, so touches left of the centre become 360 − θ. A touch
     * level with the centre gives 90 on the right and 270 on the left.
     */
    private fun calculateAngleInDegrees(distanceBetweenWeatherIconAndTouchPoint: Double,
        distanceBetweenWeatherIconAndCurrentTemp: Double, distanceBetweenTouchAndCurrentTemp: Double,
        touchEventXCoordinate: Float
    ): Double {
        //Calculate angle in degrees
        var thetaDeg = Math.toDegrees(acos((distanceBetweenWeatherIconAndCurrentTemp.pow(2.0) +
                        distanceBetweenWeatherIconAndTouchPoint.pow(2.0) -
                        distanceBetweenTouchAndCurrentTemp.pow(2.0)) /
                        (2.0 * distanceBetweenWeatherIconAndCurrentTemp * distanceBetweenWeatherIconAndTouchPoint)))
        when {
            //Left side
            touchEventXCoordinate < centroX -> {
                debugText += "\nTouch point left"
                thetaDeg = 360.0 - thetaDeg
            }
            else -> {
                //Right side
                debugText += "\nTouch point right"
            }
        }
        debugText += "\nDegrees: $thetaDeg"
        return thetaDeg
    }

    private fun paintDebugInfo(canvas: Canvas, debugTriangleP1x: Float, debugTriangleP1y: Float, debugTriangleP2x: Float,
                               debugTriangleP3x: Float, debugTriangleP3y: Float, debugTriangleP2y: Float) {
        // The triangle lines are drawn only when GlobalVariables.DEBUG is set.
        if (GlobalVariables.DEBUG) {
            canvas.drawLine(debugTriangleP1x, debugTriangleP1y, debugTriangleP2x, debugTriangleP2y, pincelRojo)
            canvas.drawLine(debugTriangleP1x, debugTriangleP1y, debugTriangleP3x, debugTriangleP3y, pincelRojo)
            canvas.drawLine(debugTriangleP2x, debugTriangleP2y, debugTriangleP3x, debugTriangleP3y, pincelRojo)
        }
    }

    /**
     * True only for distances in the ring between radioCirculoInterior and radioCirculoTotal, with
     * both ends included.
     */
    private fun pointInExternalCircleRange(distanceToCenter: Double): Boolean {
        return distanceToCenter <= radioCirculoTotal && radioCirculoInterior <= distanceToCenter
    }

    /**
     * The first baseline is radioSM/6 above the centre. Each later line moves down by the previous
     * text height plus 15, e.g. centre 300 and radius 180 give 270, then 315 if the first line is
     * 30 px tall. Only the first line's position is returned.
     */
    override fun paintTemperaturesAsText(canvas: Canvas, centroXSM: Float, centroYSM: Float, radioSM: Float):
            CurrentTemperaturePositionsTransporter {
        val paintCurrentTempText = Paint()
        paintCurrentTempText.isDither = true
        paintCurrentTempText.isAntiAlias = true
        paintCurrentTempText.isFilterBitmap = true
        paintCurrentTempText.flags = Paint.ANTI_ALIAS_FLAG
        paintCurrentTempText.style = Paint.Style.FILL_AND_STROKE
        paintCurrentTempText.textSize = percentTemperatureFont * radioSM
        paintCurrentTempText.textAlign = Paint.Align.CENTER
        paintCurrentTempText.color = colorCurrentTemp
        paintCurrentTempText.typeface = typeFace

        //Temperature text
        val tempText: String = String.format("%.1fº", resolveCurrentTemp())
        // String.format follows the default locale and may write a decimal comma, so "21,5º" is
        // turned into "21.5º".
        var destinationText = "T: " + replaceCommaWithPoint(tempText)
        var textBounds = Rect()
        paintCurrentTempText.getTextBounds(destinationText, 0, destinationText.length, textBounds)
        var startPosition = centroYSM - radioSM / 6
        var currentTempPos = CurrentTemperaturePositionsTransporter(startPosition, textBounds.height())
        canvas.drawText(destinationText, centroXSM, startPosition, paintCurrentTempText)

        // Humidity
        val humidityAsString = getHumidityAsSttring()

        val textBoundsHum = Rect()
        paintCurrentTempText.getTextBounds(humidityAsString, 0, humidityAsString.length, textBoundsHum)
        startPosition += textBounds.height() + 15
        canvas.drawText(humidityAsString, centroXSM, startPosition, paintCurrentTempText)

        //Desired temperature text
        paintCurrentTempText.textAlign = Paint.Align.CENTER
        paintCurrentTempText.textSize = percentTemperatureFont * radioSM
        val desiredTemp = resolveDesiredTemp()
        val desiredTempText: String = String.format("%.1fº", desiredTemp)
        val desiredTempString = replaceCommaWithPoint(desiredTempText)
        val desiredTempBounds = Rect()
        paintCurrentTempText.getTextBounds(desiredTempString, 0, desiredTempString.length, desiredTempBounds)
        // The colour is set after measuring because colour does not change text bounds. Green
        // marks edit mode.
        paintCurrentTempText.color = if (desiredTempInEditMode) resources.getColor(R.color.green) else resources.getColor(R.color.desired_temp)
        startPosition += textBoundsHum.height() + 15
        canvas.drawText(desiredTempString, centroXSM, startPosition, paintCurrentTempText)

        if (thermostat.heating) {
            val heatingDrawable = resources.getDrawable(R.drawable.ic_fire)
            // The fire icon sits at centre X + 0.75 radius. It is 35 px wide and 45 px tall,
            // spanning 22 px above to 23 px below the desired temperature baseline.
            val lowAnchor = (radioSM - (radioSM / 4) + centroXSM).toInt()
            val topAnchor = startPosition.toInt()
            heatingDrawable.setBounds(lowAnchor, topAnchor - 22, lowAnchor + 35, topAnchor + 23)
            heatingDrawable.draw(canvas)
        }

        // Boost, Auto or Manual text
        paintCurrentTempText.textSize = percentFontLongTexts * radioSM
        // Boost takes priority over the Auto or Manual label.
        var modeText = if (thermostat.boostModeEnabled) {
            val prettyTime = PrettyTime(Date())
            val duration = prettyTime.calculatePreciseDuration(thermostat.boostModeEndDate)
            val printDuration = prettyTime.formatDuration(duration)
            "Boost"
        } else {
            if (thermostat.autoMode) "Auto" else "Manual"
        }
        // Upper-cases the first letter. Each of the three labels is non-empty, so substring(0, 1)
        // has a character to take.
        modeText = modeText.substring(0, 1).uppercase() + modeText.substring(1)
        val modeBound = Rect()
        paintCurrentTempText.getTextBounds(modeText, 0, modeText.length, modeBound)
        paintCurrentTempText.color = colorCurrentTemp
        // The mode line sits 5/6 of the radius below the centre.
        val autoOrManualYpos = centroYSM + (radioSM - radioSM / 6)
        canvas.drawText(modeText, centroXSM, autoOrManualYpos, paintCurrentTempText)

        //Remaining boost mode time
        if (thermostat.boostModeEnabled) {
            // The remaining time is measured from now to boostModeEndDate each time a frame is
            // drawn. The 10-second timer keeps this text current. It is drawn with the smaller
            // condensed font, 2 px below the mode line's height.
            val prettyTime = PrettyTime(Date())
            val duration = prettyTime.calculatePreciseDuration(thermostat.boostModeEndDate)
            val printDuration = prettyTime.formatDuration(duration)
            val autoOrManualBound = Rect()
            paintCurrentTempText.getTextBounds(printDuration, 0, printDuration.length, autoOrManualBound)
            paintCurrentTempText.textSize = percentBoostModeDurationText * radioSM
            paintCurrentTempText.typeface = typeFaceCondensed
            canvas.drawText(printDuration, centroXSM, autoOrManualYpos + modeBound.height() + 2, paintCurrentTempText)
        }
        return currentTempPos
    }

    /**
     * Set a callback for debug info
     *
     * @param callbackDebugInfo callback
     */
    fun setDebugInfoCallback(callbackDebugInfo: CallbackDebugInfo) {
        this.callbackDebugInfo = callbackDebugInfo
    }

    /**
     * Steps the value, kept within the limits, and redraws at once.
     */
    fun increaseDesiredTemp(increaseBy: Float) {
        // For example, 21.5 stepped by 0.5 with a maximum of 22 becomes 22. coerceIn throws if the
        // minimum is greater than the maximum.
        newDesiredTemp = (newDesiredTemp + increaseBy).coerceIn(resolveMinTemp(), resolveMaxTemp())
        invalidate()
    }

    interface CallbackDebugInfo {
        fun onDebugInfo(debugInfo: String?)
    }

    private fun replaceCommaWithPoint(temperature: String): String {
        return temperature.replace(",", ".")
    }

    fun onTapConfirmed(x: Float, y: Float) {
        // The touch is turned into a value first, then the redraw shows it.
        processTouchEvent(x, y)
        invalidate()
    }

    fun setSensorData(masterNode: Node, thermostat: Thermostat, heatPeriod: HeatPeriod) {
        super.setSensorData(masterNode, thermostat)
        // Stored for resolveDesiredTemp, where an active period overrides the manual value in auto
        // mode.
        this.currentHeatPeriod = heatPeriod
        // Outside edit mode the value follows the server, so an edit in progress is not
        // overwritten. It starts from the manual value in the display unit, the field the edit is
        // saved to.
        if (!desiredTempInEditMode) {
            newDesiredTemp = if (thermostat.displayInFahrenheit) thermostat.desiredTempFahrenheit else thermostat.desiredTemp
        }
        if (thermostat.boostModeEnabled) {
            // A single timer is created and kept while boost stays on. It runs on its own thread,
            // so it redraws through postInvalidate every 10 000 ms, starting at once.
            if (timerCountDown == null) {
                timerCountDown = Timer()
                timerCountDown?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        this@MasterSensorView.postInvalidate()
                    }
                }, 0, 10000L)
            }
        } else {
            // cancel stops the timer thread and purge drops its cancelled task. Null lets a later
            // boost start a new timer.
            timerCountDown?.cancel()
            timerCountDown?.purge()
            timerCountDown = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The boost timer ends with the view, as when boost ends.
        timerCountDown?.cancel()
        timerCountDown?.purge()
        timerCountDown = null
    }

    //region Properties, fields
    private var callbackDebugInfo: CallbackDebugInfo? = null
    private lateinit var paintCircleDesiredTemp: Paint
    private lateinit var paintCircleDesiredTempEditMode: Paint
    private lateinit var paintHorizontalLine: Paint
    private lateinit var desiredTempRectangle: RectF
    /**
     * The setter redraws so the switch of colour and value shows at once.
     */
    var desiredTempInEditMode: Boolean = false
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Held in the display unit, since setSensorData fills it from the Fahrenheit or Celsius field.
     */
    var newDesiredTemp: Float = 0f
    private var currentHeatPeriod: HeatPeriod = HeatPeriod()
    private var desiredTempAnimationAngle = 0
    /**
     * Every assignment restarts the spinning tick at a full 360 before passing the flag up.
     */
    override var refreshing: Boolean = false
        set(value) {
            field = value
            desiredTempAnimationAngle = 360
            super.refreshing = value
        }
    /**
     * Non-null only while the boost redraw timer is running.
     */
    var timerCountDown : Timer? = null
    var debugText = ""
    /**
     * Filled from centroX and centroY when the object is built. calc later overwrites P1 and P2x,
     * and P3 holds the last touch once processTouchEvent runs.
     */
    var debugTriangleP1x = centroX
    var debugTriangleP1y = centroY
    var debugTriangleP2x = centroX
    var debugTriangleP2y = 0f
    var debugTriangleP3x = centroY
    var debugTriangleP3y = centroX
    //endregion
}
