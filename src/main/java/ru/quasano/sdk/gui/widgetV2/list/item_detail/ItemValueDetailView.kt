/*
 * Shows a list item whose left slot holds an IconValueView, made by the overridable
 * createValueView and added to the left_image_container frame in onViewInflated. The leftValue,
 * badge and notifyBadge properties pass their values on to that child, and obtainAttrs fills them
 * from the ym_ListItem attributes, so onViewInflated must run before obtainAttrs.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_detail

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
 * Элемент списка с иконкой-значением слева.
 *
 * @see R.styleable.ym_ListItem
 * @see ItemDetailView
 * @see IconValueView
 */
open class ItemValueDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ItemDetailView(context, attrs, defStyleAttr), HasLeftValue {

    /**
     * Set only in onViewInflated; any earlier read, including from the property setters, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var leftValueView: IconValueView

    /**
     * Has no backing field, so reads and writes go straight to the child view.
     */
    override var leftValue: CharSequence?
        get() = leftValueView.value
        set(value) {
            val layout = findViewById<FrameLayout>(R.id.left_image_container)
            // A null value hides the whole container, so the slot takes no space; any non-null
            // text shows it again.
            layout.setVisible(value != null)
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
        val layout = findViewById<FrameLayout>(R.id.left_image_container)
        layout.addView(leftValueView)
    }

    override fun obtainAttrs(a: TypedArray) {
        super.obtainAttrs(a)
        leftValue = a.getText(R.styleable.ym_ListItem_ym_leftValue)
        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
    }

    override fun setEnabled(enabled: Boolean) {
        // The child is switched first, so it matches the new state before the base class handles
        // it.
        leftValueView.isEnabled = enabled
        super.setEnabled(enabled)
    }

    open fun createValueView(): IconValueView = IconValueView(context)
}
