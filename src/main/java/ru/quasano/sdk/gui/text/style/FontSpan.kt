/*
 * A span that swaps the typeface on the paint, so measuring and drawing both use the same font.
 */
package ru.quasano.sdk.gui.text.style

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    /**
     * A null paint is skipped; otherwise its typeface is replaced.
     */
    override fun updateMeasureState(p: TextPaint?) {
        p?.apply { typeface = this@FontSpan.typeface }
    }

    override fun updateDrawState(tp: TextPaint?) {
        tp?.apply { typeface = this@FontSpan.typeface }
    }
}
