/*
 * A list item whose left icon is an IconImageRoundView. All attribute handling and setters come
 * from ItemImageLinkView.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_link

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconImageRoundView

class ItemImageRoundLinkView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ItemImageLinkView(context, attrs, defStyleAttr) {

    override fun createImageView(): IconImageRoundView = IconImageRoundView(context)
}
