/*
 * Adds a replaceable left icon to ItemDetailView. onViewInflated builds the icon through
 * createImageView and places it in the left_image_container frame, and the leftImage, badge and
 * notifyBadge properties pass their values on to that icon. obtainAttrs reads those three
 * drawables from the ym_ListItem styleable before it hands the TypedArray to the base class. The
 * icon is lateinit, so every setter, obtainAttrs and setEnabled must run only after
 * onViewInflated.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_detail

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

open class ItemImageDetailView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ItemDetailView(context, attrs, defStyleAttr), HasLeftImage {

    private lateinit var leftImageView: AbstractIconImageView

    override var leftImage: Drawable?
        get() = leftImageView.image
        set(value) {
            // the container is hidden when there is no image
            val iconContainer = findViewById<FrameLayout>(R.id.left_image_container)
            // A null drawable hides the container and a non-null one shows it again, and this
            // happens before the icon itself is updated.
            iconContainer.setVisible(value != null)
            leftImageView.image = value
        }

    override var badge: Drawable? = null
        set(value) {
            // The value is also stored in the backing field, so the getter returns the last value
            // set instead of reading it back from the icon.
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
        // This is the hook that subclasses override to choose the icon type.
        leftImageView = createImageView()
        findViewById<FrameLayout>(R.id.left_image_container).addView(leftImageView)
    }

    override fun obtainAttrs(a: TypedArray) {
        leftImage = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_leftIcon)
        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
        super.obtainAttrs(a)
    }

    override fun setEnabled(value: Boolean) {
        super.setEnabled(value)
        leftImageView.setEnabled(value)
    }

    open fun createImageView(): AbstractIconImageView {
        return IconImageView(context)
    }
}
