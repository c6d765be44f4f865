/*
 * Variant of ItemValueTagLargeView that overrides the createValueView factory hook so its value
 * view is an IconValueFadeView.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_tag_large

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconValueFadeView

class ItemValueFadeTagLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemValueTagLargeView(context, attrs, defStyleAttr) {

    override fun createValueView(): IconValueFadeView {
        return IconValueFadeView(context)
    }
}
