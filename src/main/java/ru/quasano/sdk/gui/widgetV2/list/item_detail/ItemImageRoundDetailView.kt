/*
 * Replaces the default IconImageView of ItemImageDetailView with an IconImageRoundView. Because
 * onViewInflated calls createImageView, the round icon is the one that receives leftImage, badge
 * and notifyBadge.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_detail

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconImageRoundView

class ItemImageRoundDetailView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ItemImageDetailView(context, attrs, defStyleAttr) {

    override fun createImageView(): IconImageRoundView {
        return IconImageRoundView(context)
    }
}
