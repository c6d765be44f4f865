package ru.quasano.sdk.gui.utils.color

import android.content.Context
import android.content.res.ColorStateList

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getThemedColor

/**
 * The theme's link colour (colorLink) as a state list, half transparent while disabled.
 */
fun Context.getLinkTextColorState(): ColorStateList {
    val color = getThemedColor(R.attr.colorLink)
    // The first matching state wins, so the disabled set comes before the catch-all; its alpha
    // becomes 0x80, 128 of 255.
    return ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(color and 0x00FFFFFF or 0x80000000.toInt(), color)
    )
}
