/*
 * Bubble preset whose default style comes from the theme attribute ym_BubbleDefault_Style, keeping
 * WrapTextView's shrink-to-widest-line measuring.
 */
package ru.quasano.sdk.gui.widget.bubbles

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R

class BubbleDefaultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_BubbleDefault_Style
) : AbstractBubbleView(context, attrs, defStyleAttr)
