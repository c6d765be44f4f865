/*
 * Adds a left icon, with an optional badge and notify badge, to the title-and-link row of
 * ItemLinkView. When the base constructor calls onViewInflated, createImageView builds the icon
 * view and it is added to left_image_container in the inflated layout. Only after that does init
 * run obtainAttrs, so every setter here can reach leftImageView. Subclasses change the icon type
 * by overriding createImageView.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_link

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

open class ItemImageLinkView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ItemLinkView(context, attrs, defStyleAttr), HasLeftImage {

    /**
     * Reads and writes go straight to the icon view. The container's visibility is set from
     * whether the drawable is non-null, and only then is the drawable handed to the icon view.
     */
    override var leftImage: Drawable?
        get() = leftImageView.image
        set(value) {
            imageContainer.setVisible(value != null)
            leftImageView.image = value
        }

    /**
     * Kept in the backing field and forwarded to the icon view. The getter returns the stored
     * value, not one read back from the view.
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

    /**
     * Assigned in onViewInflated while the base constructor runs. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var leftImageView: AbstractIconImageView

    /**
     * Looked up by id on every access rather than cached.
     */
    private val imageContainer: FrameLayout
        get() = findViewById(R.id.left_image_container)

    /**
     * Runs after inflate, so the container already exists. The icon view must be added here,
     * before obtainAttrs and setEnabled use it.
     */
    override fun onViewInflated() {
        super.onViewInflated()
        leftImageView = createImageView()
        imageContainer.addView(leftImageView)
    }

    // override it to modify image view
    open fun createImageView(): AbstractIconImageView = IconImageView(context)

    /**
     * Own attributes are applied before super.obtainAttrs. That call sets isEnabled, which reaches
     * the setEnabled override below.
     */
    override fun obtainAttrs(a: TypedArray) {
        a.apply {
            leftImage = getStyleableDrawable(context, R.styleable.ym_ListItem_ym_leftIcon)
            badge = getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
            notifyBadge = getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
        }

        super.obtainAttrs(a)
    }

    /**
     * Passes the enabled state on to the icon once the base class has updated the title and link.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        leftImageView.isEnabled = enabled
    }
}
