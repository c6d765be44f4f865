/*
 * Converts dp to pixels using these display metrics.
 */
package ru.quasano.sdk.gui.utils.extensions

import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * Rounds the Float result: at density 1.5, 3 dp gives 4.5, which rounds to 5.
 */
fun DisplayMetrics.convertDpToPx(dp: Int) = Math.round(convertDpToPx(dp.toFloat()))

fun DisplayMetrics.convertDpToPx(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this)
