/*
 * Vector icon tinted with the theme's colorFadeTint over a round colorGhostTint background. Both
 * colours are read from the theme when applyTints runs, which happens at construction and whenever
 * an explicit tint is set.
 */
package ru.quasano.sdk.gui.widgetV2.image

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getThemedColor

/**
 * Vector icon in the theme's fade colour on its ghost colour.
 */
open class IconVectorFadeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_ListVectorView_Style
) : AbstractIconImageView(context, attrs, defStyleAttr) {

    override val imageColor: ColorStateList
        get() = iconColors(context.getThemedColor(R.attr.colorFadeTint))

    override fun getBackgroundColor(): ColorStateList = iconColors(context.getThemedColor(R.attr.colorGhostTint))
}
