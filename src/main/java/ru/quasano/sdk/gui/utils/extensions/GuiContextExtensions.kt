/*
 * Context helpers that convert dp through the display metrics and read theme attributes, fonts and
 * system bar heights.
 */
@file:JvmName("GuiContextExtensions")

package ru.quasano.sdk.gui.utils.extensions

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

fun Context.convertDpToPx(dp: Int): Int {
    return getDisplayMetrics().convertDpToPx(dp)
}

fun Context.convertDpToPx(dp: Float): Float {
    return getDisplayMetrics().convertDpToPx(dp)
}

fun Context.getDisplayMetrics(): DisplayMetrics {
    return resources.displayMetrics
}

/**
 * Resolves the attribute in the current theme, following references, and returns the raw data, so
 * a color attribute yields its color value.
 */
@ColorInt
fun Context.getThemedColor(@AttrRes attributeId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    // If the attribute does not resolve, this stays 0.
    return typedValue.data
}

/**
 * Gives the resource id behind a theme attribute; 0 when the value is not a resource.
 */
fun Context.getThemedResource(@AttrRes attributeId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    return typedValue.resourceId
}

fun Context.getFont(@FontRes font: Int): Typeface? = ResourcesCompat.getFont(this, font)

/**
 * Returns 0 below Lollipop or when the system dimen is not found, since getIdentifier returns 0
 * for a missing name.
 */
fun Context.getStatusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || resourceId <= 0) {
        0
    } else resources.getDimensionPixelSize(resourceId)
}

/**
 * Returns 0 when the theme has no actionBarSize.
 */
fun Context.getActionBarHeight(): Int {
    val typedValue = TypedValue()
    return if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
        // Turns the packed dimension into whole pixels for the current display.
        TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
    } else {
        0
    }
}
