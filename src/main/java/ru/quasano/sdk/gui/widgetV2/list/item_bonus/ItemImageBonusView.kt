/*
 * Adds a left image to the bonus row, placed inside the left_image_container frame. The image view
 * comes from the createImageView hook during onViewInflated, so subclasses choose its type. The
 * badge and notifyBadge setters pass their drawables straight to it. The image and badge
 * attributes are read before the base class applies the title and enabled state.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_bonus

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

open class ItemImageBonusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ItemBonusView(context, attrs, defStyleAttr), HasLeftImage {

    /**
     * Setting null hides the container, and reading returns whatever the image view currently
     * holds.
     */
    override var leftImage: Drawable?
        get() = leftImageView.image
        set(value) {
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

    /**
     * Assigned in onViewInflated, which runs inside the base constructor, so reading it before
     * that hook throws.
     */
    private lateinit var leftImageView: AbstractIconImageView

    override fun onViewInflated() {
        super.onViewInflated()
        leftImageView = createImageView()
        findViewById<FrameLayout>(R.id.left_image_container).addView(leftImageView)
    }

    open fun createImageView(): AbstractIconImageView = IconImageView(context)

    /**
     * Reading the image first means the base class's isEnabled assignment reaches an image view
     * that already holds its drawables.
     */
    override fun obtainAttrs(a: TypedArray) {
        leftImage = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_leftIcon)
        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
        super.obtainAttrs(a)
    }

    /**
     * The base class fades the title and bonus first, and then the image view gets the same state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        leftImageView.isEnabled = enabled
    }
}
