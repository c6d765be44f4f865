/*
 * Uses a plain IconVectorView as the left image of the large tag list item, by overriding
 * createImageView from ItemImageTagLargeView.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_tag_large

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconVectorView

/**
 * List item large view with left icon vector.
 */
class ItemVectorTagLargeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ItemImageTagLargeView(context, attrs, defStyleAttr) {

    override fun createImageView(): IconVectorView {
        return IconVectorView(context)
    }
}
