package ru.quasano.sdk.gui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Draws [drawable] in its bounds, then lets [shape] draw over it on the same canvas, e.g. a mask
 * whose opaque parts cut the drawable to a shape.
 */
class ShapedDrawable(
    private val drawable: Drawable,
    private val shape: (Canvas) -> Unit
) : Drawable() {

    override fun onBoundsChange(bounds: Rect) {
        drawable.bounds = bounds
    }

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
        shape(canvas)
    }

    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth

    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
