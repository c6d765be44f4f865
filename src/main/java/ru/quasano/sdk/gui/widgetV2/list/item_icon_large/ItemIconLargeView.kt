/*
 * Builds a taller list row with a title, a caption subtitle and a right icon from the large
 * layout, all filled from ym_ListItem attributes and read back from their views. The constructor
 * inflates, runs the onViewInflated hook, then init, which sets the very-large minimum height and
 * equal ym_spaceM padding before reading attributes. Icon and tint act on one right_icon view
 * through ImageViewCompat, and disabling fades title, subtitle and icon to 0.3 alpha.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_icon_large

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.extensions.setVisible
import ru.quasano.sdk.gui.utils.extensions.setTextAndVisibility
import ru.quasano.sdk.gui.utils.properties.TextAppearanceProperty
import ru.quasano.sdk.gui.widget.text.TextBodyView
import ru.quasano.sdk.gui.widget.text.TextCaption1View
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasRightIcon
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasSubTitle
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasTitle

/**
 * Large item with a left image slot, a title, a subtitle and an icon on the right; a null subtitle
 * or icon hides its view.
 */
open class ItemIconLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HasTitle, HasSubTitle, HasRightIcon {

    override var titleAppearance: Int by TextAppearanceProperty { findViewById<TextBodyView>(R.id.title) }
    /**
     * The subtitle delegate looks up a TextCaption1View, unlike the title's TextBodyView.
     */
    override var subtitleAppearance: Int by TextAppearanceProperty { findViewById<TextCaption1View>(R.id.sub_title) }

    override var title: CharSequence?
        get() = findViewById<TextBodyView>(R.id.title).text
        set(value) {
            findViewById<TextBodyView>(R.id.title).text = value
        }

    override var subTitle: CharSequence?
        get() = findViewById<TextCaption1View>(R.id.sub_title).text
        set(value) {
            findViewById<TextCaption1View>(R.id.sub_title).setTextAndVisibility(value)
        }

    /**
     * The getter returns whatever drawable the view holds, including one set on the view directly.
     */
    override var icon: Drawable?
        get() = findViewById<AppCompatImageView>(R.id.right_icon).drawable
        set(value) {
            findViewById<AppCompatImageView>(R.id.right_icon).apply {
                setImageDrawable(value)
                // Visibility tracks the drawable on every assignment: null hides the view, and
                // anything else shows it.
                setVisible(value != null)
            }
        }

    /**
     * ImageViewCompat keeps tinting working on older API levels; null clears the tint.
     */
    override var rightIconTint: ColorStateList?
        get() = ImageViewCompat.getImageTintList(findViewById(R.id.right_icon))
        set(value) {
            ImageViewCompat.setImageTintList(findViewById(R.id.right_icon), value)
        }

    /**
     * Runs inside the constructor, before subclass property initialisers. ItemImageIconLargeView
     * uses the onViewInflated hook to create its left view.
     */
    init {
        inflate()
        onViewInflated()
        init(attrs, defStyleAttr)
    }

    protected open fun inflate() {
        View.inflate(context, R.layout.ym_gui_item_icon_l, this)
    }

    protected open fun onViewInflated() {
    }

    protected open fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        minHeight = resources.getDimensionPixelSize(R.dimen.item_min_height_very_large)
        background = AppCompatResources.getDrawable(context, R.drawable.bg_selectable_item)
        // Padding is set after the background, since a background drawable with its own padding
        // replaces the view's padding when assigned.
        val padding = resources.getDimensionPixelSize(R.dimen.ym_spaceM)
        setPadding(padding, padding, padding, padding)
        context.theme.obtainStyledAttributes(attrs, R.styleable.ym_ListItem, defStyleAttr, 0).apply {
            obtainAttrs(this)
            recycle()
        }
    }

    /**
     * Appearances are applied before texts, and the icon is set before its tint. isEnabled comes
     * last so setEnabled sees every view filled. A missing tint gives null and clears it.
     */
    protected open fun obtainAttrs(a: TypedArray) {
        titleAppearance = a.getResourceId(R.styleable.ym_ListItem_ym_TitleTextAppearance, -1)
        subtitleAppearance = a.getResourceId(R.styleable.ym_ListItem_ym_SubtitleTextAppearance, -1)
        title = a.getText(R.styleable.ym_ListItem_ym_title)
        subTitle = a.getText(R.styleable.ym_ListItem_ym_subtitle)
        icon = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_rightIcon)
        rightIconTint = a.getColorStateList(R.styleable.ym_ListItem_ym_rightIconTintColor)
        isEnabled = a.getBoolean(R.styleable.ym_ListItem_ym_item_enabled, true)
    }

    /**
     * The subtitle fades even while hidden, so it has the right alpha if it is shown later.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val alpha = if (enabled) 1f else 0.3f
        findViewById<TextBodyView>(R.id.title).alpha = alpha
        findViewById<TextCaption1View>(R.id.sub_title).alpha = alpha
        findViewById<AppCompatImageView>(R.id.right_icon).alpha = alpha
    }
}
