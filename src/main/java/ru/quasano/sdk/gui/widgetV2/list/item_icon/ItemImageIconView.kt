/*
 * Adds an icon view to the left_image_container of an inflated list item and passes the image,
 * badge, notify badge and enabled state on to it. leftImageView is lateinit and is only created in
 * onViewInflated, so that step must run before obtainAttrs, these setters or setEnabled touch it.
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
import ru.quasano.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.quasano.sdk.gui.widgetV2.image.IconImageView
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasLeftImage

open class ItemImageIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ym_ListItemIcon_Style
) : ItemIconView(context, attrs, defStyleAttr), HasLeftImage {

    private lateinit var leftImageView: AbstractIconImageView

    override var leftImage: Drawable?
        get() = leftImageView.image
        set(value) {
            // The container is made visible only when the new image is non-null; it is looked up
            // again on every set.
            val layout = findViewById<FrameLayout>(R.id.left_image_container)
            layout.setVisible(value != null)
            leftImageView.image = value
        }

    /**
     * The getter returns this stored copy, not a value read back from leftImageView.
     */
    override var badge: Drawable? = null
        set(value) {
            field = value
            leftImageView.badge = value
        }

    var notifyBadge: Drawable? = null
        set(value) {
            field = value
            leftImageView.notifyBadge = value
        }

    override fun onViewInflated() {
        super.onViewInflated()
        // createImageView is the hook subclasses override to supply another icon type.
        leftImageView = createImageView()
        val layout = findViewById<FrameLayout>(R.id.left_image_container)
        layout.addView(leftImageView)
    }

    override fun obtainAttrs(a: TypedArray) {
        // LeftImageView
        leftImage = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_leftIcon)
        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
        // The parent sees the attributes only after the three icon attributes have been applied.
        super.obtainAttrs(a)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        leftImageView.isEnabled = enabled
    }

    open fun createImageView(): AbstractIconImageView {
        return IconImageView(context)
    }
}
