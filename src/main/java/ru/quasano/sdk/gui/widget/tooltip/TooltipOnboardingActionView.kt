/*
 * A tooltip that adds a single-line action label below the message in the same container. Its look
 * comes from the same ym_Tooltip attributes, read through its own default style attribute. A click
 * anywhere on the container goes to the listener set through setOnClickListener. The label is
 * visible from construction until the first empty action hides it.
 */
package ru.quasano.sdk.gui.widget.tooltip

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.setVisible
import ru.quasano.sdk.gui.widget.text.TextHeadline1View

@SuppressLint("ViewConstructor")
class TooltipOnboardingActionView @JvmOverloads constructor(
    context: Context, gravity: Int = Gravity.BOTTOM, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_TooltipOnboardingAction_Style
) : TooltipDefaultView(context, gravity, attrs, defStyleAttr) {

    private val button: TextHeadline1View

    /**
     * An empty action hides the label but keeps its old text, so the getter can still return that
     * text while nothing is shown.
     */
    var action: CharSequence
        get() = button.text
        set(action) {
            if (action.isEmpty()) {
                button.setVisible(false)
            } else {
                button.text = action
                button.setVisible(true)
            }
        }

    /**
     * This runs after the superclass init, so the container already holds the message view and its
     * arrow padding, and the label is appended below the message.
     */
    init {
        val arr: TypedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ym_Tooltip,
            defStyleAttr, 0
        )

        button = TextHeadline1View(context).apply {
            maxLines = 1
            this.gravity = Gravity.CENTER
            // The top padding from the style sets the gap between the message and the label.
            setPadding(0, arr.getDimensionPixelSize(R.styleable.ym_Tooltip_ym_action_padding, 0), 0, 0)

            val resId = arr.getResourceId(R.styleable.ym_Tooltip_ym_TipActionAppearance, 0)
            if (resId != 0) {
                TextViewCompat.setTextAppearance(this, resId)
            }

            // The colour is set after the text appearance, so it always overrides any colour the
            // appearance defines.
            setTextColor(ContextCompat.getColor(context, R.color.color_type_inverse))
        }

        containerView.addView(button, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))

        arr.recycle()
    }

    /**
     * The listener goes on the whole container, so tapping the message or the arrow area also
     * fires it.
     */
    fun setOnClickListener(onClickListener: View.OnClickListener) {
        containerView.setOnClickListener(onClickListener)
    }

    companion object {
        @JvmStatic
        fun create(
            context: Context,
            anchor: View,
            gravity: Int,
            message: CharSequence,
            action: CharSequence
        ): TooltipOnboardingActionView {
            // The anchor is assigned last. This is enough because it is read only at show() and
            // dismiss().
            val tooltip = TooltipOnboardingActionView(context, gravity)
            tooltip.message = message
            tooltip.action = action
            tooltip.anchorView = anchor
            return tooltip
        }
    }
}
