package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import ru.quasano.sdk.gui.gui.R

/**
 * The variation of large [ListItemLargeView].
 */
@Deprecated("Use", ReplaceWith("ItemImageRoundDetailLargeView(context)"))
class ListItemLargeObjectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_ListItemObjectImage_Style
) : ListItemLargeView(context, attrs, defStyleAttr)
