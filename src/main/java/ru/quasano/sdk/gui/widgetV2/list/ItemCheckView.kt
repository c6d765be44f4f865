/*
 * Checkbox for list rows that takes its default style from the ym_ListItemActionCheck_Style theme
 * attribute and adds no behaviour of its own.
 */
package ru.quasano.sdk.gui.widgetV2.list

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import ru.quasano.sdk.gui.gui.R

public class ItemCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_ListItemActionCheck_Style
) : AppCompatCheckBox(context, attrs, defStyleAttr)
