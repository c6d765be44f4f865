/*
 * Uses an IconValuePrimaryView as the left value of the large tag list item, by overriding
 * createValueView so that the parent class attaches this variant.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_tag_large

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconValuePrimaryView

/**
 * List item tag large with left icon value primary.
 */
class ItemValuePrimaryTagLargeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ItemValueTagLargeView(context, attrs, defStyleAttr) {

    override fun createValueView(): IconValuePrimaryView {
        return IconValuePrimaryView(context)
    }

}
