/*
 * Bonus row that shows a text value on the left instead of an image, in the same
 * left_image_container frame. The value view comes from the createValueView hook during
 * onViewInflated. Unlike the image row, obtainAttrs lets the base class apply the title and
 * enabled state first, and only then reads the value and badges.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_bonus

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.extensions.setVisible
import ru.quasano.sdk.gui.widgetV2.image.IconValueView
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasLeftValue

open class ItemValueBonusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ItemBonusView(context, attrs, defStyleAttr), HasLeftValue {

    override var leftValue: CharSequence?
        get() = leftValueView.value
        set(value) {
            // A null value hides the container, but an empty one keeps it visible.
            findViewById<FrameLayout>(R.id.left_image_container).setVisible(value != null)
            leftValueView.value = value
        }

    override var badge: Drawable? = null
        set(value) {
            field = value
            leftValueView.badge = value
        }

    var notifyBadge: Drawable? = null
        set(value) {
            field = value
            leftValueView.notifyBadge = value
        }

    /**
     * Assigned during the base constructor through onViewInflated, before obtainAttrs can call
     * setEnabled.
     */
    private lateinit var leftValueView: IconValueView

    override fun onViewInflated() {
        super.onViewInflated()
        leftValueView = createValueView()
        findViewById<FrameLayout>(R.id.left_image_container).addView(leftValueView)
    }

    open fun createValueView(): IconValueView = IconValueView(context)

    override fun obtainAttrs(a: TypedArray) {
        super.obtainAttrs(a)

        leftValue = a.getText(R.styleable.ym_ListItem_ym_leftValue)
        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
    }

    override fun setEnabled(enabled: Boolean) {
        // The value view is updated before the base class fades the title and bonus image.
        leftValueView.isEnabled = enabled
        super.setEnabled(enabled)
    }
}
