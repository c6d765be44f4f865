/*
 * Adds a left text value to the large tag list item. onViewInflated builds the value view through
 * the overridable createValueView and places it in the left_image_container frame. obtainAttrs
 * then reads the value, badge and notify badge from the ListItem styleable. The property setters
 * and setEnabled pass each change straight to that child view.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_tag_large

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.CallSuper

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.extensions.setVisible
import ru.quasano.sdk.gui.widgetV2.image.IconValueView
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasLeftValue

/**
 * List item large view with left icon value.
 */
open class ItemValueTagLargeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ItemTagLargeView(context, attrs, defStyleAttr), HasLeftValue {

    /**
     * This is assigned only in onViewInflated, so the setters and setEnabled throw if they run
     * before that call.
     */
    private lateinit var leftValueView: IconValueView

    // HasLeftValue impl
    override var leftValue: CharSequence?
        get() = leftValueView.value
        set(value) {
            // Setting the value to null hides the whole container, and any non-null text shows it.
            // An empty string counts as non-null, so it still shows the container.
            findViewById<FrameLayout>(R.id.left_image_container).setVisible(value != null)
            leftValueView.value = value
        }

    /**
     * Badge of the left value
     */
    override var badge: Drawable? = null
        set(value) {
            // The field keeps its own copy so the value can be read back without asking the child
            // view.
            field = value
            leftValueView.badge = value
        }

    /**
     * Notify badge of the left value
     */
    var notifyBadge: Drawable? = null
        set(value) {
            field = value
            leftValueView.notifyBadge = value
        }

    override fun onViewInflated() {
        super.onViewInflated()
        // Subclasses change the kind of left view by overriding createValueView, which is called
        // once here.
        leftValueView = createValueView()
        findViewById<FrameLayout>(R.id.left_image_container).addView(leftValueView)
    }

    override fun obtainAttrs(a: TypedArray) {
        super.obtainAttrs(a)
        // getText returns null when the attribute is missing, and that hides the left container
        // through the setter.
        leftValue = a.getText(R.styleable.ym_ListItem_ym_leftValue)
        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
    }

    @CallSuper
    override fun setEnabled(enabled: Boolean) {
        // The child is updated before super, so its state already matches when the parent runs its
        // own enabled handling.
        leftValueView.isEnabled = enabled
        super.setEnabled(enabled)
    }

    open fun createValueView(): IconValueView {
        return IconValueView(context)
    }
}
