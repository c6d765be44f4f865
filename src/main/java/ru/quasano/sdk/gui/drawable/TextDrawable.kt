/*
 * Draws a single line of text, centred horizontally and vertically in its bounds and cut with an
 * end ellipsis when it is wider than them. The ShapeDrawable base paints with a transparent
 * colour, so only the text shows. With no intrinsic size, the drawable takes whatever bounds its
 * host gives it.
 */
package ru.quasano.sdk.gui.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.text.TextPaint
import android.text.TextUtils

import androidx.annotation.ColorInt

/**
 * Простая реализация Drawable с рисованием в нем текста
 */
class TextDrawable(val value: CharSequence? = null, val size: Float, @param:ColorInt val valueColor: Int? = null, val typeFace: Typeface? = null) : ShapeDrawable() {
    private val textPaint = TextPaint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
        color = valueColor ?: Color.BLACK
        textSize = size
        typeface = typeFace
    }.also {
        paint.color = Color.TRANSPARENT
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (value.isNullOrEmpty()) return

        // Drawing happens in coordinates local to the bounds, and restoring to the saved count
        // undoes the translation.
        val count = canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())

        val width = bounds.width()
        val height = bounds.height()
        val textWidth = width.toFloat()
        // Moves the baseline so the ascent-to-descent span is centred: with height 40, ascent -15
        // and descent 5, the baseline lands at 25.
        val textY = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f

        val ellipsizeText = TextUtils.ellipsize(value, textPaint, textWidth, TextUtils.TruncateAt.END)
        canvas.drawText(ellipsizeText, 0, ellipsizeText.length, textWidth / 2f, textY, textPaint)

        canvas.restoreToCount(count)
    }

    override fun getIntrinsicWidth() = -1
    override fun getIntrinsicHeight() = -1
}
