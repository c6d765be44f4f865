/*
 * Adds a left value view to the icon row: onViewInflated creates it through createValueView and
 * puts it in left_image_container. Then obtainAttrs reads leftValue, badge and notifyBadge after
 * the parent's attributes. The container's visibility follows leftValue, and the badge setters
 * forward to the created view.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_icon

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

/**
 * Icon item whose left slot shows a short value.
 */
open class ItemValueIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ym_ListItemIcon_Style
) : ItemIconView(context, attrs, defStyleAttr), HasLeftValue {

    /**
     * Assigned in onViewInflated, which the parent constructor calls before it reads attributes,
     * so the setters find it set.
     */
    private lateinit var leftValueView: IconValueView

    override var leftValue: CharSequence?
        get() = leftValueView.value
        set(value) {
            // Null hides the whole container, not just the value view.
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

    override fun onViewInflated() {
        super.onViewInflated()
        leftValueView = createValueView()
        findViewById<FrameLayout>(R.id.left_image_container).addView(leftValueView)
    }

    override fun obtainAttrs(a: TypedArray) {
        super.obtainAttrs(a)
        leftValue = a.getText(R.styleable.ym_ListItem_ym_leftValue)
        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
    }

    /**
     * The left view's enabled state is set before super fades the title and icon; the left view
     * itself is not faded.
     */
    override fun setEnabled(enabled: Boolean) {
        leftValueView.isEnabled = enabled
        super.setEnabled(enabled)
    }

    open fun createValueView() = IconValueView(context)
}
