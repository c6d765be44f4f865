/*
 * Abstract base shared by the bubble views; it adds nothing to WrapTextView, so every bubble
 * shrinks to its widest line.
 */
package ru.quasano.sdk.gui.widget.bubbles

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widget.WrapTextView

abstract class AbstractBubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WrapTextView(context, attrs, defStyleAttr)
