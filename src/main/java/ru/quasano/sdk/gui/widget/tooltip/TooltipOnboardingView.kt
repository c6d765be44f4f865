/*
 * A tooltip that differs from TooltipDefaultView only in its default style attribute, which gives
 * it its own look, and in a factory that sets the anchor and message.
 */
package ru.quasano.sdk.gui.widget.tooltip

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import ru.quasano.sdk.gui.gui.R

@SuppressLint("ViewConstructor")
class TooltipOnboardingView @JvmOverloads constructor(
    context: Context,
    gravity: Int = Gravity.BOTTOM,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_TooltipOnboarding_Style
) : TooltipDefaultView(context, gravity, attrs, defStyleAttr) {

    companion object {
        @JvmStatic
        fun create(context: Context, anchor: View, gravity: Int, message: CharSequence): TooltipOnboardingView {
            val tooltip = TooltipOnboardingView(context, gravity)
            tooltip.anchorView = anchor
            tooltip.message = message
            return tooltip
        }
    }
}
