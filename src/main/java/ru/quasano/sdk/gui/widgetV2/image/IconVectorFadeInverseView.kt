/*
 * Vector icon for dark surfaces. The image is tinted color_type_inverse and the round background
 * uses color_ripple_inverse. Both go through iconColors, so each keeps a third of its own alpha
 * while disabled.
 */
package ru.quasano.sdk.gui.widgetV2.image

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import ru.quasano.sdk.gui.gui.R

/**
 * Vector icon in the inverse colour on a faded inverse background, for dark surfaces.
 */
open class IconVectorFadeInverseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_ListVectorView_Style
) : AbstractIconImageView(context, attrs, defStyleAttr) {

    override val imageColor: ColorStateList
        get() = iconColors(ContextCompat.getColor(context, R.color.color_type_inverse))

    override fun getBackgroundColor(): ColorStateList = iconColors(ContextCompat.getColor(context, R.color.color_ripple_inverse))
}
