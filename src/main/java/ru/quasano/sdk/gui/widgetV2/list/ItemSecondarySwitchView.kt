/*
 * A list switch that uses the secondary switch style by default and plain sans-serif text.
 */
package ru.quasano.sdk.gui.widgetV2.list

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R

class ItemSecondarySwitchView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.ym_ListItemSecondarySwitch_Style
) : ItemSwitchView(context, attrs, defStyleAttr) {
    init {
        // This runs after the ItemSwitchView init block, so it replaces the medium-weight typeface
        // set there.
        typeface = Typeface.SANS_SERIF
    }
}
