/*
 * Wraps one drawable in a single-layer LayerDrawable and paints a pill-shaped count badge over it,
 * centred on the top-right corner of its bounds. Setting count triggers a redraw. draw() first
 * paints the wrapped layer, then measures the count text with textPaint and derives the badge
 * rectangle from those measurements and the badge size. It then fills the rounded rectangle and
 * draws the text on top.
 */
package ru.quasano.sdk.gui.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import androidx.core.content.ContextCompat

import kotlin.math.max
import kotlin.math.min

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.half

/**
 * Class for drawing badge with count in right top corner
 *
 * @property count - badge count
 * @property badgeSize - badge diameter
 */
class BadgeDrawable(
    context: Context,
    val drawable: Drawable?,
    count: Int = 0,
    private val badgeSize: Int = context.resources.getDimensionPixelSize(R.dimen.notification_badge_default_size),
    private val backgroundColor: Int = ContextCompat.getColor(context, R.color.color_type_alert),
    private val textColor: Int = ContextCompat.getColor(context, R.color.color_card),
    private val textPadding: Int = context.resources.getDimensionPixelSize(R.dimen.ym_space2XS)
) : LayerDrawable(arrayOf(drawable)) {

    var count: Int = count
        set(value) {
            // Redraws only on an actual change, and values above MAX_COUNT are stored as
            // MAX_COUNT, so setting 150 shows 99.
            if (field != value) {
                field = min(MAX_COUNT, value)
                invalidateSelf()
            }
        }


    /**
     * Text size scales with the badge: a badgeSize of 20 px gives 12 px text.
     */
    private val textSize: Float = 0.6f * badgeSize
    private val backgroundPaint: Paint = Paint().apply {
        this.color = backgroundColor
        isAntiAlias = true
    }
    private val textPaint: Paint = Paint().apply {
        this.color = textColor
        isAntiAlias = true
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
        this.textSize = this@BadgeDrawable.textSize
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // A zero count shows only the wrapped drawable, with no badge.
        if (count == 0) {
            return
        }

        val text = count.toString()
        val textBounds = findTextBounds(text)
        val backgroundBounds = findBackgroundBounds(textBounds)

        // A corner radius taken from the rectangle's height rounds its short ends, giving a pill,
        // or a circle when the rectangle is no wider than tall.
        val cornerRadius = backgroundBounds.height().half()
        canvas.apply {
            drawRoundRect(backgroundBounds, cornerRadius, cornerRadius, backgroundPaint)
            // The baseline is pushed below the vertical centre by an amount derived from the
            // measured text height, so the glyphs sit roughly centred in the badge.
            drawText(text, backgroundBounds.centerX(), backgroundBounds.centerY() + textBounds.height().half(), textPaint)
        }
    }

    private fun findBackgroundBounds(textBounds: Rect): RectF {
        val minimalRadius = badgeSize.toFloat().half()
        val drawableBounds = bounds
        val centerRightX = drawableBounds.right.toFloat()
        val centerRightY = drawableBounds.top.toFloat()
        val textRadiusX = textBounds.width().toFloat().half()

        // Each side reaches at least minimalRadius from the top-right corner of the bounds, so a
        // short count yields a circle badgeSize wide. Wider text stretches it unevenly: with
        // minimalRadius 8, textRadiusX 6 and textPadding 4, left is the corner x minus 8 and right
        // is the corner x plus 10.
        val left = centerRightX - max(textRadiusX - textPadding, minimalRadius)
        val right = centerRightX + max(textRadiusX + textPadding, minimalRadius)
        val top = centerRightY - minimalRadius
        val bottom = centerRightY + minimalRadius

        return RectF(left, top, right, bottom)
    }

    private fun findTextBounds(text: String): Rect {
        val textBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        return textBounds
    }
}
