/*
 * Deprecated ListItemView that differs only in its default style attribute,
 * ym_ListItemAction_Style. Its replaceWith hint points callers to ItemVectorDetailView(context).
 */
package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes

import ru.quasano.sdk.gui.gui.R

@Deprecated(message = "Use", replaceWith = ReplaceWith(expression = "ItemVectorDetailView(context)"))
class ListItemActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = R.attr.ym_ListItemAction_Style
) : ListItemView(context, attrs, defStyleAttr)
