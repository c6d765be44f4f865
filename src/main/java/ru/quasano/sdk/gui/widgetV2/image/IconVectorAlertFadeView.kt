/*
 * Vector icon tinted with color_type_alert over a faint background of the same colour; both become
 * dimmer while disabled.
 */
package ru.quasano.sdk.gui.widgetV2.image

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import ru.quasano.sdk.gui.gui.R

/**
 * Vector icon in the alert colour on a faded alert background.
 */
open class IconVectorAlertFadeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_ListVectorView_Style
) : AbstractIconImageView(context, attrs, defStyleAttr) {

    override val imageColor: ColorStateList
        get() = iconColors(ContextCompat.getColor(context, R.color.color_type_alert))

    /**
     * Keeps the alert colour's RGB and sets its alpha to 0x26, which is 38 of 255. iconColors then
     * gives an alpha of 12 while disabled.
     */
    override fun getBackgroundColor(): ColorStateList = iconColors(ContextCompat.getColor(context, R.color.color_type_alert) and 0x00FFFFFF or 0x26000000)
}
