/*
 * Caption text view styled from ym_textCaption1Style that narrows its measured width to its widest
 * wrapped line when start-aligned.
 */
package ru.quasano.sdk.gui.widget.text

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import kotlin.math.ceil

import ru.quasano.sdk.gui.gui.R

class TextCaption1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_textCaption1Style
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * When wrapped text fills the whole AT_MOST width, the box is narrowed. For lines of 120.3 and
     * 98.0 px with 8 px compound padding on each side, the width becomes 121 + 16 = 137 while the
     * height stays the same.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Shrink the width to the widest line when the width is bounded by AT_MOST
        if (textAlignment == TEXT_ALIGNMENT_TEXT_START &&
            MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
        ) {
            setMeasuredDimension(
                maxLineWidth + compoundPaddingLeft + compoundPaddingRight,
                measuredHeight
            )
        }
    }

    /**
     * Reads the layout that super.onMeasure has just built, rounds the widest line up to whole
     * pixels and returns 0 when there are no lines.
     */
    private val maxLineWidth: Int
        get() {
            val layout = this.layout
            val lineWidths = mutableListOf<Float>()
            for (i in 0 until layout.lineCount) {
                lineWidths.add(layout.getLineWidth(i))
            }
            return lineWidths.maxOrNull()?.let { ceil(it).toInt() } ?: 0
        }
}
