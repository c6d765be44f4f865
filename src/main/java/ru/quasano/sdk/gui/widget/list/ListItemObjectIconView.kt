/*
 * A ListItemView with no behaviour of its own, styled by default from the
 * ym_ListItemObjectIcon_Style theme attribute.
 */
package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import ru.quasano.sdk.gui.gui.R

@Deprecated("Use", ReplaceWith("ItemVectorFadeDetailView(context)"))
class ListItemObjectIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_ListItemObjectIcon_Style
) : ListItemView(context, attrs, defStyleAttr)
