/*
 * A shimmering placeholder for a large list item that fills itself from a layout and calls
 * startShimmerAnimation when it is constructed.
 */
package ru.quasano.sdk.gui.widgetV2.list

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.widget.ShimmerLayout

class ItemShimmerLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ShimmerLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.ym_gui_item_shimmer_l, this)
        // The call comes after inflation, so the inflated children are already attached when it
        // runs.
        startShimmerAnimation()
    }
}
