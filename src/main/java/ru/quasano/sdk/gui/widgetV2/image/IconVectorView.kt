package ru.quasano.sdk.gui.widgetV2.image

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.color.getLinkTextColorState

/**
 * Tints vector icon according to app theme colors and control state, [imageColor] is
 * tint color for icon, icon background's color is [backgroundColor]
 */
open class IconVectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_ListVectorView_Style
) : AbstractIconImageView(context, attrs, defStyleAttr) {
    private var backgroundColor: ColorStateList? = null

    /**
     * Passes the enabled state to the inner image so its state-based tint matches this view.
     * Nothing is passed on while imageView is null.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        imageView?.isEnabled = enabled
    }

    /**
     * Re-read from the theme on every access, so each use gets the current link color state.
     */
    override val imageColor: ColorStateList
        get() = context.getLinkTextColorState()

    override fun getBackgroundColor(): ColorStateList? {
        return backgroundColor
    }
}
