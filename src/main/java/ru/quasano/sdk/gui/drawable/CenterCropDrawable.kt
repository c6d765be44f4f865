/*
 * Scales a target drawable to cover its own bounds, keeping the target's aspect ratio, centring it
 * and clipping whatever overflows, as a centre-crop does. setBounds works out the target's
 * enlarged bounds before storing its own. draw clips to those own bounds before delegating to the
 * target. Alpha, colour filter and opacity are forwarded to the target.
 */
package ru.quasano.sdk.gui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class CenterCropDrawable(private val target: Drawable) : Drawable() {

    override fun setBounds(bounds: Rect) = setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        val source = RectF(
            0f,
            0f,
            target.intrinsicWidth.toFloat(),
            target.intrinsicHeight.toFloat()
        )
        val destination = RectF(
            left.toFloat(),
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat()
        )

        val transform = Matrix()
        // The matrix fits the destination inside the intrinsic-size rectangle, and its inverse
        // maps that rectangle onto one covering the destination. For a 100×50 target and bounds
        // (0,0,200,200), the target gets (-100,0,300,200).
        transform.setRectToRect(destination, source, Matrix.ScaleToFit.CENTER)
        val inverse = Matrix()
        transform.invert(inverse)
        inverse.mapRect(source)

        target.setBounds(
            Math.round(source.left),
            Math.round(source.top),
            Math.round(source.right),
            Math.round(source.bottom)
        )
        super.setBounds(left, top, right, bottom)
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(bounds)
        target.draw(canvas)
        canvas.restore()
    }

    override fun getOpacity(): Int = target.opacity
    override fun setAlpha(alpha: Int) {
        target.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter) {
        target.colorFilter = colorFilter
    }
}
