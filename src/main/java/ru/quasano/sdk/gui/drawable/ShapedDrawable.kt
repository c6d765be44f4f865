package ru.quasano.sdk.gui.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Draws [drawable] masked by [shape]: the shape draws on a canvas of the drawable's own size, the
 * drawable is kept only where the shape is opaque, and the result is drawn in the bounds. A shape
 * that draws nothing leaves the drawable unmasked.
 */
class ShapedDrawable(
    private val drawable: Drawable,
    private val shape: (Canvas) -> Unit
) : Drawable() {

    /**
     * DST_IN keeps the destination, the drawable, only where the mask is opaque, scaled by the
     * mask's alpha.
     */
    private val maskPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }

    private var mask: Bitmap? = null
    private var layer: Bitmap? = null

    override fun onBoundsChange(bounds: Rect) {
        // The wrapped drawable takes the same bounds, so it draws over the same area.
        drawable.bounds = bounds
        // Both bitmaps are made when the bounds change, not on every draw.
        mask = if (bounds.isEmpty) null else Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
        // The layer matches the mask's size. Both are null for empty bounds, and draw then does
        // nothing.
        layer = mask?.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888) }
    }

    override fun draw(canvas: Canvas) {
        val mask = mask ?: return
        val layer = layer ?: return
        // Both are cleared on every draw, so nothing from the last frame remains; the sameAs check
        // below relies on the layer being clear.
        mask.eraseColor(Color.TRANSPARENT)
        layer.eraseColor(Color.TRANSPARENT)
        // The shape draws at the bitmap's origin, so its coordinates are relative to the bounds,
        // not to the canvas.
        shape(Canvas(mask))
        if (mask.sameAs(layer)) {
            // The shape drew nothing (the mask is as empty as the cleared layer), so the drawable
            // stays unmasked.
            drawable.draw(canvas)
            return
        }
        Canvas(layer).apply {
            // The drawable draws at its bounds, so shifting by their top-left moves it to the
            // bitmap's origin.
            translate(-bounds.left.toFloat(), -bounds.top.toFloat())
            drawable.draw(this)
            // Drawn at the bounds' top-left to undo the translate, so the mask lines up with the
            // drawable.
            drawBitmap(mask, bounds.left.toFloat(), bounds.top.toFloat(), maskPaint)
        }
        canvas.drawBitmap(layer, bounds.left.toFloat(), bounds.top.toFloat(), null)
    }

    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth

    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    /**
     * TRANSLUCENT because the mask can leave partly transparent pixels.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
