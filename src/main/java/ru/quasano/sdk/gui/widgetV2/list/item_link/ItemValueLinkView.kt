/*
 * Puts a text value, with an optional badge and notify badge, in the left container of the
 * ItemLinkView layout. createValueView supplies the view in onViewInflated during construction,
 * and it is added to left_image_container before any attribute is applied. Unlike the image
 * variant, this class reads the base attributes first and only then leftValue and the badges.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_link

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

open class ItemValueLinkView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ItemLinkView(context, attrs, defStyleAttr), HasLeftValue {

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
     * The container's visibility is set from whether the value is non-null, and only then is the
     * value view updated.
     */
    override var leftValue: CharSequence?
        get() = leftValueView.value
        set(value) {
            imageContainer.setVisible(value != null)
            leftValueView.value = value
        }

    private val imageContainer: FrameLayout
        get() = findViewById(R.id.left_image_container)

    /**
     * Set in onViewInflated. The setters and setEnabled depend on it being assigned first.
     */
    private lateinit var leftValueView: IconValueView

    override fun onViewInflated() {
        super.onViewInflated()
        leftValueView = createValueView()
        imageContainer.addView(leftValueView)
    }

    open fun createValueView(): IconValueView = IconValueView(context)

    override fun obtainAttrs(a: TypedArray) {
        // Base attributes, including isEnabled, are applied first. setEnabled can already reach
        // leftValueView because onViewInflated created it earlier.
        super.obtainAttrs(a)
        leftValue = a.getText(R.styleable.ym_ListItem_ym_leftValue)
        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
    }

    /**
     * The value view is updated before the base class changes the title and link.
     */
    override fun setEnabled(enabled: Boolean) {
        leftValueView.isEnabled = enabled
        super.setEnabled(enabled)
    }
}
