/*
 * Adds a left icon to the tip. The icon view comes from the overridable createImageView and is
 * placed in icon_container during onViewInflated. obtainAttrs sets the icon before passing on to
 * the base attributes.
 */
package ru.quasano.sdk.gui.widgetV2.tip

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.CallSuper

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.setVisible
import ru.quasano.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.quasano.sdk.gui.widgetV2.image.IconImageView

/**
 * tip base view
 */
open class TipImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ym_TipImageView_Style)
    : AbstractTipView(context, attrs, defStyleAttr) {

    /**
     * This is assigned in onViewInflated, which the base constructor calls before obtainAttrs and
     * before any enabled change.
     */
    private lateinit var leftImageView: AbstractIconImageView

    var leftIcon: Drawable?
        get() = leftImageView.image
        set(value) {
            // A null drawable hides the icon container, and any drawable shows it again.
            findViewById<FrameLayout>(R.id.icon_container).setVisible(value != null)
            leftImageView.setImage(value)
        }

    override fun onViewInflated() {
        super.onViewInflated()
        leftImageView = createImageView()
        findViewById<FrameLayout>(R.id.icon_container).addView(leftImageView)
    }

    override fun obtainAttrs(a: TypedArray) {
        // The icon is applied before super, so the container's visibility is already set when the
        // base class reads the message and enabled state.
        leftIcon = a.getDrawable(R.styleable.ym_TipView_ym_tip_left_icon)
        super.obtainAttrs(a)
    }

    protected open fun createImageView(): AbstractIconImageView {
        return IconImageView(context)
    }

    @CallSuper
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The image view follows the enabled state after the base class has updated the card and
        // the message.
        leftImageView.isEnabled = enabled
    }
}
