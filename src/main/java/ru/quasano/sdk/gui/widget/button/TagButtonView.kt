/*
 * Compact button drawn as an outlined tag. The theme's link colour is used for both the
 * StrokeTagDrawable outline and the text. Minimum sizes are cleared, and the padding comes from
 * ym_spaceS horizontally and ym_spaceXS vertically.
 */
package ru.quasano.sdk.gui.widget.button

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import ru.quasano.sdk.gui.drawable.StrokeTagDrawable
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getThemedColor

/**
 * Small outlined tag in the theme's link colour.
 */
class TagButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.borderlessButtonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        val color = context.getThemedColor(R.attr.colorLink)
        val density = resources.displayMetrics.density
        background = StrokeTagDrawable(color, density, 4 * density)
        setTextColor(color)
        isAllCaps = false
        // Both the TextView minimums and the View minimums are zeroed, since either pair alone can
        // keep the button at the style's default size.
        minWidth = 0
        minimumWidth = 0
        minHeight = 0
        minimumHeight = 0
        val horizontal = resources.getDimensionPixelSize(R.dimen.ym_spaceS)
        val vertical = resources.getDimensionPixelSize(R.dimen.ym_spaceXS)
        setPadding(horizontal, vertical, horizontal, vertical)
    }
}
