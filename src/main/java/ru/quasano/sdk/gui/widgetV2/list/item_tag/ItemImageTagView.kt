/*
 * Adds a left image to a tagged list item. During inflation, the view returned by createImageView
 * goes into the left_image_container frame, and leftImage, badge and notifyBadge then forward to
 * it. Attribute reading fills these properties before passing the array on to the parent.
 * Subclasses override only the factory to change the image view type.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_tag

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

open class ItemImageTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ItemTagView(context, attrs, defStyleAttr), HasLeftImage {

    /**
     * Created in onViewInflated; every accessor below dereferences it, so each one throws if used
     * before inflation has run.
     */
    private lateinit var leftImageView: AbstractIconImageView

    override var leftImage: Drawable?
        get() = leftImageView.image
        set(value) = findViewById<FrameLayout>(R.id.left_image_container)
            .setVisible(value != null)
            .also {
                leftImageView.image = value
            }

    /**
     * The backing field keeps its own copy, so the getter returns the last value set here,
     * not the one read back from the image view.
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
        leftImageView = createImageView()
        findViewById<FrameLayout>(R.id.left_image_container)
            .addView(leftImageView)
    }

    override fun obtainAttrs(a: TypedArray) {
        leftImage = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_leftIcon)
        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
        // The left-side attributes are applied before the parent's, the reverse of
        // ItemValueTagView.
        super.obtainAttrs(a)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        leftImageView.setEnabled(enabled)
    }

    open fun createImageView(): AbstractIconImageView {
        return IconImageView(context)
    }
}
