/*
 * Makes ItemImageTagView use an IconVectorFadeView for its left image; the parent adds it during
 * inflation and forwards the image and badges to it.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_tag

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconVectorFadeView

class ItemVectorFadeTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemImageTagView(context, attrs, defStyleAttr) {

    override fun createImageView(): IconVectorFadeView {
        return IconVectorFadeView(context)
    }
}
