/*
 * A value list item that uses an IconValuePrimaryView on the left. All other behaviour comes from
 * ItemValueLinkView.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_link

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconValuePrimaryView

class ItemValuePrimaryLinkView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ItemValueLinkView(context, attrs, defStyleAttr) {

    override fun createValueView() = IconValuePrimaryView(context)

}
