/*
 * A ListItemView that adds no behaviour and takes its default styling from the
 * ym_ListItemObjectImage_Style theme attribute.
 */
package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import ru.quasano.sdk.gui.gui.R

@Deprecated("Use", ReplaceWith("ItemImageRoundDetailView(context)"))
class ListItemObjectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_ListItemObjectImage_Style
) : ListItemView(context, attrs, defStyleAttr)
