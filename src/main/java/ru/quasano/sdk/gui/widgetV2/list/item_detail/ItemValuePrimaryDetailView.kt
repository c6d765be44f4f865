/*
 * Variant of ItemValueDetailView whose left slot holds an IconValuePrimaryView; properties and
 * attribute reading are inherited.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_detail

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconValuePrimaryView

/**
 * Для [IconValuePrimaryView].
 *
 * @see R.styleable.ym_ListItem
 * @see ItemDetailView
 * @see IconValuePrimaryView
 */
class ItemValuePrimaryDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ItemValueDetailView(context, attrs, defStyleAttr) {

    /**
     * Called by the inherited onViewInflated, so this view backs leftValue and both badges.
     */
    override fun createValueView() = IconValuePrimaryView(context)
}
