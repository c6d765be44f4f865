/*
 * List item with a link whose only change from ItemImageLinkView is the image factory:
 * createImageView returns an IconVectorPrimaryView for the inherited code to use.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_link

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconVectorPrimaryView

class ItemVectorPrimaryLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemImageLinkView(context, attrs, defStyleAttr) {

    override fun createImageView(): IconVectorPrimaryView {
        return IconVectorPrimaryView(context)
    }
}
