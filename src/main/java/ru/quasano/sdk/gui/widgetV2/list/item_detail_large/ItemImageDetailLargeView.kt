/*
 * Extends the large detail row with an icon on the left, held in a container that is shown only
 * while an image is set. The icon view is created through the overridable createImageView factory
 * in the onViewInflated hook, and the image, badge and notifyBadge setters forward to it, so none
 * of them may run before that hook has assigned it. XML attributes for the icon are applied before
 * the parent reads its own.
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
import ru.quasano.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.quasano.sdk.gui.widgetV2.image.IconImageView
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasLeftImage

open class ItemImageDetailLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemDetailLargeView(context, attrs, defStyleAttr), HasLeftImage {

    /**
     * lateinit: reading or writing it before onViewInflated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var leftImageView: AbstractIconImageView

    open override var leftImage: Drawable?
        get() = leftImageView.image
        set(value) {
            // Passing null hides the container; any drawable shows it.
            findViewById<FrameLayout>(R.id.left_image_container).setVisible(value != null)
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

    override fun onViewInflated() {
        super.onViewInflated()
        leftImageView = createImageView()
        findViewById<FrameLayout>(R.id.left_image_container).addView(leftImageView)
    }

    override fun obtainAttrs(a: TypedArray) {
        leftImage = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_leftIcon)
        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)

        // Runs after the icon attributes are applied, unlike the value variant, which calls super
        // first.
        super.obtainAttrs(a)
    }

    open fun createImageView(): AbstractIconImageView {
        return IconImageView(context)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        leftImageView.isEnabled = enabled
    }
}
