/*
 * Shrinks an edit text's font until its displayed text fits the view's width within maxLines
 * lines. A text watcher and a layout-change listener both call autofitProcessing, which raises the
 * autofitting flag around autofit so the setTextSize override applies the size only once. autofit
 * first tests the text at maxTextSize using a scratch TextPaint. Only when the text overflows does
 * it bisect sizes between zero and that maximum, laying out a StaticLayout at each size. The
 * result is clamped to minTextSize and set in pixels.
 */
package ru.quasano.sdk.gui.widget

import android.content.Context
import android.text.Editable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

/**
 * Floor for the fitted size. applyDimension uses the pixel unit, so this is kept as 8 pixels.
 */
private const val DEFAULT_MIN_TEXT_SIZE = 8F
/**
 * The bisection stops once high minus low drops below this, returning low.
 */
private const val DEFAULT_PRECISION = 0.5F

/**
 * <p>Font size automatically adjusts to the size of the view when necessary.</p>
 */
class AutofitEditText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle)
    : AppCompatEditText(context, attrs, defStyleAttr) {

    private var minTextSize: Float
    /**
     * Upper bound of the search and the first size autofit tries.
     */
    private val maxTextSize: Float

    /**
     * Copied from paint on each autofit, then resized while measuring, so the view's own paint is
     * not changed by the search.
     */
    private val currentPaint: TextPaint
    /**
     * True only while autofitProcessing runs.
     */
    private var autofitting: Boolean = false
    private val precision: Float

    init {
        minTextSize = DEFAULT_MIN_TEXT_SIZE
        setMinTextSize(applyDimension(minTextSize))

        // Read after the superclass constructor has applied any style or XML size, so this is that
        // size in pixels.
        maxTextSize = textSize

        currentPaint = TextPaint()
        precision = DEFAULT_PRECISION

        // Edits change the text to fit, and layout changes change the width available, so both
        // trigger a refit.
        addTextChangedListener(AutofitTextWatcher())
        addOnLayoutChangeListener(AutofitOnLayoutChangeListener())
    }

    private fun setMinTextSize(minTextSizeSp: Float) {
        minTextSize = applyDimension(minTextSizeSp)
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)

        // Calls made by autofit skip the second setTextSize; calls from outside apply the size a
        // second time in pixels, through super so this override is not entered again.
        if (autofitting) return

        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, applyDimension(size))
    }

    private inner class AutofitTextWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            // nothing
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            autofitProcessing()
        }

        override fun afterTextChanged(editable: Editable) {
            // nothing
        }
    }

    private inner class AutofitOnLayoutChangeListener : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            autofitProcessing()
        }
    }

    private fun autofitProcessing() {
        autofitting = true
        autofit()
        autofitting = false
    }

    private fun autofit() {
        // A limit of zero or less, or Integer.MAX_VALUE, means no line limit, and the current size
        // is kept.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) return  // No need to autofit

        val targetWidth = width - paddingLeft - paddingRight
        // Before the first layout the width is 0, so nothing happens until the layout listener
        // fires.
        if (targetWidth <= 0) return

        // Measures what is displayed, for example a password transformation's replacement
        // characters, rather than the raw text.
        val text = transformationMethod?.getTransformation(text, this) ?: text

        currentPaint.set(paint)
        currentPaint.textSize = maxTextSize

        var targetSize = maxTextSize
        // && binds tighter than ||. For one line, the unwrapped advance width is compared.
        // Otherwise, overflow means more laid-out lines than maxLines. Example: maxLines 2 with a
        // 40 px text that wraps to 3 lines starts the search over 0 to 40.
        if (text != null && (maxLines == 1 && currentPaint.measureText(text, 0, text.length) > targetWidth || getLayout(text, targetWidth.toFloat()).lineCount > maxLines)) {
            targetSize = getAutofitTextSize(text, targetWidth.toFloat(), 0f, maxTextSize)
        }

        // A very long text stops at the floor and may still overflow.
        if (targetSize < minTextSize) targetSize = minTextSize

        setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize)
    }

    private fun getAutofitTextSize(text: CharSequence, targetWidth: Float,
                                   low: Float, high: Float): Float {
        val targetSize: Float
        // Example: low 0 and high 40 test 20 first, then 10 or 30, and so on.
        val middle = (low + high) / 2.0f

        currentPaint.textSize = applyDimension(middle)
        val layout = getLayout(text, targetWidth)

        val maxLineWidth = (0 until layout.lineCount).map {
            layout.getLineWidth(it)
        }.max() ?: 0F

        // Too many lines means the size must shrink. Once the range is narrower than precision,
        // low is returned as the last size that did not overflow, or 0.
        if (layout.lineCount > maxLines) {
            targetSize = if (high - low < precision) {
                low
            } else {
                getAutofitTextSize(text, targetWidth, low, middle)
            }
        } else if (layout.lineCount < maxLines) {
            targetSize = getAutofitTextSize(text, targetWidth, middle, high)
        } else {
            // Exactly maxLines lines: the widest line then decides whether to shrink or grow.
            if (high - low < precision) {
                targetSize = low
            } else {
                if (maxLineWidth > targetWidth) {
                    targetSize = getAutofitTextSize(text, targetWidth, low, middle)
                } else if (maxLineWidth < targetWidth) {
                    targetSize = getAutofitTextSize(text, targetWidth, middle, high)
                } else {
                    targetSize = middle
                }
            }
        }

        return targetSize
    }

    private fun getLayout(text: CharSequence, targetWidth: Float): StaticLayout {
        // Wrapping layout at the scratch paint's current size, with no extra line spacing and with
        // font padding included.
        return StaticLayout(text, currentPaint, targetWidth.toInt(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true)
    }

    private fun applyDimension(sizeSp: Float): Float {
        // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so every size here
        // stays in pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, sizeSp, context.resources.displayMetrics)
    }
}
