/*
 * Adds a left image slot to the large tag item. After the base layout is inflated, onViewInflated
 * creates the image view through the overridable createImageView and places it in the
 * left_image_container frame. The image, badge and notify badge are pushed to that view from their
 * setters and from XML attributes read in obtainAttrs. The enabled state is mirrored onto the view
 * as well.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_tag_large

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.extensions.visible
import ru.quasano.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.quasano.sdk.gui.widgetV2.image.IconImageView
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasLeftImage

open class ItemImageTagLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemTagLargeView(context, attrs, defStyleAttr), HasLeftImage {

    override var leftImage: Drawable?
        get() = leftImageView.image
        set(value) {
            // The container is hidden when there is no image to show
            val iconContainer = findViewById<FrameLayout>(R.id.left_image_container)
            iconContainer.visible = value != null
            leftImageView.image = value
        }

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

    /**
     * Set in onViewInflated, which the base constructor runs before it reads attributes, so the
     * setters above and setEnabled can already reach it during obtainAttrs.
     */
    private lateinit var leftImageView: AbstractIconImageView

    override fun onViewInflated() {
        super.onViewInflated()
        leftImageView = createImageView()
        findViewById<FrameLayout>(R.id.left_image_container).addView(leftImageView)
    }

    /**
     * Images are assigned before super.obtainAttrs, whose isEnabled assignment then also reaches
     * the image view through the setEnabled override.
     */
    override fun obtainAttrs(a: TypedArray) {
        leftImage = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_leftIcon)
        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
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
