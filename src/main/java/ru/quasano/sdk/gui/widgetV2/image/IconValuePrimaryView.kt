/*
 * Value icon with text in color_type_inverse on a round colorLink background. Both colours go
 * through iconColors, so while disabled each falls to a third of its alpha, for example 255 to 85.
 */
package ru.quasano.sdk.gui.widgetV2.image

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getThemedColor

/**
 * The value in the inverse colour on the theme's primary (link) colour.
 */
open class IconValuePrimaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_ListVectorView_Style
) : IconValueView(context, attrs, defStyleAttr) {

    override val valueColor: ColorStateList
        get() = iconColors(ContextCompat.getColor(context, R.color.color_type_inverse))

    override fun getBackgroundColor(): ColorStateList = iconColors(context.getThemedColor(R.attr.colorLink))
}
