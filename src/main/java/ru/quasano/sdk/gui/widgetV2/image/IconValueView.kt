package ru.quasano.sdk.gui.widgetV2.image

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.color.getLinkTextColorState
import ru.quasano.sdk.gui.utils.extensions.getThemedColor

/**
 * Shows a short text [value] in the icon slot, with the badges of the image icons.
 */
open class IconValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_ListVectorView_Style
) : AbstractIconImageView(context, attrs, defStyleAttr) {

    /** Set at the end of construction; the base's setEnabled may run before it. */
    private var valueView: TextView? = null

    /**
     * Reads give null and writes are dropped until valueView exists.
     */
    var value: CharSequence?
        get() = valueView?.text
        set(value) {
            valueView?.text = value
        }

    init {
        valueView = AppCompatTextView(context).apply {
            gravity = Gravity.CENTER
            maxLines = 1
            TextViewCompat.setTextAppearance(this, R.style.Text_Body_Medium)
            // valueColor is read during this init, so a subclass override must not rely on its own
            // fields.
            setTextColor(valueColor)
            // Copies the state set during base init, when setEnabled ran while valueView was still
            // null.
            isEnabled = this@IconValueView.isEnabled
        }
        // Index 1 places the text above the image view and below the badges added in the base
        // init.
        addView(valueView, 1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override val imageColor: ColorStateList?
        get() = null

    /** Colour of the value text. */
    protected open val valueColor: ColorStateList
        get() = context.getLinkTextColorState()

    override fun getBackgroundColor(): ColorStateList? = iconColors(context.getThemedColor(R.attr.colorGhostTint))

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        valueView?.isEnabled = enabled
    }
}
