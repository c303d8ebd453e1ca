/*
 * Draws a circular sensor dial. The layers are background circles, a gray ring, degree labels, and
 * the current temperature as ticks or as a spinning one-degree mark. On top go the node name, an
 * optional "Master" label, the temperature and humidity text, and a relative date or an error
 * word. setSensorData supplies the Node and Thermostat and requests a redraw. Every onDraw first
 * recomputes all geometry in calc() from the view size, then paints the layers in back-to-front
 * order. While refreshing is true, mTick and paintCurrentTempAnimation keep reposting a redraw
 * through mHandler every DELAY milliseconds.
 */
package eu.belrodex.client.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat

import eu.belrodex.client.R
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.helpers.Rlog
import eu.belrodex.client.helpers.Tools

import java.util.Locale

import org.ocpsoft.prettytime.PrettyTime

// View responsible of painting the temperature and humidity text & progress bar on the sensors and
// the masternode.
open class BaseSensorView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Canvas arcs count 0 degrees at three o'clock and run clockwise, so -90 starts every arc at
     * twelve o'clock.
     */
    protected val START_DEGREES = -90f

    /**
     * Milliseconds between animation frames while refreshing.
     */
    private val DELAY = 10L

    protected val TAG = "BaseSensorView"

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, which is
     * where mTick runs.
     */
    internal val mHandler = Handler()

    /**
     * Fraction of the smaller container side that calc() turns into
     * margenLineasProgresoVsInterior, which shrinks radioTextosInternos.
     */
    protected var porcentajeMargenEntreBarrasProgresoEInterior = .02f
    private var margenLineasProgresoVsInterior: Float = 0.toFloat()

    /**
     * The initial fraction values here are overwritten by init() before the first calc().
     */
    protected var percentFontDegrees = .01f

    protected var percentMarginBetweenOuterCircleAndDegrees = .01f

    protected var percentProgressBarWidth = .01f
    /**
     * When greater than zero, calc() uses this as both width and height instead of the measured
     * size.
     */
    protected var anchoForzado: Int = 0

    /**
     * The three radii are set in calc() and shrink outward to inward: the whole dial, the gray
     * ring, and the inner fill.
     */
    protected var radioCirculoTotal: Float = 0.toFloat()
    protected var radioCirculoGris: Float = 0.toFloat()
    protected var radioCirculoInterior: Float = 0.toFloat()

    /**
     * Stays -1 until the first calc() in onDraw sets the view centre.
     */
    protected var centroX = -1f
    protected var centroY = -1f

    protected var typeFace: Typeface? = null
    protected var typeFaceCondensed: Typeface? = null

    protected var colorCurrentTemp: Int = 0
    protected var colorInnerCircleBackground: Int = 0
    protected var colorBackGround: Int = 0
    protected var colorCircleGrades: Int = 0
    protected var colorTickBackground: Int = 0

    /**
     * Only the initial colour of pincelTextosLargos, because paintLongTexts overwrites that
     * paint's colour on every call.
     */
    protected var colorTextosLargos: Int = 0

    protected var colorError: Int = 0

    /**
     * Created by preparePaints(), so any draw before init() has run would throw on these lateinit
     * properties.
     */
    protected lateinit var paintCurrentTemp: Paint
    protected lateinit var pincelCirculoBlanco: Paint
    protected lateinit var pincelCirculoGris: Paint
    protected lateinit var pincelRojo: Paint
    protected lateinit var pincelFondoTotal: Paint
    protected lateinit var pincelTextoGrados: Paint
    /**
     * Set by calc() on every draw, not by preparePaints().
     */
    protected lateinit var currentTempRectangle: RectF
    protected lateinit var pincelTextosLargos: Paint

    /**
     * Rebuilt by paintGrades() each draw from the text container bounds.
     */
    protected lateinit var mainRectangle: RectF
    /**
     * Endpoints of a horizontal chord through the centre, inset from the gray ring; paintLongTexts
     * uses them as the left and right edges of its arc.
     */
    protected var lineaHorizontalX1: Float = 0.toFloat()
    protected var lineaHorizontalY1: Float = 0.toFloat()
    protected var lineaHorizontalX2: Float = 0.toFloat()
    protected var lineaHorizontalY2: Float = 0.toFloat()
    /**
     * Half the chord length minus a margin; it serves as the base size for every text inside the
     * inner circle.
     */
    protected var radioTextosInternos: Float = 0.toFloat()

    /**
     * Each text fraction below is multiplied by radioTextosInternos.
     */
    protected var percentTemperatureFont = 0.4f
    protected var percentDateErrorFont = 0.2f
    protected var percentBoostModeDurationText = 0.1f
    protected var percentFontLongTexts = 0.3f

    /**
     * Effective width and height, taken either from anchoForzado or from the measured size.
     */
    protected var anchoContenedor: Float = 0.toFloat()
    protected var altoContenedor: Float = 0.toFloat()

    private var margenTextoGrados: Float = 0.toFloat()

    private var margenTextoGradosVsCirculo: Float = 0.toFloat()

    /**
     * Stroke width of the temperature arc and the width of the gray ring left around the inner
     * fill.
     */
    protected var widthTempCircles: Float = 0.toFloat()

    /**
     * Bounding square of the gray ring, centred on the view.
     */
    protected var x1ContenedorCirculos: Float = 0.toFloat()

    protected var y1ContenedorCirculos: Float = 0.toFloat()

    protected var x2ContenedorCiruclos: Float = 0.toFloat()

    protected var y2ContenedorCirculos: Float = 0.toFloat()

    /**
     * Bounding square for the degree labels: the gray ring plus the gap before the label band.
     */
    private var x1ContenedorTexto: Float = 0.toFloat()

    private var y1ContenedorTexto: Float = 0.toFloat()

    private var x2ContenedorTexto: Float = 0.toFloat()

    private var y2ContenedorTexto: Float = 0.toFloat()

    /**
     * Placeholder data drawn until setSensorData replaces it.
     */
    protected var thermostat = Thermostat(1)
    protected var masterNode = Node()

    /**
     * Formats the node's date as relative time in the default locale.
     */
    protected var prettyTime = PrettyTime()

    /**
     * Angle in degrees of the spinning mark, stepping 0, 5, ..., 355 before wrapping.
     */
    protected var currentTempAnimationAngle = 0

    /**
     * Turning refreshing on only resets the angle and invalidates; the frame loop actually starts
     * in the next onDraw, when paintCurrentTempAnimation posts mTick.
     */
    open var refreshing: Boolean = false
        set(refreshing) {
            field = refreshing

            if (this.refreshing) {
                currentTempAnimationAngle = 0
            } else {
                // Stops the pending frame so ticks are drawn again without further redraws.
                mHandler.removeCallbacks(mTick)
            }
            invalidate()
        }

    // Redraws the view and schedules itself again after DELAY milliseconds
    protected var mTick: Runnable = object : Runnable {
        override fun run() {
            invalidate()

            // paintCurrentTempAnimation removes and reposts this same runnable during the redraw,
            // so at most one frame stays pending.
            mHandler.postDelayed(this, DELAY)
        }
    }

    init {
        // This runs during base-class construction, so an override of init() executes before a
        // subclass's own property initializers.
        init()
    }

    /**
     * Colours and typefaces must be read before preparePaints(), because each paint copies them
     * when it is built.
     */
    protected open fun init() {
        colorCurrentTemp = context.resources.getColor(R.color.current_temp)
        colorInnerCircleBackground = context.resources.getColor(R.color.black)
        colorBackGround = context.resources.getColor(R.color.black)
        colorCircleGrades = context.resources.getColor(R.color.white)
        colorTextosLargos = context.resources.getColor(R.color.desired_temp)
        colorError = context.resources.getColor(R.color.red)
        colorTickBackground = context.resources.getColor(R.color.ticks_background)

        typeFace = ResourcesCompat.getFont(context, R.font.amiko)
        typeFaceCondensed = ResourcesCompat.getFont(context, R.font.fira_sans_extra_condensed_regular)

        setUpPrettyTime()

        // These values replace the field defaults and drive every proportion in calc().
        percentFontDegrees = .03f
        percentMarginBetweenOuterCircleAndDegrees = 0.01f
        percentProgressBarWidth = 0.02f

        preparePaints()
    }

    private fun setUpPrettyTime() {
        // If the default locale is null, formatting falls back to US English.
        var locale: Locale? = Locale.getDefault()

        if (locale == null) {
            locale = Locale.US
        }
        prettyTime.locale = locale
    }

    /**
     * Each helper builds a fresh Paint, so calling this again drops earlier paint customisations.
     */
    protected open fun preparePaints() {
        setupPaintCurrentTemperature()
        initPaintWhiteInnerCircle()
        initPaintBigGrayCircle()
        initRedPaint()
        initBackgroundPaint()
        initPaintGradesText()
        initPaintLongTexts()
    }

    private fun initPaintLongTexts() {
        pincelTextosLargos = Paint()
        pincelTextosLargos.color = colorTextosLargos
        pincelTextosLargos.isDither = true
        pincelTextosLargos.isAntiAlias = true
        pincelTextosLargos.isFilterBitmap = true
        pincelTextosLargos.flags = Paint.ANTI_ALIAS_FLAG
        pincelTextosLargos.style = Paint.Style.FILL_AND_STROKE
        pincelTextosLargos.typeface = typeFace
    }

    private fun initPaintGradesText() {
        pincelTextoGrados = Paint()
        pincelTextoGrados.color = colorCircleGrades
        pincelTextoGrados.isDither = true
        pincelTextoGrados.isAntiAlias = true
        pincelTextoGrados.isFilterBitmap = true
        pincelTextoGrados.flags = Paint.ANTI_ALIAS_FLAG
        pincelTextoGrados.style = Paint.Style.FILL_AND_STROKE
        pincelTextoGrados.typeface = typeFace
    }

    private fun initBackgroundPaint() {
        pincelFondoTotal = Paint()

        pincelFondoTotal.color = colorBackGround
        pincelFondoTotal.style = Paint.Style.FILL
    }

    private fun initRedPaint() {
        pincelRojo = Paint()
        pincelRojo.color = Color.RED
        pincelRojo.isAntiAlias = true
        pincelRojo.style = Paint.Style.STROKE
    }

    private fun initPaintBigGrayCircle() {
        pincelCirculoGris = Paint()
        // The gray ring uses the tick background colour.
        pincelCirculoGris.color = colorTickBackground
        pincelCirculoGris.isAntiAlias = true
        pincelCirculoGris.style = Paint.Style.FILL
    }

    // Paint used for the inner circle
    private fun initPaintWhiteInnerCircle() {
        pincelCirculoBlanco = Paint()
        // The inner fill colour is also used for the outermost circle.
        pincelCirculoBlanco.color = colorInnerCircleBackground
        pincelCirculoBlanco.isAntiAlias = true
        pincelCirculoBlanco.style = Paint.Style.FILL
    }

    private fun setupPaintCurrentTemperature() {
        paintCurrentTemp = Paint()
        paintCurrentTemp.color = colorCurrentTemp
        paintCurrentTemp.isAntiAlias = true
        // Stroke style, because this paint draws arcs whose thickness comes from strokeWidth set
        // in onDraw.
        paintCurrentTemp.style = Paint.Style.STROKE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // mTick stops with the view; a draw after it is attached again restarts it.
        mHandler.removeCallbacks(mTick)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        try {

            // Geometry is recomputed each frame, so size changes and anchoForzado take effect on
            // the next draw.
            calc()

            // Later circles cover earlier ones. This leaves a band of the inner colour, then the
            // gray ring, then the inner fill, with texts painted last so they stay on top.
            paintCircleThatContainsAll(canvas)
            paintOutterGrayCircle(canvas)
            paintInnerWhiteCircle(canvas)

            // Texts (45º 50º...)
            paintGrades(canvas)

            // Set stroke width so that we can paint the current temperature
            paintCurrentTemp.strokeWidth = widthTempCircles

            // While refreshing, the spinning mark replaces the ticks for the current temperature.
            if (!refreshing) {
                paintCurrentTempAsTicks(canvas)
            } else {
                paintCurrentTempAnimation(canvas)
            }

            paintNodeName(canvas)

            paintMasterWhenDisplayingSensorInList(canvas)

            val temperaturePosition = paintTemperaturesAsText(canvas, centroX, centroY, radioTextosInternos)

            paintDateOrError(canvas, centroX, radioTextosInternos, temperaturePosition)
        } catch (e: Exception) {
            // Any exception is logged and the rest of this frame is skipped rather than crashing
            // the UI.
            Rlog.e(TAG, e)
        }
    }

    private fun paintMasterWhenDisplayingSensorInList(canvas: Canvas) {
        // Only a master node shown in a view other than MasterSensorView gets the extra label.
        if (masterNode.master && this !is MasterSensorView) {
            val textFontSize = radioTextosInternos
            // The label is passed as not inverted, so paintLongTexts places it on the lower half
            // of the chord arc.
            paintLongTexts(canvas, textFontSize, lineaHorizontalX1, lineaHorizontalY1 - textFontSize, lineaHorizontalX2, lineaHorizontalY2 + textFontSize, "Master", false, colorCurrentTemp)
        }
    }

    private fun paintNodeName(canvas: Canvas) {
        val textFontSize = radioTextosInternos
        // The name is passed as inverted and so is centred on the upper half; a null name draws
        // nothing visible.
        paintLongTexts(canvas, textFontSize, lineaHorizontalX1, lineaHorizontalY1 - textFontSize, lineaHorizontalX2, lineaHorizontalY2 + textFontSize, masterNode.name ?: "", true, colorCurrentTemp)
    }

    private fun paintCurrentTempAnimation(canvas: Canvas) {
        // Draws a single one-degree arc at the current animation angle, measured clockwise from
        // twelve o'clock.
        canvas.drawArc(currentTempRectangle, START_DEGREES + currentTempAnimationAngle.toFloat(), 1f, false, paintCurrentTemp)

        // Update the progress
        currentTempAnimationAngle += 5

        // The step of 5 divides 360, so this equality is always reached. A step that does not
        // divide 360 would skip the reset and let currentTempAnimationAngle grow without bound. One turn takes 72
        // frames.
        if (currentTempAnimationAngle == 360) {
            currentTempAnimationAngle = 0
        }
        // Removing before posting keeps only one pending frame, even when mTick and onDraw both
        // schedule.
        mHandler.removeCallbacks(mTick)
        mHandler.postDelayed(mTick, DELAY)
    }

    private fun paintCurrentTempAsTicks(canvas: Canvas) {
        // A tick is painted on every even degree, leaving a one degree gap between ticks
        val temperature = resolveCurrentTemp()
        // The dial scale is in Celsius, so a Fahrenheit reading is converted before mapping. For
        // example, with maxTemp 30 and a reading of 15, currentTempDegrees is 180, which gives ticks at 0, 2,
        // ..., 180 (91 arcs). A negative reading draws no ticks.
        val currentTempDegrees = if (thermostat.displayInFahrenheit)
            convertTemperatureToDegree(Tools.fahrenheitToCelsius(temperature))
        else
            convertTemperatureToDegree(temperature)
        var degree = 0f
        // The loop stops at the last whole degree not past currentTempDegrees, so fractional
        // degrees are truncated.
        while (degree <= currentTempDegrees) {
            if (isEven(degree.toInt())) {
                canvas.drawArc(currentTempRectangle, START_DEGREES + degree, 1f, false, paintCurrentTemp)
            }

            degree += 1f
        }
    }

    protected fun isEven(b: Int): Boolean = b % 2 == 0

    /**
     * The same calibration offset is added whether the reading is in Fahrenheit or Celsius.
     */
    protected fun resolveCurrentTemp(): Float {
        resolveMinTemp()
        val currentTemp: Float = if (thermostat.displayInFahrenheit) {
            masterNode.fahrenheit + thermostat.calibration
        } else {
            masterNode.celsius + thermostat.calibration
        }
        return currentTemp
    }

    /**
     * Picks the maximum in the thermostat's display unit.
     */
    protected fun resolveMaxTemp(): Float = if (thermostat.displayInFahrenheit) {
        thermostat.maxTempFahrenheit
    } else {
        thermostat.maxTemp
    }

    protected fun resolveMinTemp(): Float = if (thermostat.displayInFahrenheit) {
        thermostat.minTempFahrenheit
    } else {
        thermostat.minTemp
    }

    private fun paintGrades(canvas: Canvas) {
        // The labels follow the bounding box of the band just outside the gray ring.
        mainRectangle = RectF(x1ContenedorTexto, y1ContenedorTexto, x2ContenedorTexto, y2ContenedorTexto)
        val stepSize = calculateGradeStepSize()
        // Labels start at 32 in Fahrenheit and 0 in Celsius.
        var i = if (thermostat.displayInFahrenheit) 32f else 0f
        val max = if (thermostat.displayInFahrenheit) {
            thermostat.maxTempFahrenheit
        } else {
            thermostat.maxTemp
        }
        // The last label is strictly below max minus the step. For example, with maxTemp 30 in
        // Celsius the labels are 0, 2, ..., 26.
        while (i < max - stepSize) {
            // i is a Float, so labels print with one decimal, such as "2.0º".
            val text = "$i\u00ba"
            // A Fahrenheit label is converted to Celsius before mapping, because the angle scale
            // always divides by the Celsius maxTemp.
            val temperatureAsDegree = if (thermostat.displayInFahrenheit)
                convertTemperatureToDegree(Tools.fahrenheitToCelsius(i))
            else
                convertTemperatureToDegree(i)
            paintText(mainRectangle, canvas, temperatureAsDegree, text, margenTextoGrados)
            i += stepSize
        }
    }

    /**
     * Step between the degree labels around the circle: 5 in Fahrenheit, 2 in Celsius.
     */
    private fun calculateGradeStepSize(): Int =
            if (thermostat.displayInFahrenheit) {
                5
            } else {
                2
            }

    // Inner circle
    private fun paintInnerWhiteCircle(canvas: Canvas) {
        canvas.drawCircle(centroX, centroY, radioCirculoInterior, pincelCirculoBlanco)
    }

    private fun paintOutterGrayCircle(canvas: Canvas) {
        canvas.drawCircle(centroX, centroY, radioCirculoGris, pincelCirculoGris)
    }

    /**
     * The outer disc uses the inner fill paint at the full radius.
     */
    private fun paintCircleThatContainsAll(canvas: Canvas) {
        canvas.drawCircle(centroX, centroY, radioCirculoTotal, pincelCirculoBlanco)
    }

    // Calculate everything needed for the proportions of the circles and texts
    protected open fun calc() {

        if (anchoForzado > 0) {
            anchoContenedor = anchoForzado.toFloat()
            altoContenedor = anchoForzado.toFloat()
        } else {
            anchoContenedor = measuredWidth.toFloat()
            altoContenedor = measuredHeight.toFloat()
        }

        // Proportion the margin between stuff..

        // font size (like 27º) vs heigth of container
        margenTextoGrados = altoContenedor * percentFontDegrees

        // Space between progress circle and text (the 20º, 30º,..)
        margenTextoGradosVsCirculo = altoContenedor * percentMarginBetweenOuterCircleAndDegrees

        // Difference between current temperature / desired temperature progress circles, and the inner fill
        margenLineasProgresoVsInterior = altoContenedor * porcentajeMargenEntreBarrasProgresoEInterior

        // Witdh of the progress bars vs the heigth of the container
        widthTempCircles = altoContenedor * percentProgressBarWidth

        // The fractions were first applied to the height; here a narrower width replaces them, so
        // every margin scales with the smaller side.
        if (anchoContenedor < altoContenedor) {
            margenTextoGrados = anchoContenedor * percentFontDegrees
            margenTextoGradosVsCirculo = anchoContenedor * percentMarginBetweenOuterCircleAndDegrees
            widthTempCircles = anchoContenedor * percentProgressBarWidth
            margenLineasProgresoVsInterior = anchoContenedor * porcentajeMargenEntreBarrasProgresoEInterior
        }

        centroX = anchoContenedor / 2f
        centroY = altoContenedor / 2f

        // Radius of the circle that contains everything: half of the smaller of width and height

        radioCirculoTotal = if (anchoContenedor > altoContenedor)
            altoContenedor / 2
        else
            anchoContenedor / 2f

        // radio2 is the radius out to the label band's inner edge. Example: a 400 by 300 view
        // gives margins 9, 3 and 6, radioCirculoTotal 150, radioCirculoGris 138 and radio2 141.
        var radio2 = anchoContenedor / 2f - margenTextoGrados

        radioCirculoGris = anchoContenedor / 2f - margenTextoGrados - margenTextoGradosVsCirculo

        if (altoContenedor < anchoContenedor) {
            radioCirculoGris = altoContenedor / 2f - margenTextoGrados - margenTextoGradosVsCirculo
            radio2 = altoContenedor / 2f - margenTextoGrados
        }

        // Position + size of the gray circle
        y1ContenedorCirculos = centroY - radioCirculoGris
        x1ContenedorCirculos = centroX - radioCirculoGris
        y2ContenedorCirculos = centroY + radioCirculoGris
        x2ContenedorCiruclos = centroX + radioCirculoGris
        // Position + size of the gray circle plus the margin for the degree texts
        y1ContenedorTexto = centroY - radio2
        x1ContenedorTexto = centroX - radio2
        y2ContenedorTexto = centroY + radio2
        x2ContenedorTexto = centroX + radio2

        // Position of the progress bar
        currentTempRectangle = RectF(x1ContenedorCirculos + widthTempCircles / 2f,
                y1ContenedorCirculos + widthTempCircles / 2f,
                x2ContenedorCiruclos - widthTempCircles / 2f,
                y2ContenedorCirculos - widthTempCircles / 2f)

        // Position of the inner circle
        if (this is MasterSensorView) {
            // The master node leaves one more progress bar width of padding
            radioCirculoInterior = radioCirculoGris - widthTempCircles - widthTempCircles
        } else {
            // The inner fill leaves a ring exactly one stroke wide. In the 400 by 300 example that
            // is 132, so a stroke of 6 centred on the arc rectangle covers radii 132 to 138.
            radioCirculoInterior = radioCirculoGris - widthTempCircles
        }

        // Position of the line passing through inside the circle
        lineaHorizontalX1 = centroX - radioCirculoGris + widthTempCircles + widthTempCircles + margenTextoGradosVsCirculo
        lineaHorizontalY1 = centroY
        lineaHorizontalX2 = centroX + radioCirculoGris - widthTempCircles - widthTempCircles - margenTextoGradosVsCirculo
        lineaHorizontalY2 = centroY

        radioTextosInternos = (lineaHorizontalX2 - lineaHorizontalX1) / 2f - margenLineasProgresoVsInterior
    }

    /**
     * Maps a Celsius temperature linearly onto a full turn using the Celsius maxTemp. With maxTemp
     * 30, 15 gives 180 and 30 gives 360.
     */
    protected fun convertTemperatureToDegree(temperature: Float): Float =
            360 * (temperature / thermostat.maxTemp)

    /**
     * Draws a label clockwise along a near-full circle, at the given angle offset from the top of
     * the dial.
     */
    private fun paintText(rectangle: RectF, canvas: Canvas, degrees: Float, text: String, textSize: Float) {

        pincelTextoGrados.textSize = textSize
        // The rect is left empty, so its width is 0 in the offset below.
        var rect = Rect()
        var height = if (rectangle.height() < rectangle.width()) {
            rectangle.height() / 2f
        } else {
            rectangle.width() / 2f
        }

        var pi = Math.PI * height

        // Turns an arc length into degrees. With a width of 0 this is about 270 degrees less
        // 180/(PI*height), which matches START_DEGREES, so each label starts level with the tick
        // for its temperature.
        val radians = (pi + (pi - rect.width()) / 2 - 1) * 180 / Math.PI / height

        val path = Path()
        // Sweeping 359 degrees gives the text room to run without the path closing on itself.
        path.addArc(rectangle, radians.toFloat() + degrees, 359f)
        canvas.drawTextOnPath(text, path, 0f, 0f, pincelTextoGrados)
    }

    /**
     * Centres text along the top (inverted) or the bottom (not inverted) of an arc spanning the
     * given box; textSize is both the arc radius used for the angle and the base of the font size.
     */
    protected fun paintLongTexts(canvas: Canvas, textSize: Float, lX1: Float, lY1: Float, lX2: Float, lY2: Float, text: String, invertText: Boolean, color: Int) {
        // The font is percentFontLongTexts of the radius, for example 0.3 * 129 ≈ 38 pixels.
        val textFontSize = (percentFontLongTexts * textSize).toInt()

        var rect = Rect()
        pincelTextosLargos.textSize = textFontSize.toFloat()
        pincelTextosLargos.color = color

        pincelTextosLargos.getTextBounds(text, 0, text.length, rect)

        var radius = textSize
        var pi = Math.PI * radius
        // The start is half a turn plus half the leftover of the half circumference, in degrees.
        // Example: radius 100 and text width 157 pixels (90 degrees) give about 224 degrees, so
        // the text spans roughly 224 to 314, centred at the top.
        var radians = ((pi + (pi - rect.width()) / 2 - 1) * 180 / Math.PI / radius).toFloat()

        // The clamp only applies once the text is wider than the whole circumference.
        if (radians < 90f) {
            radians = 90f
        }
        // Adding 180 moves the centre of the text from the top to the bottom.
        if (!invertText) {
            radians += 180f
        }
        val path = Path()
        if (invertText) {
            path.addArc(RectF(lX1, lY1, lX2, lY2), radians, 359f)
        } else {
            // The bottom arc is inset by half the text height on each side.
            val halfTextHeight = (rect.height() / 2f).toInt()

            // The start works out to 90 degrees plus half the text span, and the negative sweep
            // runs counterclockwise through the bottom, so the text reads left to right.
            path.addArc(RectF(lX1 + halfTextHeight, lY1 + halfTextHeight, lX2 - halfTextHeight, lY2 - halfTextHeight), 0 - radians + 180, -179f)
        }
        // The vertical offset pushes the glyphs off the path by two thirds of the font size.
        canvas.drawTextOnPath(text, path, 0f, textFontSize / 1.5f, pincelTextosLargos)
    }

    /**
     * Draws the temperature line just below the centre and the humidity line below it. It returns
     * the centre y and the temperature text height for the date or error painters.
     */
    @Throws(Exception::class)
    protected open fun paintTemperaturesAsText(canvas: Canvas, desiredTmpCenterX: Float, desiredTmpCenterY: Float, textTempSize: Float): CurrentTemperaturePositionsTransporter {

        val paint = Paint()
        paint.isDither = true
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.style = Paint.Style.FILL_AND_STROKE

        paint.textSize = percentTemperatureFont * textTempSize
        paint.textAlign = Paint.Align.CENTER
        paint.color = colorCurrentTemp
        paint.typeface = typeFace

        // String.format uses the default locale, so a decimal comma is turned back into a point.
        val numberFormat = String.format("%.1f\u00ba", resolveCurrentTemp())
        val currentTemperatureString = "T: " + numberFormat.replace(",", ".")
        var rectCurrent = Rect()
        paint.getTextBounds(currentTemperatureString, 0, currentTemperatureString.length, rectCurrent)

        // Adding the text height to the centre puts the baseline below the centre, so the glyphs
        // sit in the lower half.
        canvas.drawText(currentTemperatureString, desiredTmpCenterX, desiredTmpCenterY + rectCurrent.height(), paint)

        val humidity = getHumidityAsSttring()
        var rectHumidity = Rect()
        paint.getTextBounds(humidity, 0, humidity.length, rectHumidity)

        // The humidity baseline sits one humidity height plus 10 pixels below the temperature
        // baseline.
        canvas.drawText(humidity, desiredTmpCenterX, desiredTmpCenterY + rectHumidity.height() + rectCurrent.height() + 10, paint)

        return CurrentTemperaturePositionsTransporter(
                desiredTmpCenterY,
                rectCurrent.height())
    }

    protected fun getHumidityAsSttring(): String = "H: " + masterNode.humidity + "%"

    /**
     * An error flag on the node shows the error text in place of the date.
     */
    protected fun paintDateOrError(canvas: Canvas, desiredTmpCenterX: Float, textTempSize: Float, currentTempPosition: CurrentTemperaturePositionsTransporter) {
        if (masterNode.error) {
            paintMasterNodeErrorString(canvas, desiredTmpCenterX, currentTempPosition, textTempSize)
        } else {
            paintMasterNodeDateString(canvas, desiredTmpCenterX, currentTempPosition, textTempSize)
        }
    }

    protected open fun paintMasterNodeDateString(canvas: Canvas, desiredTmpCenterX: Float, currentTemperaturePositions: CurrentTemperaturePositionsTransporter, textTempSize: Float) {
        val strDate = prettyTime.format(masterNode.date)

        val paint = Paint()
        paint.isDither = true
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.style = Paint.Style.FILL_AND_STROKE

        paint.textAlign = Paint.Align.CENTER

        paint.textSize = percentDateErrorFont * textTempSize
        paint.typeface = typeFace
        paint.color = colorCurrentTemp

        // The date baseline sits above the centre by radioTextosInternos / 4.5, clear of the
        // temperature text below it.
        val y = centroY - textTempSize / 4.5f

        canvas.drawText(strDate, desiredTmpCenterX, y, paint)
    }

    protected open fun paintMasterNodeErrorString(canvas: Canvas, desiredTmpCenterX: Float, currentTemperaturePositions: CurrentTemperaturePositionsTransporter, textTempSize: Float) {
        val paint = Paint()
        paint.isDither = true
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.style = Paint.Style.FILL_AND_STROKE

        paint.textAlign = Paint.Align.CENTER

        paint.textSize = percentDateErrorFont * textTempSize
        paint.color = colorError

        val strError = context.getString(R.string.error)

        // The error text is placed slightly higher than the date, at a quarter of the text base
        // above the centre.
        canvas.drawText(strError, desiredTmpCenterX, centroY - textTempSize / 4, paint)
    }


    /**
     * Replaces both data objects and requests a redraw, which recomputes the whole dial from them.
     */
    fun setSensorData(node: Node, thermostat: Thermostat) {
        this.masterNode = node
        this.thermostat = thermostat
        invalidate()
    }
}
