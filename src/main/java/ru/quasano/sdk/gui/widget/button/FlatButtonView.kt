/*
 * Borderless variant of PrimaryButtonView that keeps its progress behaviour. setSchemeColor gives
 * the text and the icon one colour, and iconStateColor reads and writes the icon tint directly.
 */
package ru.quasano.sdk.gui.widget.button

import android.content.res.ColorStateList
import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R

/**
 * Text button without a fill, drawn in its scheme colour.
 */
open class FlatButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.borderlessButtonStyle
) : PrimaryButtonView(context, attrs, defStyleAttr) {

    var iconStateColor: ColorStateList
        get() = iconTint
        set(value) {
            iconTint = value
        }

    fun setSchemeColor(color: Int) {
        setTextColor(color)
        iconTint = ColorStateList.valueOf(color)
    }
}
