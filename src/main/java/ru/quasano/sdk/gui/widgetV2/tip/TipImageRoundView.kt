/*
 * Gives the image tip a round left image by returning IconImageRoundView from createImageView, and
 * takes its default style from ym_TipImageRoundView_Style.
 */
package ru.quasano.sdk.gui.widgetV2.tip

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.quasano.sdk.gui.widgetV2.image.IconImageRoundView

/**
 * tip view with round left image
 */
class TipImageRoundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ym_TipImageRoundView_Style)
    : TipImageView(context, attrs, defStyleAttr) {

    override fun createImageView(): AbstractIconImageView {
        return IconImageRoundView(context)
    }
}
