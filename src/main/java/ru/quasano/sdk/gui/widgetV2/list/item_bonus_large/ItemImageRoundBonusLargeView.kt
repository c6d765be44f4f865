/*
 * Large bonus row whose left icon is an IconImageRoundView. It overrides only createImageView, so
 * layout, attributes, badges and enabled handling all come from ItemImageBonusLargeView.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_bonus_large

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconImageRoundView

class ItemImageRoundBonusLargeView @JvmOverloads constructor(context: Context,
                                                             attrs: AttributeSet? = null,
                                                             defStyleAttr: Int = 0) :
    ItemImageBonusLargeView(context, attrs, defStyleAttr) {

    override fun createImageView() = IconImageRoundView(context)
}
