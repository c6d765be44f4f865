/*
 * Deprecated ListItemView that differs only in its default style attribute,
 * ym_ListItemDefault_Style. Its replaceWith hint points callers to ItemActionView(context).
 */
package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes

import ru.quasano.sdk.gui.gui.R

@Deprecated(
    message = "Use",
    replaceWith = ReplaceWith(expression = "ItemActionView(context)")
)
class ListItemDefaultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_ListItemDefault_Style
) : ListItemView(context, attrs, defStyleAttr)
