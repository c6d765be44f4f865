/*
 * Overrides createImageView of ItemImageBonusLargeView so it returns an IconVectorPrimaryView
 * built with this view's context, and inherits all other behaviour unchanged.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_bonus_large

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconVectorPrimaryView

class ItemVectorPrimaryBonusLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemImageBonusLargeView(context, attrs, defStyleAttr) {

    override fun createImageView(): IconVectorPrimaryView {
        return IconVectorPrimaryView(context)
    }
}
