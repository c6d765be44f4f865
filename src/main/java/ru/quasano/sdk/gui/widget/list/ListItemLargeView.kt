package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import ru.quasano.sdk.gui.gui.R

/**
 * List item with spaceM paddings on top and bottom and a min height.
 */
open class ListItemLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ListItemView(context, attrs, defStyleAttr) {

    init {
        // Top and bottom padding both become spaceM while left and right keep whatever the style
        // or superclass already set.
        val verticalPadding= resources.getDimension(R.dimen.ym_spaceM).toInt()
        setPadding(paddingLeft, verticalPadding,
            paddingRight, verticalPadding)
        // getDimension returns a float, so toInt truncates any fraction.
        minimumHeight = resources.getDimension(R.dimen.item_min_height_very_large).toInt()
    }
}
