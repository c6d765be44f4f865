/*
 * An open SwitchCompat for list items that has its own default style attribute and a medium-weight
 * sans-serif typeface.
 */
package ru.quasano.sdk.gui.widgetV2.list

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.SwitchCompat

import ru.quasano.sdk.gui.gui.R

open class ItemSwitchView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.ym_ListItemSwitch_Style
) : SwitchCompat(context, attrs, defStyleAttr) {

    init {
        // Subclass init blocks run after this one, so a subclass can replace this typeface, as
        // ItemSecondarySwitchView does.
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
}
