/*
 * Bubble preset that wraps the given context in the BubbleOutcome theme before construction, so
 * ym_BubbleOutcome_Style and other attributes resolve against that overlaid theme.
 */
package ru.quasano.sdk.gui.widget.bubbles

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.view.ContextThemeWrapper

import ru.quasano.sdk.gui.gui.R

class BubbleOutcomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_BubbleOutcome_Style
) : AbstractBubbleView(
    ContextThemeWrapper(context, R.style.BubbleOutcome), attrs, defStyleAttr
)
