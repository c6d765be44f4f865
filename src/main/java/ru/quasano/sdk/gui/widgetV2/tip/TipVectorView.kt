/*
 * Tip view whose icon is an IconVectorView; without a style attribute it falls back to
 * ym_TipVectorView_Style.
 */
package ru.quasano.sdk.gui.widgetV2.tip

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.quasano.sdk.gui.widgetV2.image.IconVectorView

/**
 * Реализация TipView с иконкой, работающая с vector drawable.
 */
class TipVectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_TipVectorView_Style
) : TipImageView(context, attrs, defStyleAttr) {

    /**
     * TipImageView calls this hook to get the icon view, so each call should return a new
     * IconVectorView.
     */
    override fun createImageView(): AbstractIconImageView {
        return IconVectorView(context)
    }
}
