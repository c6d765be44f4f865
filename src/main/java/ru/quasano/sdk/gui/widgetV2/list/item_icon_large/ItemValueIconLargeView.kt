/*
 * Builds a large icon list item whose left slot shows text instead of an image. After the base
 * inflates the layout, onViewInflated creates the value view through createValueView and adds it
 * to the left image container. obtainAttrs then reads leftValue, badge and notifyBadge from the
 * styled attributes, and each property setter passes its value on to that view. Because those
 * setters use leftValueView, onViewInflated has to run before obtainAttrs or before any property
 * is set.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_icon_large

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import androidx.core.view.isVisible
import ru.quasano.sdk.gui.widgetV2.image.IconValueView
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasLeftValue

internal open class ItemValueIconLargeView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_ListItemIconLarge_Style
) : ItemIconLargeView(context, attrs, defStyleAttr), HasLeftValue {

    // This is set only in onViewInflated, so reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var leftValueView: IconValueView

    override var leftValue: CharSequence?
        get() = leftValueView.value
        set(value) {
            // A null value hides the whole container. An empty string still counts as non-null and
            // keeps it visible.
            findViewById<FrameLayout>(R.id.left_image_container).isVisible = value != null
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

    // The super call comes first so that base attributes are applied before this item's own
    // attributes.
    override fun obtainAttrs(a: TypedArray) {
        super.obtainAttrs(a)

        leftValue = a.getText(R.styleable.ym_ListItem_ym_leftValue)

        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
    }

    // The value view's enabled state is set before the inherited handling runs.
    override fun setEnabled(enabled: Boolean) {
        leftValueView.isEnabled = enabled
        super.setEnabled(enabled)
    }

    // Subclasses override this to supply the Fade or Primary variant of the value view.
    open fun createValueView() = IconValueView(context)
}
