/*
 * Builds a clickable list row showing a title, subtitle, value and horizontal progress bar from an
 * inflated layout. The constructor inflates first, then applies row defaults and XML attributes,
 * so every accessor can find its child by id. Text and progress properties keep no state of their
 * own and read and write the children directly, while the three appearance properties delegate to
 * TextAppearanceProperty with a lookup of the matching child. Disabling the row fades all four
 * children.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_detail_large

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.setTextAndVisibility
import ru.quasano.sdk.gui.utils.properties.TextAppearanceProperty
import ru.quasano.sdk.gui.widget.progress.HorizontalProgressBar
import ru.quasano.sdk.gui.widget.text.TextBodyView
import ru.quasano.sdk.gui.widget.text.TextCaption1View

class ItemDetailProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block so the delegate exists when init assigns it from the style
     * attributes; Kotlin runs property initializers and init blocks in source order.
     */
    var titleAppearance by TextAppearanceProperty({ findViewById<TextBodyView>(R.id.title) })

    var subtitleAppearance by TextAppearanceProperty({ findViewById<TextCaption1View>(R.id.sub_title) })

    var valueAppearance by TextAppearanceProperty({ findViewById<TextBodyView>(R.id.value) })

    init {
        // Must run before init, because init sets title, progress and isEnabled, which all look up
        // children that only exist after inflation.
        inflate()
        init(attrs, defStyleAttr)
    }

    var title: CharSequence?
        get() = findViewById<TextBodyView>(R.id.title).text
        set(value) {
            findViewById<TextBodyView>(R.id.title).text = value
        }

    var subTitle: CharSequence?
        get() = findViewById<TextCaption1View>(R.id.sub_title).text
        set(value) {
            findViewById<TextCaption1View>(R.id.sub_title).setTextAndVisibility(value)
        }

    var value: CharSequence?
        get() = findViewById<TextBodyView>(R.id.value).text
        set(value) {
            findViewById<TextBodyView>(R.id.value).setTextAndVisibility(value)
        }

    var progress: Int
        get() = findViewById<HorizontalProgressBar>(R.id.progress).progress
        set(value) {
            findViewById<HorizontalProgressBar>(R.id.progress).progress = value
        }

    private fun inflate() {
        inflate(context, R.layout.ym_gui_item_detail_progress, this)
    }

    private fun init(
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {
        // Default params for a full-width row whose height wraps its content, with the minHeight
        // below as the floor.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        minHeight = context.resources.getDimensionPixelSize(
            R.dimen.item_min_height_very_large
        )
        isClickable = true
        isFocusable = true
        background =
            AppCompatResources.getDrawable(context, R.drawable.bg_selectable_item)

        val padding = resources.getDimensionPixelSize(R.dimen.ym_spaceM)
        setPadding(padding, padding, padding, padding)

        with(
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ym_ListItem,
                defStyleAttr,
                0
            )
        ) {
            // -1 is the fallback passed when the style sets no appearance; how it is handled is up
            // to TextAppearanceProperty.
            titleAppearance = getResourceId(R.styleable.ym_ListItem_ym_TitleTextAppearance, -1)
            subtitleAppearance =
                getResourceId(R.styleable.ym_ListItem_ym_SubtitleTextAppearance, -1)
            valueAppearance = getResourceId(R.styleable.ym_ListItem_ym_ValueTextAppearance, -1)

            title = getText(R.styleable.ym_ListItem_ym_title)
            subTitle = getText(R.styleable.ym_ListItem_ym_subtitle)
            value = getText(R.styleable.ym_ListItem_ym_value)
            // Rows are enabled unless the attribute says false; this calls the overridden
            // setEnabled, which needs the inflated children.
            isEnabled = getBoolean(R.styleable.ym_ListItem_ym_item_enabled, true)
            recycle()
        }

        with(
            context.obtainStyledAttributes(
                attrs,
                intArrayOf(android.R.attr.progress)
            )
        ) {
            // Index 0 is the only entry of the one-attribute array, android:progress; when it is
            // absent the bar starts at 0.
            progress = getInt(0, 0)
            recycle()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Example: disabling gives alpha 0.3 on each child, so they draw at 30% opacity while the
        // row's own background is left as is.
        val alpha = if (enabled) 1f else 0.3f
        findViewById<TextBodyView>(R.id.title).alpha = alpha
        findViewById<TextCaption1View>(R.id.sub_title).alpha = alpha
        findViewById<TextBodyView>(R.id.value).alpha = alpha
        findViewById<HorizontalProgressBar>(R.id.progress).alpha = alpha
    }
}
