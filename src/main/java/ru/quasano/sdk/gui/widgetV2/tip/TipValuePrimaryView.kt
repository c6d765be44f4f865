/*
 * Makes TipValueView render its value in an IconValuePrimaryView; with no style attribute passed,
 * the inherited default ym_TipValueView_Style applies.
 */
package ru.quasano.sdk.gui.widgetV2.tip

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconValuePrimaryView
import ru.quasano.sdk.gui.widgetV2.image.IconValueView

/**
 * Компонент Tip со значением акцентного цвета
 */

class TipValuePrimaryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TipValueView(context, attrs) {

    /**
     * TipValueView.onViewInflated adds whatever this returns to the icon container.
     */
    override fun createImageView(): IconValueView {
        return IconValuePrimaryView(context)
    }

}
