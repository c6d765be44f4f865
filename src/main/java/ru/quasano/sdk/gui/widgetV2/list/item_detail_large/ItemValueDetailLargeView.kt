/*
 * Extends the large detail row with a text value on the left, placed in the container used for
 * left images, which is shown only while a value is set. The value view comes from the overridable
 * createValueView in the onViewInflated hook, and leftValue, badge and notifyBadge forward to it.
 * Here the parent's attributes are read first and the left value, badge and notifyBadge after.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_detail_large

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

open class ItemValueDetailLargeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ItemDetailLargeView(context, attrs, defStyleAttr), HasLeftValue {

    /**
     * lateinit: set in onViewInflated; any setter below used earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var leftValueView: IconValueView

    override var leftValue: CharSequence?
        get() = leftValueView.value
        set(value) {
            // Only null hides the container; any non-null text shows it.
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

    open fun createValueView(): IconValueView {
        return IconValueView(context)
    }

    override fun setEnabled(enabled: Boolean) {
        // The child is updated before super.setEnabled runs, the reverse of the image variant.
        leftValueView.isEnabled = enabled
        super.setEnabled(enabled)
    }
}
