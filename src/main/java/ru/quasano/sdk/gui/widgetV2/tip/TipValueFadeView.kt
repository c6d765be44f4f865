/*
 * Extends TipValueView and overrides createImageView to use an IconValueFadeView, taking its
 * default style from ym_TipValueFadeView_Style.
 */
package ru.quasano.sdk.gui.widgetV2.tip

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.widgetV2.image.IconValueFadeView
import ru.quasano.sdk.gui.widgetV2.image.IconValueView

class TipValueFadeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ym_TipValueFadeView_Style)
    : TipValueView(context, attrs, defStyleAttr) {

    override fun createImageView(): IconValueView {
        return IconValueFadeView(context)
    }
}
