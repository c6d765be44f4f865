/*
 * Overrides the createValueView hook of ItemValueIconView so this list item uses an
 * IconValueFadeView, and it defaults to the same ym_ListItemIcon_Style attribute.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_icon

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.widgetV2.image.IconValueFadeView

class ItemValueFadeIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ym_ListItemIcon_Style
) : ItemValueIconView(context, attrs, defStyleAttr) {

    override fun createValueView(): IconValueFadeView {
        return IconValueFadeView(context)
    }
}
