/*
 * Extends the large link item with an image on the left, held in the left_image_container frame.
 * The image view comes from the overridable createImageView factory. It is created in the
 * onViewInflated hook, which the base constructor runs before reading attributes. It then receives
 * the icon, badge and notify badge that obtainAttrs reads from the ym_ListItem styleable, and the
 * row's enabled state is forwarded to it.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_link_large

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

open class ItemImageLinkLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemLinkLargeView(context, attrs, defStyleAttr), HasLeftImage {

    private lateinit var leftImageView: AbstractIconImageView

    override var leftImage: Drawable?
        get() = leftImageView.image
        set(value) {
            // A null image hides the whole container rather than leaving an empty slot.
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

        // This must run before obtainAttrs, and the base constructor calls onViewInflated first,
        // because the property setters here touch the lateinit image view.
        leftImageView = createImageView()
        findViewById<FrameLayout>(R.id.left_image_container).addView(leftImageView)
    }

    override fun obtainAttrs(a: TypedArray) {
        leftImage = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_leftIcon)
        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge =
            a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
        super.obtainAttrs(a)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Keeps the image's enabled state in step with the row, including the value read from
        // ym_item_enabled during construction.
        leftImageView.isEnabled = enabled
    }

    open fun createImageView(): AbstractIconImageView {
        return IconImageView(context)
    }
}
