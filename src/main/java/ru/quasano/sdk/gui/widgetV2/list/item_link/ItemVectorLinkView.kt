/*
 * An image list item whose left icon, built through createImageView, is an IconVectorView.
 * Attributes and setters come from ItemImageLinkView.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_link

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconVectorView

class ItemVectorLinkView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ItemImageLinkView(context, attrs, defStyleAttr) {

    override fun createImageView() = IconVectorView(context)
}
