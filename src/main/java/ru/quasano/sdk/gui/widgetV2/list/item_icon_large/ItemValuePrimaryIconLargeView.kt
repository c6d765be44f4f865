/*
 * Large icon list item whose left value slot holds an IconValuePrimaryView; text, badges and
 * enabled state are handled by ItemValueIconLargeView.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_icon_large

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.widgetV2.image.IconValuePrimaryView

internal class ItemValuePrimaryIconLargeView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_ListItemIconLarge_Style
) : ItemValueIconLargeView(context, attrs, defStyleAttr) {

    // The parent's onViewInflated calls this and adds the result to the left image container.
    override fun createValueView() = IconValuePrimaryView(context)
}
