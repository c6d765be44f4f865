/*
 * Tip view that shows its icon in an IconVectorFadeInverseView; when no style attribute is passed,
 * ym_TipVectorFadeInverseView_Style is the default.
 */
package ru.quasano.sdk.gui.widgetV2.tip

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.quasano.sdk.gui.widgetV2.image.IconVectorFadeInverseView

/**
 * Реализация TipView с приглушенной иконкой
 */
class TipVectorFadeInverseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_TipVectorFadeInverseView_Style
) : TipImageView(context, attrs, defStyleAttr) {

    /**
     * Factory hook from TipImageView; returning a fresh view here is the only thing that sets the
     * icon type.
     */
    override fun createImageView(): AbstractIconImageView {
        return IconVectorFadeInverseView(context)
    }
}
