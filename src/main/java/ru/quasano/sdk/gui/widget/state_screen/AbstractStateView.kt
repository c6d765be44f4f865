/*
 * Gives state layouts a shared icon: subclasses inflate their content and return the icon view,
 * and the icon, tint and background tint setters forward each value to that view. Construction
 * runs inflate and then onViewInflated, so the view exists before any setter needs it.
 */
package ru.quasano.sdk.gui.widget.state_screen

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import ru.quasano.sdk.gui.utils.extensions.hide
import ru.quasano.sdk.gui.utils.extensions.show
import ru.quasano.sdk.gui.widgetV2.image.AbstractIconImageView

@Suppress("LeakingThis")
abstract class AbstractStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Runs in the base constructor, before subclass initializers and constructor bodies, so
     * overrides must not rely on subclass state.
     */
    init {
        inflate()
        onViewInflated()
    }

    var icon: Drawable? = null
        set(src) {
            field = src
            val iconView = getIconView()
            // Null hides the icon view rather than clearing its image.
            if (src != null) {
                iconView.show()
                iconView.setImage(src)
            } else {
                iconView.hide()
            }
        }

    var iconTint: ColorStateList? = null
        set(tintColors) {
            field = tintColors
            getIconView().setImageTintColor(tintColors)
        }

    var iconBackgroundTint: ColorStateList? = null
        set(tintColors) {
            field = tintColors
            getIconView().setBackgroundTintColor(tintColors)
        }

    protected abstract fun getIconView(): AbstractIconImageView

    protected open fun inflate() {}

    protected open fun onViewInflated() {}
}
