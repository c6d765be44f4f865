/*
 * Adds a text value on the left of a tagged list item, in the same left_image_container frame the
 * image variant uses. The value view comes from createValueView during inflation, and leftValue,
 * badge and notifyBadge forward to it.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_tag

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

open class ItemValueTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ItemTagView(context, attrs, defStyleAttr), HasLeftValue {

    private lateinit var leftValueView: IconValueView

    override var leftValue: CharSequence?
        get() = leftValueView.value
        set(value) = findViewById<FrameLayout>(R.id.left_image_container)
            .setVisible(value != null)
            .also {
                leftValueView.value = value
            }

    /**
     * As in the image variant, the backing field keeps its own copy, so reads return the last
     * value set here.
     */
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
        findViewById<FrameLayout>(R.id.left_image_container)
            .addView(leftValueView)
    }

    override fun obtainAttrs(a: TypedArray) {
        // Unlike ItemImageTagView, the parent's attributes are applied first and the left value
        // afterwards.
        super.obtainAttrs(a)
        leftValue = a.getText(R.styleable.ym_ListItem_ym_leftValue)
        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
    }

    override fun setEnabled(enabled: Boolean) {
        // The value view is updated before the parent here, the opposite order to
        // ItemImageTagView.
        leftValueView.setEnabled(enabled)
        super.setEnabled(enabled)
    }

    open fun createValueView(): IconValueView {
        return IconValueView(context)
    }
}
