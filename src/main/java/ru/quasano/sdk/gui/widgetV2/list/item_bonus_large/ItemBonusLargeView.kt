/*
 * Builds a large list row from an inflated layout with a title, a subtitle and a bonus image, and
 * exposes the texts through the HasTitle and HasSubTitle properties. Construction follows a fixed
 * template: inflate the layout, run the onViewInflated hook for subclasses, then apply the params,
 * size, background and padding and read the ym_ListItem styled attributes. Most properties read
 * and write the child views directly through findViewById, so the views hold the state;
 * titleMaxLines also keeps its own field. Subclasses override inflate, onViewInflated, obtainAttrs
 * and setEnabled to add a left element.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_bonus_large

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.setTextAndVisibility
import ru.quasano.sdk.gui.utils.properties.TextAppearanceProperty
import ru.quasano.sdk.gui.widget.text.TextBodyView
import ru.quasano.sdk.gui.widget.text.TextCaption1View
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasSubTitle
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasTitle

/**
 * Serves as the initial titleMaxLines and as the fallback when the style gives no
 * ym_title_maxLines.
 */
private const val TITLE_MAX_LINES_DEFAULT = 2

open class ItemBonusLargeView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr), HasTitle, HasSubTitle {

    /**
     * obtainAttrs assigns -1 here when the style names no appearance resource, and
     * TextAppearanceProperty decides what that means.
     */
    override var titleAppearance: Int by TextAppearanceProperty { findViewById<TextBodyView>(R.id.title) }

    override var subtitleAppearance: Int by TextAppearanceProperty { findViewById<TextCaption1View>(R.id.sub_title) }

    override var title: CharSequence?
        get() = findViewById<TextBodyView>(R.id.title).text
        set(value) {
            findViewById<TextBodyView>(R.id.title).text = value
        }
    override var subTitle: CharSequence?
        get() = findViewById<TextCaption1View>(R.id.sub_title).text
        set(value) {
            // Unlike the title setter, this goes through setTextAndVisibility, which also manages
            // the subtitle view's visibility.
            findViewById<TextCaption1View>(R.id.sub_title).setTextAndVisibility(value)
        }

    /**
     * The field keeps the requested value, including zero or negatives, while the title view gets
     * the mapped limit.
     */
    var titleMaxLines: Int = TITLE_MAX_LINES_DEFAULT
        set(value) {
            field = value
            // Zero or less means no limit: 0 becomes Integer.MAX_VALUE, while 3 passes through as
            // three lines.
            findViewById<TextBodyView>(R.id.title).maxLines = if (value <= 0) {
                Integer.MAX_VALUE
            } else {
                value
            }
        }


    /**
     * Order matters: the children must exist before onViewInflated and obtainAttrs look them up.
     * These overridable calls run inside the superclass init, before any subclass property
     * initializers.
     */
    init {
        inflate()
        onViewInflated()
        init(attrs, defStyleAttr)
    }

    protected open fun inflate() {
        // Passing this as the root attaches the layout's children directly to this
        // ConstraintLayout, so findViewById on this view finds them.
        inflate(context, R.layout.ym_gui_item_bonus_l, this)
    }

    protected open fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        // Default sizing is full width with wrap-content height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        minHeight = resources.getDimensionPixelSize(R.dimen.item_min_height_very_large)
        background = AppCompatResources.getDrawable(context, R.drawable.bg_selectable_item)
        val padding = resources.getDimensionPixelSize(R.dimen.ym_spaceM)
        setPadding(padding, padding, padding, padding)

        // Resolves attributes from the XML attrs and defStyleAttr with no default style resource.
        // The TypedArray is recycled right after obtainAttrs, so overrides must not keep it.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ym_ListItem, defStyleAttr, 0).apply {
            obtainAttrs(this)
            this.recycle()
        }
    }

    protected open fun obtainAttrs(a: TypedArray) {
        // -1 marks that no appearance resource was given.
        titleAppearance = a.getResourceId(R.styleable.ym_ListItem_ym_TitleTextAppearance, -1)
        subtitleAppearance = a.getResourceId(R.styleable.ym_ListItem_ym_SubtitleTextAppearance, -1)
        titleMaxLines = a.getInt(R.styleable.ym_ListItem_ym_title_maxLines, TITLE_MAX_LINES_DEFAULT)

        // Texts are set after the max lines and the appearances. The enabled flag comes last and
        // goes through the overridden setEnabled, so the children fade to match.
        title = a.getText(R.styleable.ym_ListItem_ym_title)
        subTitle = a.getText(R.styleable.ym_ListItem_ym_subtitle)
        isEnabled = a.getBoolean(R.styleable.ym_ListItem_ym_item_enabled, true)
    }

    protected open fun onViewInflated() {
        // Override in subclass if need.
    }

    /**
     * Besides the framework state, sets the title, subtitle and bonus image to 0.3 opacity when
     * disabled and back to 1 when enabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val alpha = if (enabled) 1f else .3f
        findViewById<TextBodyView>(R.id.title).alpha = alpha
        findViewById<TextCaption1View>(R.id.sub_title).alpha = alpha
        findViewById<AppCompatImageView>(R.id.bonus).alpha = alpha
    }

}
