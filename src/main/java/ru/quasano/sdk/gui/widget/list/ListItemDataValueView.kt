/*
 * Deprecated ListItemView that differs only in its default style attribute,
 * ym_ListItemDataValue_Style. Its replaceWith hint points callers to ItemDataView(context).
 */
package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes

import ru.quasano.sdk.gui.gui.R

@Deprecated(message = "Use", replaceWith = ReplaceWith(expression = "ItemDataView(context)"))
class ListItemDataValueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = R.attr.ym_ListItemDataValue_Style) :
    ListItemView(context, attrs, defStyleAttr)
