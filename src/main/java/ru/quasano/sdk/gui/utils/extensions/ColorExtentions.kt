/*
 * Color helpers that set alpha by percent and parse color strings with a fallback.
 */
package ru.quasano.sdk.gui.utils.extensions

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * Maps 0..100 to 0..255 by integer math: 50 gives 255*50/100 = 127.
 */
@ColorInt
fun Int.withAlphaPercent(alpha: Int): Int = ColorUtils.setAlphaComponent(this, 0xFF * alpha / 100)

@ColorInt
fun String.toColor(@ColorInt defaultColor: Int): Int {
    // Any parse failure gives the default.
    return try {
        Color.parseColor(this)
    } catch (exception: Exception) {
        defaultColor
    }
}
