/*
 * A value list item whose left view is an IconValueFadeView. Everything else is inherited from
 * ItemValueLinkView.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_link

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconValueFadeView

class ItemValueFadeLinkView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ItemValueLinkView(context, attrs, defStyleAttr) {

    override fun createValueView() = IconValueFadeView(context)
}
