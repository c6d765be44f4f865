/*
 * Tip view whose icon is an IconVectorFadeView; without a style attribute it falls back to
 * ym_TipVectorFadeView_Style.
 */
package ru.quasano.sdk.gui.widgetV2.tip

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.quasano.sdk.gui.widgetV2.image.IconVectorFadeView

/**
 * Реализация TipView с приглушенной иконкой
 */
class TipVectorFadeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_TipVectorFadeView_Style
) : TipImageView(context, attrs, defStyleAttr) {

    /**
     * TipImageView calls this hook to get the icon view, so each call should return a new
     * IconVectorFadeView.
     */
    override fun createImageView(): AbstractIconImageView {
        return IconVectorFadeView(context)
    }
}
