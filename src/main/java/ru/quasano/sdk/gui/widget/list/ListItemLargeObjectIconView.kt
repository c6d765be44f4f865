/*
 * Deprecated ListItemLargeView that differs only in its default style attribute,
 * ym_ListItemObjectIcon_Style. Its replaceWith hint points callers to
 * ItemVectorFadeDetailLargeView(context).
 */
package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes

import ru.quasano.sdk.gui.gui.R

@Deprecated(
    message = "Use",
    replaceWith = ReplaceWith(expression = "ItemVectorFadeDetailLargeView(context)")
)
class ListItemLargeObjectIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_ListItemObjectIcon_Style
) : ListItemLargeView(context, attrs, defStyleAttr)
