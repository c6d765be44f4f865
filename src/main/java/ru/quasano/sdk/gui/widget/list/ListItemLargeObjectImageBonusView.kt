/*
 * Deprecated view built on ListItemLargeViewRightIconFadeInAnimationDecoration that changes only
 * the default style attribute to ym_ListItemObjectImageBonus_Style. Its replaceWith hint points to
 * ItemImageRoundBonusLargeView(context).
 */
package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes

import ru.quasano.sdk.gui.gui.R

@Deprecated(
    message = "Use",
    replaceWith = ReplaceWith(expression = "ItemImageRoundBonusLargeView(context)")
)
class ListItemLargeObjectImageBonusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_ListItemObjectImageBonus_Style
) : ListItemLargeViewRightIconFadeInAnimationDecoration(context, attrs, defStyleAttr)
