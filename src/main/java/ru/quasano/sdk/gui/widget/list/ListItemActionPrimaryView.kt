/*
 * Deprecated ListItemView that changes only the default style attribute,
 * ym_ListItemActionPrimary_Style. Its replaceWith hint points callers to
 * ItemVectorPrimaryDetailView(context).
 */
package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes

import ru.quasano.sdk.gui.gui.R

@Deprecated(message = "Use", replaceWith = ReplaceWith(expression = "ItemVectorPrimaryDetailView(context)"))
class ListItemActionPrimaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = R.attr.ym_ListItemActionPrimary_Style) :
    ListItemView(context, attrs, defStyleAttr)
