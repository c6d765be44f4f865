/*
 * A drawable that fills a rounded-rectangle body and a triangular arrow with one paint, forming a
 * tooltip bubble. All geometry is computed in onBoundsChange and cached, and draw() only replays
 * it. TOP gravity puts the arrow on the bottom edge, pointing down at an anchor below the bubble,
 * and BOTTOM puts it on the top edge. The arrow tip sits at the horizontal centre of the bounds
 * plus arrowOffset, so a negative offset moves it left.
 */
package ru.quasano.sdk.gui.widget.tooltip

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity

class TooltipDrawable(
    foregroundColor: Int,
    private val gravity: Int,
    private val arrowHeight: Float,
    private val arrowWidth: Float,
    private val arrowOffset: Float,
    private val cornerRadius: Float
) : Drawable() {

    /**
     * One paint serves both body and arrow, so setAlpha and setColorFilter affect the whole bubble
     * alike.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = foregroundColor
    }

    private var bodyRect: RectF? = null
    private var arrowRect: RectF? = null
    /**
     * All three stay null until onBoundsChange runs with TOP or BOTTOM gravity.
     */
    private var path: Path? = null

    init {
        paint.color = foregroundColor
    }

    /**
     * Assumes onBoundsChange ran with TOP or BOTTOM gravity; otherwise bodyRect and path stay null.
     */
    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(bodyRect, cornerRadius, cornerRadius, paint)
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * TRANSLUCENT is reported because the rounded corners and the strip beside the arrow are left
     * unpainted.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * The body gives up arrowHeight on the arrow's side, and the triangle fills that strip. Worked
     * example for BOTTOM with bounds (0, 0, 300, 100), arrowHeight 10, arrowWidth 20 and
     * arrowOffset -66: the body spans y 10 to 100, the arrow base runs from x 74 to 94 at y 10,
     * and its tip is at (84, 0).
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        when (gravity) {
            Gravity.TOP -> {
                bodyRect = RectF(
                    bounds.left.toFloat(),
                    bounds.top.toFloat(),
                    bounds.right.toFloat(),
                    bounds.bottom - arrowHeight
                )

                // The triangle goes from the left end of the base to the tip, then to the right
                // end, and back to close the shape.
                path = Path()
                path?.moveTo(
                    bounds.centerX() + arrowOffset - arrowWidth / 2,
                    bounds.bottom - arrowHeight
                )

                path?.lineTo(bounds.centerX() + arrowOffset, bounds.bottom.toFloat())
                path?.lineTo(
                    bounds.centerX() + arrowOffset + arrowWidth / 2,
                    bounds.bottom - arrowHeight
                )

                path?.lineTo(
                    bounds.centerX() + arrowOffset - arrowWidth / 2,
                    bounds.bottom - arrowHeight
                )

                path?.close()

                // arrowRect is the arrow's bounding box; draw() does not use it.
                arrowRect = RectF(
                    bounds.centerX() + arrowOffset - arrowWidth / 2,
                    bounds.bottom - arrowHeight,
                    bounds.centerX() + arrowOffset + arrowWidth / 2,
                    bounds.bottom.toFloat()
                )
            }
            Gravity.BOTTOM -> {
                bodyRect = RectF(
                    bounds.left.toFloat(),
                    bounds.top + arrowHeight,
                    bounds.right.toFloat(),
                    bounds.bottom.toFloat()
                )

                path = Path()
                path?.moveTo(
                    bounds.centerX() + arrowOffset - arrowWidth / 2,
                    bounds.top + arrowHeight
                )
                path?.lineTo(bounds.centerX() + arrowOffset, bounds.top.toFloat())
                path?.lineTo(
                    bounds.centerX() + arrowOffset + arrowWidth / 2,
                    bounds.top + arrowHeight
                )
                path?.lineTo(
                    bounds.centerX() + arrowOffset - arrowWidth / 2,
                    bounds.top + arrowHeight
                )

                path?.close()

                arrowRect = RectF(
                    bounds.centerX() + arrowOffset - arrowWidth / 2,
                    bounds.top.toFloat(),
                    bounds.centerX() + arrowOffset + arrowWidth / 2,
                    bounds.top + arrowHeight
                )
            }
            else -> {
            }
        }
    }
}
