/*
 * Overrides the createImageView hook of ItemImageDetailLargeView so the large detail item shows an
 * IconVectorView, built with this view's context.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_detail_large

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconVectorView

class ItemVectorDetailLargeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ItemImageDetailLargeView(context, attrs, defStyleAttr) {

    override fun createImageView(): IconVectorView {
        return IconVectorView(context)
    }
}
