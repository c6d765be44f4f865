/*
 * Measures text so that, unless the parent fixes the width, multi-line text narrows the view to
 * its widest line rather than filling the offered width. A first measure lays out the lines, and a
 * second AT_MOST measure runs only when that line plus padding is narrower.
 */
package ru.quasano.sdk.gui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import kotlin.math.roundToInt

open class WrapTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // An EXACTLY width is imposed by the parent, so nothing is narrowed here.
        if (widthMode == MeasureSpec.EXACTLY) {
            return
        }
        val layout = layout
        val lines = layout.lineCount
        if (lines > 1) {
            // shrink the view to the widest line instead of the full available width
            var width = 0f
            for (i in 0 until lines) {
                width = width.coerceAtLeast(layout.getLineWidth(i))
            }
            val textWidth =
                compoundPaddingStart + compoundPaddingEnd + width.roundToInt()
            if (textWidth < measuredWidth) {
                val newWidthMeasureSpec =
                    MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST)
                super.onMeasure(newWidthMeasureSpec, heightMeasureSpec)
            }
        }
    }
}
