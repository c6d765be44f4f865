/*
 * Overrides the image factory of ItemImageDetailView so the item's image slot uses an
 * IconVectorPrimaryView.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_detail

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconVectorPrimaryView

/**
 * Для [IconVectorPrimaryView].
 *
 * @see R.styleable.ym_ListItem
 * @see ItemDetailView
 * @see IconVectorPrimaryView
 */
class ItemVectorPrimaryDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ItemImageDetailView(context, attrs, defStyleAttr) {

    /**
     * Built from the context alone; none of this item's attributes are passed to it.
     */
    override fun createImageView() = IconVectorPrimaryView(context)
}
