/*
 * Extends the large bonus row with a left icon placed in left_image_container, plus badge and
 * notify badge drawables that are forwarded to that icon. The icon view comes from
 * createImageView, which runs in the onViewInflated hook, so it exists before obtainAttrs sets the
 * image, the badges and the enabled state during the parent's construction. The container is
 * visible only while a left image is set.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_bonus_large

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

open class ItemImageBonusLargeView @JvmOverloads constructor(context: Context,
                                                             attrs: AttributeSet? = null,
                                                             defStyleAttr: Int = 0) :
    ItemBonusLargeView(context, attrs, defStyleAttr), HasLeftImage {

    /**
     * Assigned in onViewInflated during the parent's init; reading it before then throws.
     */
    private lateinit var leftImageView: AbstractIconImageView

    override var leftImage: Drawable?
        get() = leftImageView.image
        set(value) {
            findViewById<FrameLayout>(R.id.left_image_container).setVisible(value != null)
            leftImageView.image = value
        }

    override var badge: Drawable? = null
        set(value) {
            field = value
            // The field keeps the last drawable set, and the icon view receives it at the same
            // time.
            leftImageView.setBadge(value)
        }

    var notifyBadge: Drawable? = null
        set(value) {
            field = value
            leftImageView.setNotifyBadge(value)
        }

    override fun onViewInflated() {
        super.onViewInflated()
        leftImageView = createImageView()
        with(findViewById<FrameLayout>(R.id.left_image_container)) {
            addView(leftImageView)
        }
    }

    override fun obtainAttrs(a: TypedArray) {
        // The image attributes are read before the parent's, so the left image and badges are in
        // place before isEnabled is applied.
        leftImage = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_leftIcon)
        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
        super.obtainAttrs(a)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        leftImageView.isEnabled = enabled
    }

    /**
     * Subclasses override this factory to use another icon view. It runs during the parent's
     * construction, so it must not depend on subclass fields.
     */
    open fun createImageView(): AbstractIconImageView = IconImageView(context)
}
