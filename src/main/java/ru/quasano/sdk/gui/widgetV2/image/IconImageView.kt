/*
 * Leaves the image untinted, and keeps the base's null background colour, so no round background
 * shows unless a tint is set explicitly.
 */
package ru.quasano.sdk.gui.widgetV2.image

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R

/**
 * Shows its image as given, untinted.
 */
open class IconImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_ListVectorView_Style
) : AbstractIconImageView(context, attrs, defStyleAttr) {

    override val imageColor: ColorStateList?
        get() = null
}
