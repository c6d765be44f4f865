/*
 * Reuses all of ItemImageIconView and only overrides createImageView, so the left slot holds an
 * IconImageRoundView that still gets the image, badge and enabled state.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_icon

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.widgetV2.image.IconImageRoundView

class ItemImageRoundIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ym_ListItemIcon_Style
) : ItemImageIconView(context, attrs, defStyleAttr) {

    override fun createImageView(): IconImageRoundView {
        return IconImageRoundView(context)
    }
}
