/*
 * Value icon with its text in the theme's colorFadeTint, dropped to a third of its alpha while
 * disabled. The ghost-tint background comes from IconValueView.
 */
package ru.quasano.sdk.gui.widgetV2.image

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getThemedColor

/**
 * The value in the theme's fade colour on its ghost colour.
 */
open class IconValueFadeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_ListVectorView_Style
) : IconValueView(context, attrs, defStyleAttr) {

    override val valueColor: ColorStateList
        get() = iconColors(context.getThemedColor(R.attr.colorFadeTint))
}
