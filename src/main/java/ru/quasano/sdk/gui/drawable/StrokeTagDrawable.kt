/*
 * Paints only the outline of a rounded rectangle inside its bounds, in one colour with a fixed
 * stroke width and corner radius. These values live in a ColorState that getConstantState returns.
 * A copy built with newDrawable therefore gets the same colour, width and radius but its own
 * Paint. The constructor taking a state hands the values to the main constructor, which makes a
 * fresh state.
 */
package ru.quasano.sdk.gui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

/**
 * This implementation supports drawable colorizing
 */
class StrokeTagDrawable : Drawable {

    private val state: ColorState
    val paint: Paint
    private val strokeWidth: Float
    private val rectRadius: Float

    /**
     * @param bgColor цвет обводки в формате AARRGGBB
     * @param strokeWidth толщина обводки
     * @param rectRadius радиус скругления углов
     */
    constructor(@ColorInt bgColor: Int, strokeWidth: Float, rectRadius: Float) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.style = Paint.Style.STROKE
            it.strokeWidth = strokeWidth
        }
        this.strokeWidth = strokeWidth
        this.rectRadius = rectRadius
        state = ColorState(bgColor, strokeWidth, rectRadius)
    }

    constructor(state: ColorState) : this(state.color, state.strokeWidth, state.rectRadius)


    override fun draw(canvas: Canvas) {
        paint.color = state.color
        val backgroundRect = RectF(bounds)
        // Insetting by the full strokeWidth keeps the stroke, which is centred on the path, inside
        // the bounds. With bounds 0..100 and a width of 4, the path runs from 4 to 96 and the
        // stroke covers 2 to 98.
        backgroundRect.set(
            RectF(
                backgroundRect.left + strokeWidth,
                backgroundRect.top + strokeWidth,
                backgroundRect.right - strokeWidth,
                backgroundRect.bottom - strokeWidth
            )
        )

        canvas.drawRoundRect(backgroundRect, rectRadius, rectRadius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reported as translucent, since only the outline is painted.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getConstantState(): ConstantState? {
        return state
    }

    class ColorState(@param:ColorInt val color: Int, val strokeWidth: Float, val rectRadius: Float) : ConstantState() {

        /**
         * The state holds only fixed values, so no configuration change makes it stale.
         */
        override fun getChangingConfigurations(): Int {
            return 0
        }

        override fun newDrawable(): StrokeTagDrawable {
            return StrokeTagDrawable(this)
        }
    }
}
