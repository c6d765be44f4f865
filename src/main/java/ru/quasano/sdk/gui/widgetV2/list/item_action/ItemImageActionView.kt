/*
 * An action list item with an optional left icon that can show a badge and a notify badge.
 * onViewInflated creates the icon view through the overridable createImageView and adds it to the
 * left container. After that, the image, badge, notifyBadge and enabled state are forwarded to it.
 * Those forwards use the lateinit leftImageView, so they fail if they run before onViewInflated.
 * obtainAttrs sets the icon and the two badges from the style and then lets the parent read its
 * own attributes.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_action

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

open class ItemImageActionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ItemActionView(context, attrs, defStyleAttr), HasLeftImage {

    private lateinit var leftImageView: AbstractIconImageView

    override var leftImage: Drawable?
        get() = leftImageView.image
        set(value) {
            // The container is visible only when an image is set, so a null image hides the whole
            // left slot.
            findViewById<FrameLayout>(R.id.left_image_container).setVisible(value != null)
            leftImageView.image = value
        }

    /**
     * The value is kept in the backing field so the getter returns the last value assigned; the
     * setter also passes it to the icon view.
     */
    override var badge: Drawable? = null
        set(value) {
            field = value
            leftImageView.setBadge(value)
        }

    var notifyBadge: Drawable? = null
        set(value) {
            field = value
            leftImageView.setNotifyBadge(value)
        }

    override fun onViewInflated() {
        super.onViewInflated()

        // Each call creates a new icon view and adds it to the container.
        leftImageView = createImageView().also {
            findViewById<FrameLayout>(R.id.left_image_container).addView(it)
        }
    }

    override fun obtainAttrs(a: TypedArray) {
        // The image and badges are set before super.obtainAttrs reads the parent's attributes.
        this.leftImage = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_leftIcon)
        this.badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        this.notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)

        super.obtainAttrs(a)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The enabled state is forwarded so the icon follows the item's state.
        leftImageView.setEnabled(enabled)
    }

    /**
     * Subclasses override this to supply a different icon view.
     */
    open fun createImageView(): AbstractIconImageView {
        return IconImageView(context)
    }
}
