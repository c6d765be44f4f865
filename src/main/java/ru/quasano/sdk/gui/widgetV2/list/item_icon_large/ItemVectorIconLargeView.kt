/*
 * Large icon list item whose left image is a plain IconVectorView; every other behavior is
 * inherited unchanged from ItemImageIconLargeView.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_icon_large

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.widgetV2.image.IconVectorView

internal class ItemVectorIconLargeView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_ListItemIconLarge_Style
) : ItemImageIconLargeView(context, attrs, defStyleAttr) {

    // Each call returns a new instance bound to this item's context.
    override fun createImageView() = IconVectorView(context)
}
