/*
 * Swaps in an IconVectorPrimaryView as the icon of ItemImageBonusView by overriding its
 * createImageView factory, and inherits everything else unchanged.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_bonus

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconVectorPrimaryView

class ItemVectorPrimaryBonusView @JvmOverloads constructor(context: Context,
                                                           attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = 0) :
    ItemImageBonusView(context, attrs, defStyleAttr) {

    override fun createImageView() = IconVectorPrimaryView(context)
}
