package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.SwitchCompat
import ru.quasano.sdk.gui.gui.R

/**
 * [SwitchCompat] styled for list items.
 */
@Deprecated("Use", ReplaceWith("ItemSwitchView(context)"))
class ListItemSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_ListItemSwitch_Style
) : SwitchCompat(context, attrs, defStyleAttr)
