/*
 * Variant of ItemImageTagLargeView whose left image slot holds an IconImageRoundView, supplied
 * through the createImageView hook that onViewInflated calls.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_tag_large

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconImageRoundView

class ItemImageRoundTagLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemImageTagLargeView(context, attrs, defStyleAttr) {

    override fun createImageView(): IconImageRoundView {
        return IconImageRoundView(context)
    }
}
