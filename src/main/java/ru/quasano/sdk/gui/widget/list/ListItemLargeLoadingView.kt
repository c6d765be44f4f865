/*
 * ListItemLoadingView that only changes the default style attribute to ym_ListItemLarge_Style; it
 * carries no deprecation mark.
 */
package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes

import ru.quasano.sdk.gui.gui.R

class ListItemLargeLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_ListItemLarge_Style
) : ListItemLoadingView(context, attrs, defStyleAttr)
