/*
 * Deprecated ListItemLargeView whose default style attribute is ym_ListItemDataLink_Style, the
 * same one ListItemDataLinkView uses. Its replaceWith hint points to
 * ItemImageLinkLargeView(context).
 */
package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes

import ru.quasano.sdk.gui.gui.R

@Deprecated(message = "Use", replaceWith = ReplaceWith(expression = "ItemImageLinkLargeView(context)"))
class ListItemLargeDefaultLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_ListItemDataLink_Style
) : ListItemLargeView(context, attrs, defStyleAttr)
